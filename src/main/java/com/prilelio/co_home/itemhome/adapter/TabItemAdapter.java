/*
 * Binds Trade_list.DataBean.ListBean trade listings to item_rv_home rows. getItemViewType always
 * returns DEFAULTITEM, so onCreateViewHolder always builds a MyHolder, and onBindViewHolder only
 * forwards the listing to that holder's bindData. bindData picks the button label and detail title
 * from the words in the listing's type text, fills nickname, payment, stats, price, online state
 * and avatar, and makes both the row and the button open DealDetailActivity with the listing id
 * and title.
 */
package com.prilelio.co_home.itemhome.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hl.libs.util.ImageUtil;
import com.hl.libs.view.RoundedImageView;
import com.prilelio.co_home.R;
import com.prilelio.co_home.mainhome.activity.DealDetailActivity;
import com.prilelio.co_home.model.Trade_list;

import java.util.List;

public class TabItemAdapter extends RecyclerView.Adapter<TabItemAdapter.BaseViewHolder> {

    /**
     * Sole view type; onCreateViewHolder handles only this case and would return null for any
     * other.
     */
    private static final int DEFAULTITEM = 0;

    List<Trade_list.DataBean.ListBean> listBeen;
    Context context;

    public TabItemAdapter(Context context, List<Trade_list.DataBean.ListBean> listBeen) {
        this.listBeen = listBeen;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case DEFAULTITEM:
                holder = new MyHolder(inflate(parent, R.layout.item_rv_home));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // BaseViewHolder is used raw here, so the element type is not checked at compile time;
        // MyHolder's bridge method casts it to ListBean.
        holder.bindData(listBeen.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return DEFAULTITEM;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return listBeen == null ? 0 : listBeen.size();
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
     * so the layout's own layout params apply.
     */
    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * Typed base holder: each subclass fixes DATA and fills its views in bindData.
     */
    public abstract class BaseViewHolder<DATA> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindData(DATA data);
    }

    private class MyHolder extends BaseViewHolder<Trade_list.DataBean.ListBean> {
        RelativeLayout rlContent;
        RoundedImageView img_user_icon;
        TextView tv_id;
        TextView payWay;
        TextView tv_information;
        TextView tv_limit;
        TextView tv_count;
        Button bt_buy;
        ImageView online_off;
        //含图片
        public MyHolder(View itemView) {
            super(itemView);

            rlContent = itemView.findViewById(R.id.rlContent);
            img_user_icon = itemView.findViewById(R.id.img_user_icon);
            tv_id = itemView.findViewById(R.id.tv_id);
            payWay = itemView.findViewById(R.id.payWay);
            tv_information = itemView.findViewById(R.id.tv_information);
            tv_limit = itemView.findViewById(R.id.tv_limit);
            tv_count = itemView.findViewById(R.id.tv_count);
            bt_buy = itemView.findViewById(R.id.bt_buy);
            online_off = itemView.findViewById(R.id.online_off);
        }

        @Override
        public void bindData(Trade_list.DataBean.ListBean listBean) {
            String title = "";
            // Matched by substring: a type containing 购买 gets the sell button and prompt7 title,
            // and one containing 出售 gets the purchase button and prompt53 title. Otherwise the
            // title stays empty and the button keeps whatever label the recycled row last had.
            if (listBean.getType().contains("购买")) {
                bt_buy.setText(context.getResources().getText(R.string.sell));
                title = (String) context.getResources().getText(R.string.prompt7);
            } else if (listBean.getType().contains("出售")) {
                bt_buy.setText(context.getResources().getText(R.string.purchase));
                title = (String) context.getResources().getText(R.string.prompt53);
            }
            tv_id.setText(listBean.getNickname());//昵称
            payWay.setText(listBean.getPayment());//支付方式
            // For example, 12 transactions and a rate of 98 show as the transaction text, 12, a
            // bar, the praise text, then 98%.
            tv_information.setText((String) context.getResources().getText(R.string.transaction) + listBean.getTransaction_count() + "|" + context.getResources().getText(R.string.praise) + listBean.getFavorable_rate() + "%");//完成度
            tv_count.setText(listBean.getPrice() + " " + listBean.getCurrency_code());//价格
            // Only 1 and 0 set an icon; any other value leaves the one from the row's previous
            // listing.
            if (listBean.getIs_login() == 1) {
                online_off.setImageResource(R.mipmap.online);//在线离线
            } else if (listBean.getIs_login() == 0) {
                online_off.setImageResource(R.mipmap.off_line);//在线离线
            }

            // title is reassigned above, so a final copy is needed for the anonymous listeners to
            // capture it.
            final String finalTitle = title;
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击进入详情页面
                    Intent intent = new Intent(context,DealDetailActivity.class);
                    // Concatenation sends the id as a String extra whatever getId returns.
                    intent.putExtra("id",""+listBean.getId());
                    intent.putExtra("title",finalTitle);
                    context.startActivity(intent);
                }
            });

            // Same action as tapping the row, so both paths open the same detail page.
            bt_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击进入详情页面
                    Intent intent = new Intent(context,DealDetailActivity.class);
                    intent.putExtra("id",""+listBean.getId());
                    intent.putExtra("title",finalTitle);
                    context.startActivity(intent);
                }
            });

            // Only an exactly empty favicon uses the bundled image; a null one goes to
            // ImageUtil.loadNet.
            if ("".equals(listBean.getFavicon())){
                img_user_icon.setImageResource(R.mipmap.test);

            }else{
                ImageUtil.loadNet(img_user_icon, listBean.getFavicon(), context);

            }
        }
    }

}
