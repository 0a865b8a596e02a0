/*
 * Lists a member's buy or sell orders in a RecyclerView and opens a private RongIM chat with the
 * seller when a row is tapped. The listType given at construction picks the per-row label, the
 * chat title and the "bt" text in the bundle. "1" gives the bought wording and "2" gives the sold
 * wording; any other value leaves all three unset. Rows are filled by position from the list
 * passed in, so the owner adds to that list and then notifies the adapter.
 */
package com.prilelio.co_home.me.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilelio.co_home.R;
import com.prilelio.co_home.me.activity.MybuySellBean;
import com.prilelio.co_home.model.UserInfoBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyBuySellReAdapter extends RecyclerView.Adapter<MyBuySellReAdapter.BaseViewHolder> {

    private List<MybuySellBean.DataBean.ListBean> beanList;
    private Context context;
    /**
     * Compared with equals on every bind and click, so it must not be null.
     */
    private String listType;

    public MyBuySellReAdapter(List<MybuySellBean.DataBean.ListBean> beanList, Context context, String listType) {
        this.beanList = beanList;
        this.context = context;
        this.listType = listType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent's context and attachToRoot false applies item_buysell's layout
        // params without adding the row to the parent, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buysell, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final MybuySellBean.DataBean.ListBean dataBean = beanList.get(position);
        holder.tvMBPay.setText(dataBean.getPay());//支付方式
        // Price and currency code are joined with no separator between them, and so are coin
        // number and coin type below.
        holder.tvMB.setText(dataBean.getPrice() + dataBean.getCurrency_code());//单价
        holder.tvMBName.setText(dataBean.getName());//交易对象
        holder.tvMBAmount.setText(dataBean.getCoin_num() + dataBean.getCoin_type());//数量
        holder.tvMBTime.setText(dataBean.getCreate_time());//时间
        holder.tvMyBuySellState.setText(dataBean.getStatus());//状态


        // If listType is neither "1" nor "2", this label is not set, so it keeps the layout text
        // or the text from an earlier bind of this holder.
        if (listType.equals("1")) {
            holder.tvMyBuySellState1.setText(holder.itemView.getResources().getText(R.string.i_bought_it));//我买入的
        } else if (listType.equals("2")) {
            holder.tvMyBuySellState1.setText(holder.itemView.getResources().getText(R.string.i_sold_it)) ;//我卖出的
        }

        // A new listener is set on each bind, so a recycled holder always acts on the bean for its
        // current position rather than an old one.
        holder.llMyBuySellItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String title_type = "";
                int typeReal = 1;
                Bundle bundle = new Bundle();
                // The title is the order-kind label followed by the counterparty name in brackets,
                // for example the purchase-order label then "(name)".
                if (listType.equals("1")) {
                    title_type =holder.itemView.getResources().getText(R.string.purchase_order)+"(" + dataBean.getName() + ")";

                   bundle.putString("bt", (String) holder.itemView.getResources().getText(R.string.purchase));

                } else if (listType.equals("2")) {
                    title_type = holder.itemView.getResources().getText(R.string.sale_order)+"(" + dataBean.getName() + ")";

                    bundle.putString("bt", (String) holder.itemView.getResources().getText(R.string.sell));

                }

                // Concatenation with "" turns the id into text whatever its numeric type. The
                // seller id is used both as other_id and as the chat target.
                String order_id = dataBean.getId() + "";
                bundle.putInt("typeReal", typeReal);
                bundle.putString("order_id", order_id);
                bundle.putString("other_id", String.valueOf(dataBean.getSell_id()));

                // The conversation's target is the seller id and it shows the built title. The
                // bundle carries typeReal, which is 1 on every path, plus order_id and other_id,
                // and bt only for the two known list types.
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, String.valueOf(dataBean.getSell_id()), title_type, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }


    /**
     * Each view is found once when the row is inflated, so binding does not search the hierarchy
     * again.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tvMB, tvMBPay, tvMBName, tvMBAmount, tvMBTime, tvMyBuySellState, tvMyBuySellState1;
        LinearLayout llMyBuySellItem;

        public BaseViewHolder(View itemView) {

            super(itemView);
            tvMB = (TextView) itemView.findViewById(R.id.tvMB);
            tvMBPay = (TextView) itemView.findViewById(R.id.tvMBPay);
            tvMBName = (TextView) itemView.findViewById(R.id.tvMBName);
            tvMBAmount = (TextView) itemView.findViewById(R.id.tvMBAmount);
            tvMBTime = (TextView) itemView.findViewById(R.id.tvMBTime);
            tvMyBuySellState = (TextView) itemView.findViewById(R.id.tvMyBuySellState);
            llMyBuySellItem = (LinearLayout) itemView.findViewById(R.id.llMyBuySellItem);
            tvMyBuySellState1 = (TextView) itemView.findViewById(R.id.tvMyBuySellState1);//增加的文字
        }
    }
}
