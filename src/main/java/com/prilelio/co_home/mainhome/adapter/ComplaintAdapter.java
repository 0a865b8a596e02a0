/*
 * RecyclerView adapter that inflates item_comlaint rows into a bare view holder, using the Context
 * passed to its constructor for the inflater.
 */
package com.prilelio.co_home.mainhome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilelio.co_home.R;

public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.BaseViewholder> {
    private Context context;


    public ComplaintAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comlaint, parent, false);
        return new BaseViewholder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewholder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class BaseViewholder extends RecyclerView.ViewHolder {

        public BaseViewholder(View itemView) {
            super(itemView);
        }
    }
}
