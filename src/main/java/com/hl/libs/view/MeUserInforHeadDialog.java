/*
 * Builds a themed dialog that holds a ListView of the given strings in the platform's one-line row
 * layout. A tap passes the row's position and id to the caller's listener and then dismisses the
 * dialog, so each display yields at most one choice.
 */
package com.hl.libs.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/** A dialog listing choices (e.g. camera, album); a tap hands the position on and closes it. */
public class MeUserInforHeadDialog extends Dialog {

    /**
     * Takes the same arguments as AdapterView.OnItemClickListener; position is an index into
     * names.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public MeUserInforHeadDialog(Context context, int themeResId, final SelectDialogListener listener, List<String> names) {
        super(context, themeResId);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listener is used without a null check, so it must not be null, or a tap throws.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
        setContentView(list);
    }
}
