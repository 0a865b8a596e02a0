/*
 * Binds a list of trade offers to RecyclerView rows. Each row shows the trader's nickname, payment
 * method, trade count and praise rate, quota range, price, online state and avatar. Tapping the
 * row or its button opens DealDetailActivity for that offer. The adapter keeps the list reference
 * its caller passes in, so the row count follows that list's current size.
 */
package com.prilelio.co_home.itemhome.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hl.libs.view.RoundedImageView;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.DealDetailActivity;
import com.prilelio.co_home.model.Trade_list;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TabItemAdapter5 extends RecyclerView.Adapter<TabItemAdapter5.BaseViewHolder> {
    private static final int DEFAULTITEM = 0;
    /**
     * Held by reference and read on every bind; a null list yields zero rows.
     */
    List<Trade_list.DataBean.ListBean> listBeen;
    Context context;
    public TabItemAdapter5(Context context, List<Trade_list.DataBean.ListBean> listBeen) {
        this.listBeen = listBeen;
        this.context= context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == DEFAULTITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_home, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);

        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The adapter position indexes straight into the list, so it must lie within its bounds.
        final Trade_list.DataBean.ListBean listBean =listBeen.get(position);
        String title = "";
        // The button names the counter-action: an offer whose type contains "购买" gets the sell
        // label, one containing "出售" gets the purchase label. With neither, the title stays empty.
        if (listBean.getType().contains("购买")) {
            holder.bt_buy.setText(holder.itemView.getResources().getText(R.string.sell));
            title = (String) context.getResources().getText(R.string.prompt7);
        } else if (listBean.getType().contains("出售")) {
            holder.bt_buy.setText(holder.itemView.getResources().getText(R.string.purchase));
            title = (String) context.getResources().getText(R.string.prompt53);
        }
        holder.tv_id.setText(listBean.getNickname());
        holder.payWay.setText(listBean.getPayment());
        // For example, a count of 12 and a rate of 98 give the transaction label, "12|", the
        // praise label, then "98%".
        holder.tv_information.setText((String) context.getResources().getText(R.string.transaction) + listBean.getTransaction_count()+"|"+
                context.getResources().getText(R.string.praise)+listBean.getFavorable_rate()+"%");
        // For example, a min of 100, a max of 500 and code CNY give the quota label followed by
        // "100-500CNY", with no space before the code.
        holder.tv_limit.setText((String)context.getResources().getText(R.string.quota)+listBean.getMin_num()+"-"+listBean.getMax_num()+listBean.getCurrency_code());
        holder.tv_count.setText(listBean.getPrice()+" "+listBean.getCurrency_code());
        // An is_login of 1 shows the online icon and 0 shows the offline icon.
        if(listBean.getIs_login()==1){
            holder.online_off.setImageResource(R.mipmap.online);
        }else if(listBean.getIs_login()==0){
            holder.online_off.setImageResource(R.mipmap.off_line);
        }
        // title is reassigned above, so the anonymous listeners need this final copy to capture
        // it.
        final String finalTitle = title;
        // Setting the listeners on every bind replaces those from the offer this recycled row
        // showed before.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DealDetailActivity.class);
                intent.putExtra("id", "" + listBean.getId());
                intent.putExtra("title", finalTitle);
                // The detail screen gets "2" for offers whose type contains "购买" and "1" for all
                // others. The id is passed as a string through concatenation.
                intent.putExtra("type", listBean.getType().contains("购买") ? "2" : "1");
                context.startActivity(intent);
            }
        });
        holder.bt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DealDetailActivity.class);
                intent.putExtra("id", "" + listBean.getId());
                intent.putExtra("title", finalTitle);
                intent.putExtra("type", listBean.getType().contains("购买") ? "2" : "1");
                context.startActivity(intent);
            }
        });

        // Only an exactly empty favicon string takes the default-image path.
        if("".equals(listBean.getFavicon())){
            // A recycled row may still be loading the avatar of the offer it showed before.
            Picasso.with(context).cancelRequest(holder.img_user_icon);
            holder.img_user_icon.setImageResource(R.mipmap.test);
        }else{
            // The avatar is resized to a 30dp square. ARGB_4444 stores 2 bytes per pixel instead
            // of the 4 that ARGB_8888 uses.
            Picasso.with(context).load(listBean.getFavicon()).resize(DensityUtil.dp2px(30), DensityUtil.dp2px(30))
                    .placeholder(R.mipmap.test).error(R.mipmap.test)
                    .config(Bitmap.Config.ARGB_4444).into(holder.img_user_icon);
        }
    }

    @Override
    public int getItemCount() {
        return listBeen==null?0:listBeen.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the view tree
     * again.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlContent;
        RoundedImageView img_user_icon;
        TextView tv_id,payWay,tv_information,tv_limit,tv_count;
        Button bt_buy;
        ImageView online_off;

        public BaseViewHolder(View itemView) {
            super(itemView);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rlContent);
            img_user_icon = (RoundedImageView) itemView.findViewById(R.id.img_user_icon);
            tv_id = (TextView) itemView.findViewById(R.id.tv_id);
            payWay = (TextView) itemView.findViewById(R.id.payWay);
            tv_information = (TextView) itemView.findViewById(R.id.tv_information);
            tv_limit = (TextView) itemView.findViewById(R.id.tv_limit);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            bt_buy = (Button) itemView.findViewById(R.id.bt_buy);
            online_off =(ImageView)itemView.findViewById(R.id.online_off);
        }
    }
}
