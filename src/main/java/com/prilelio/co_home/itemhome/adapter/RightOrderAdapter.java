/*
 * Shows OrderBean.DataBean.ListBean orders as item_ordered rows with name, buy or sell label,
 * order number, payment status, amount and avatar. The payment status "待下单" marks a pending order:
 * it picks the quoted amount over the price and decides which extras a tap sends. A tap builds a
 * Bundle and starts a RongIM private conversation with the order's other_id, titled by order kind
 * and name. Avatars load through Picasso, with a bundled mipmap when favicon is empty.
 */
package com.prilelio.co_home.itemhome.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hl.libs.view.RoundedImageView;
import com.prilelio.co_home.R;
import com.prilelio.co_home.itemhome.model.OrderBean;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RightOrderAdapter extends RecyclerView.Adapter<RightOrderAdapter.BaseViewHolderI> {
    /**
     * Held by reference; a null list makes getItemCount throw.
     */
    List<OrderBean.DataBean.ListBean> listBeen;
    Context context;

    public RightOrderAdapter(List<OrderBean.DataBean.ListBean> listBeen, Context context) {
        this.listBeen = listBeen;
        this.context = context;
    }

    @Override
    public BaseViewHolderI onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordered, parent, false);
        return new BaseViewHolderI(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolderI holder, int position) {
        final OrderBean.DataBean.ListBean listBean = listBeen.get(position);
        holder.tvNameOrdered.setText(listBean.getName());
        // Concatenating with "" turns a null type into "null", so this test cannot throw; anything
        // other than "1", including "2" or null, gets the sell label.
        if (("" + listBean.getType()).equals("1")) {
            holder.tvPayWayOrderAd.setText(holder.itemView.getResources().getText(R.string.purchase));
        } else {
            holder.tvPayWayOrderAd.setText(holder.itemView.getResources().getText(R.string.sell));
        }
        holder.tvNumOrdered.setText(listBean.getOrder_num());
        holder.tvCanOrder.setText(listBean.getPayment());
        // Pending orders show baojia and others show price, each followed directly by the currency
        // code, so "6.5" and "USD" display as "6.5USD".
        if (listBean.getPayment().equals("待下单")){
            holder.tvAmountOrdered.setText(listBean.getBaojia() + listBean.getCurrency_code());
        }else {
            holder.tvAmountOrdered.setText(listBean.getPrice() + listBean.getCurrency_code());
        }

        holder.rlItemOrderRR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Stays empty, and no "bt" key is added, when type is neither "1" nor "2"; the
                // title then passed to startConversation is blank.
                String title_type = "";
                if (listBean.getType().equals("1")){
                    title_type = holder.itemView.getResources().getText(R.string.purchase_order)+"("+listBean.getName()+")";
                    bundle.putString("bt",(String) holder.itemView.getResources().getText(R.string.purchase));
                }else if (listBean.getType().equals("2")){
                    title_type = holder.itemView.getResources().getText(R.string.sale_order)+"("+listBean.getName()+")";
                    bundle.putString("bt",(String) holder.itemView.getResources().getText(R.string.sell));
                }

                // The two branches write different keys, so whoever reads the bundle must branch
                // on typeReal: 0 carries price, limit, proId and pageT -200, while 1 carries
                // order_id.
                if(listBean.getPayment().equals("待下单")){
                    bundle.putInt("typeReal",0);
                    bundle.putString("price",listBean.getBaojia());
                    bundle.putString("limit",listBean.getXiane());
                    // Appending "" stores the product id as a String whatever its declared type.
                    bundle.putString("proId",listBean.getProduct_id()+"");
                    bundle.putInt("pageT",-200);
                }else {
                    bundle.putInt("typeReal",1);
                    bundle.putString("order_id",listBean.getId());
                }
                bundle.putString("other_id",listBean.getOther_id());
                Log.e("main","买家=："+listBean.getOther_id());
                // The chat partner is other_id, the same value put under "other_id" above.
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, listBean.getOther_id(), title_type,bundle);
            }
        });
        // Only an exactly empty favicon takes the bundled image; a null one goes to Picasso.
        if ("".equals(listBean.getFavicon())){
            holder.RImgIconOrdered.setImageResource(R.mipmap.test);
        }else{
            // Decodes at 30dp square, e.g. 90 by 90 pixels at density 3, in ARGB_4444 at 2 bytes
            // per pixel; the test mipmap shows while loading and on failure.
            Picasso.with(context)
                    .load(listBean.getFavicon())
                    .resize(DensityUtil.dp2px(30), DensityUtil.dp2px(30))
                    .placeholder(R.mipmap.test)
                    .error(R.mipmap.test)
                    .config(Bitmap.Config.ARGB_4444)
                    .into(holder.RImgIconOrdered);
        }
    }

    @Override
    public int getItemCount() {
        return listBeen.size();
    }

    /**
     * Finds each row view once per inflated row so binding does no lookups.
     */
    public class BaseViewHolderI extends RecyclerView.ViewHolder{
        RoundedImageView RImgIconOrdered;
        RelativeLayout rlItemOrderRR;

        TextView tvAmountOrdered;
        TextView tvCanOrder;
        TextView tvNameOrdered;
        TextView tvNumOrdered;
        TextView tvPayWayOrderAd;

        public BaseViewHolderI(View itemView) {
            super(itemView);
            RImgIconOrdered = itemView.findViewById(R.id.RImgIconOrdered);
            tvNameOrdered = itemView.findViewById(R.id.tvNameOrdered);
            tvAmountOrdered = itemView.findViewById(R.id.tvAmountOrdered);
            tvNumOrdered = itemView.findViewById(R.id.tvNumOrdered);
            tvPayWayOrderAd = itemView.findViewById(R.id.tvPayWayOrderAd);
            tvCanOrder = itemView.findViewById(R.id.tvCanOrder);
            rlItemOrderRR = itemView.findViewById(R.id.rlItemOrderRR);
        }
    }

    private View inflate(ViewGroup parent,int layout){
        return LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
    }



}
