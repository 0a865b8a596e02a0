/*
 * Shows a list of wallet transfer records in a RecyclerView. Each row is inflated from
 * item_transaction, its views are looked up once in BaseViewHolder, and onBindViewHolder fills
 * them from the record at that position. The list is held by reference, so a caller that changes
 * it must then call a notify method for the rows to update. The type given at construction picks
 * one label that every row shows.
 */
package com.prilelio.co_home.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hl.libs.util.LogUtils;
import com.prilelio.co_home.R;
import com.prilelio.co_home.wallet.bean.TranDetails;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.BaseViewHolder> {
    /**
     * Kept by reference, not copied; getItemCount reads its size on each call, so it must not be
     * null.
     */
    private List<TranDetails.DataBean.ListBean> listBeen;
    private Context context;
    private int type = 0;//1交易转入，2交易转出

    public TransactionAdapter(List<TranDetails.DataBean.ListBean> listBeen, Context context, int type) {

        this.listBeen = listBeen;
        this.context = context;
        this.type = type;
    }

    /**
     * Finds the row's child views once per inflated row, so binding a recycled row doesn't search
     * the layout again.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tvWalletTime;
        TextView tvWallAmount;
        RelativeLayout rlWallItem;
        TextView tvWallType;
        TextView text;

        public BaseViewHolder(View itemView) {
            super(itemView);
            tvWalletTime = (TextView) itemView.findViewById(R.id.tvWalletTime);
            tvWallAmount = (TextView) itemView.findViewById(R.id.tvWallAmount);
            rlWallItem = (RelativeLayout) itemView.findViewById(R.id.rlWallItem);
            tvWallType = (TextView) itemView.findViewById(R.id.tvWallType);
            text = (TextView) itemView.findViewById(R.id.text);
        }

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final TranDetails.DataBean.ListBean listBean = listBeen.get(position);
        LogUtils.e("position", position + "");
        // Amount and coin name are joined with no space; for example, num 1.5 and coinname BTC
        // give 1.5BTC.
        holder.tvWallAmount.setText(listBean.getNum()+""+listBean.getCoinname());
        holder.tvWalletTime.setText(listBean.getAddtime());
        holder.text.setVisibility(View.VISIBLE);
        // A message of "0" shows a fixed prompt; any other value is shown after the
        // leaving-message label.
        if (listBean.getMessage().equals("0")) {
            holder.text.setText(holder.itemView.getResources().getText(R.string.prompt121));
        } else {
            holder.text.setText(holder.itemView.getResources().getText(R.string.leaving_message) + listBean.getMessage());
        }
        // Only types 1 and 2 set the label; any other type leaves the type text as the layout or
        // an earlier bind left it.
        if (type == 1) {
            holder.tvWallType.setText(holder.itemView.getResources().getText(R.string.received));
        } else if (type == 2) {
            holder.tvWallType.setText(holder.itemView.getResources().getText(R.string.send_out_s));
        }
    }

    @Override
    public int getItemCount() {
        return listBeen.size();
    }

}
