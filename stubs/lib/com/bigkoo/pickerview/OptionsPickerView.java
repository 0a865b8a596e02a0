// Stand-in for Android-PickerView 3.x's OptionsPickerView: a dialog holding the caller's custom layout
// (setLayoutRes, handed to CustomListener.customLayout) above a single-choice list of the options, with id
// android.R.id.list (one column; the wheels are not rebuilt, so setCyclic has nothing to loop). Tapping a row
// selects it, the selected row in the centre text colour; returnData() reports the selected index.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final Dialog dialog;
    private final ListView list;
    private final ArrayAdapter<Object> adapter;
    private final List<Object> items = new ArrayList<>();

    OptionsPickerView(final Builder b) {
        builder = b;
        Context c = b.context;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        View custom = LayoutInflater.from(c).inflate(b.layoutRes, root, false);
        root.addView(custom);
        list = new ListView(c);
        list.setId(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<Object>(c, android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView t = (TextView) super.getView(position, convertView, parent);
                t.setTextSize(b.textSize);
                t.setTextColor(position == list.getCheckedItemPosition() ? b.colorCenter : Color.GRAY);
                return t;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> adapter.notifyDataSetChanged());
        root.addView(list);
        // This picker is always a Dialog, but the library's picker by default is added to the
        // activity's decor view at the bottom of the screen, and it becomes a dialog only when its
        // builder asks for one.
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (b.customListener != null) b.customListener.customLayout(custom);
    }

    public void setPicker(List<?> options) {
        items.clear();
        items.addAll(options);
        adapter.notifyDataSetChanged();
        list.setItemChecked(0, !items.isEmpty());
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Reports the selected row (nothing when there are no options). */
    public void returnData() {
        int selected = list.getCheckedItemPosition();
        if (selected >= 0 && selected < items.size())
            builder.listener.onOptionsSelect(selected, 0, 0, list);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int colorCenter = Color.BLACK;
        private float textSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            colorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            textSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
