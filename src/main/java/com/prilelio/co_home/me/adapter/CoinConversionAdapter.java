/*
 * Shows coin conversion records in a RecyclerView, one row per DataBean. onCreateViewHolder
 * inflates item_coinconversion, and the holder looks up its text views once per inflated row.
 * onBindViewHolder then fills those views from the bean at the given position. The list is stored
 * as passed in, so the caller changes that list and then notifies the adapter.
 */
package com.prilelio.co_home.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilelio.co_home.R;
import com.prilelio.co_home.model.CoinConversionListL;

import java.util.List;

public class CoinConversionAdapter extends RecyclerView.Adapter<CoinConversionAdapter.BaseViewHolder>{

    private Context context;
    /**
     * Read by position in onBindViewHolder and sized in getItemCount, so it must not be null.
     */
    private List<CoinConversionListL.DataBean> dataBeen;

    public CoinConversionAdapter(List<CoinConversionListL.DataBean> dataBeen, Context context) {
        this.dataBeen = dataBeen;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coinconversion, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final CoinConversionListL.DataBean listbean = dataBeen.get(position);
        // Each line puts a localized label in front of the value, for example the original label
        // followed by getBefore_coin(). Concatenation turns the CharSequence label into plain
        // text, so any styling in the resource is dropped.
        holder.bacc.setText(holder.itemView.getResources().getText(R.string.original)+listbean.getBefore_coin());
        holder.ltc.setText(holder.itemView.getResources().getText(R.string.exchange)+listbean.getAfter_coin());
        holder.time_coin.setText(listbean.getAddtime());

    }

    @Override
    public int getItemCount() {

        return dataBeen.size();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView bacc;
        TextView ltc;
        TextView fee;
        TextView time_coin;

        public BaseViewHolder(View itemView) {
            super(itemView);
            bacc = (TextView) itemView.findViewById(R.id.bacc);
            ltc = (TextView) itemView.findViewById(R.id.ltc);
            fee = (TextView) itemView.findViewById(R.id.fee);
            time_coin = (TextView) itemView.findViewById(R.id.time_coin);
        }
    }


}
