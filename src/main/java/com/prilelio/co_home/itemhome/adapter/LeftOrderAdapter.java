/*
 * Lists Ordering entries in a RecyclerView, one item_ordering row per entry. onCreateViewHolder
 * inflates the row and BaseViewHolder finds its views once; onBindViewHolder then writes the
 * entry's _id into the name text and gives the row a click handler that starts a RongIM private
 * conversation. Row count is the current size of the list passed to the constructor.
 */
package com.prilelio.co_home.itemhome.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hl.libs.view.RoundedImageView;
import com.prilelio.co_home.R;
import com.prilelio.co_home.itemhome.model.Ordering;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class LeftOrderAdapter extends RecyclerView.Adapter<LeftOrderAdapter.BaseViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied: later edits by the caller show once the adapter is notified,
     * and a null list makes getItemCount throw.
     */
    private List<Ordering> orderings;

    public LeftOrderAdapter(List<Ordering> orderings, Context context) {
        this.orderings = orderings;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordering, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final Ordering ordering = orderings.get(position);
        holder.tvNameOrder.setText(ordering.get_id());
        holder.rlOrdering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Target id and title are literals, so every row opens the same private
                // conversation whatever its entry.
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE,  "12", "123");
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderings.size();
    }



    public class BaseViewHolder extends RecyclerView.ViewHolder{
        RoundedImageView RImgIconOrder;//用户头像
        TextView tvNameOrder;//用户名
        RelativeLayout rlOrdering;//布局

        public BaseViewHolder(View itemView) {
            super(itemView);
            RImgIconOrder = itemView.findViewById(R.id.RImgIconOrder);
            tvNameOrder = itemView.findViewById(R.id.tvNameOrder);
            rlOrdering = itemView.findViewById(R.id.rlOrdering);
        }
    }
}
