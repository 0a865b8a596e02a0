/*
 * Builds the same trade listing rows as TabItemAdapter with a single holder class, but takes the
 * button label and detail title from the adapter-wide type given to the constructor, "1" or "2",
 * rather than from each listing. It also fills the quota line and adds that type as an extra when
 * a row or its button opens DealDetailActivity. Avatars load through Picasso at 30dp, falling back
 * to a bundled mipmap.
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class TabItemAdapter1 extends RecyclerView.Adapter<TabItemAdapter1.BaseViewHolder> implements OnBannerListener {

    private static final int DEFAULTITEM = 100;

    List<Trade_list.DataBean.ListBean> listBeen;
    Context context;
    private List<String> images;
    /**
     * A null type passed to the constructor replaces this default and makes the equals calls in
     * onBindViewHolder throw.
     */
    private String type = "";/*定义1or2是购买或出售*/


    public TabItemAdapter1(Context context, List<Trade_list.DataBean.ListBean> listBeen, List<String> images, String type) {
        this.listBeen = listBeen;
        this.context = context;
        this.images = images;
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_home, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        //绑定实体类数据，设置当前item的数据
        final Trade_list.DataBean.ListBean listBean = listBeen.get(position);
        String title = "";
        // A type other than "1" or "2" leaves the title empty and the button with the label the
        // recycled row last showed.
        if (type.equals("1")) {
            holder.bt_buy.setText(holder.itemView.getResources().getText(R.string.purchase));
            title = (String) context.getResources().getText(R.string.prompt7);
        } else if (type.equals("2")) {
            holder.bt_buy.setText(holder.itemView.getResources().getText(R.string.sell));
            title = (String) context.getResources().getText(R.string.prompt53);
        }
        holder.tv_id.setText(listBean.getNickname());//昵称
        holder.payWay.setText(listBean.getPayment());//支付方式
        // Same stats format as TabItemAdapter: count 12 and rate 98 read as the transaction text,
        // 12, a bar, the praise text, then 98%.
        holder.tv_information.setText((String) context.getResources().getText(R.string.transaction) + listBean.getTransaction_count() + "|" + context.getResources().getText(R.string.praise) + listBean.getFavorable_rate() + "%");//完成度
        // Minimum and maximum are joined by a dash with the currency code appended, e.g. 100, 5000
        // and USD give the quota text then 100-5000USD.
        holder.tv_limit.setText((String) context.getResources().getText(R.string.quota) + listBean.getMin_num() + "-" + listBean.getMax_num() + listBean.getCurrency_code());//限额
        holder.tv_count.setText(listBean.getPrice() + " " + listBean.getCurrency_code());//价格
        // Only 1 and 0 change the icon; other values keep the previous listing's one.
        if (listBean.getIs_login() == 1) {
            holder.online_off.setImageResource(R.mipmap.online);//在线离线
        } else if (listBean.getIs_login() == 0) {
            holder.online_off.setImageResource(R.mipmap.off_line);//在线离线
        }

        // title is reassigned above, so the listeners capture this final copy.
        final String finalTitle = title;
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入详情页面
                Intent intent = new Intent(context, DealDetailActivity.class);
                intent.putExtra("id", "" + listBean.getId());
                intent.putExtra("title", finalTitle);
                // The adapter's type goes along so the detail page receives it too.
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });

        // Identical to the row tap.
        holder.bt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入详情页面
                Intent intent = new Intent(context, DealDetailActivity.class);
                intent.putExtra("id", "" + listBean.getId());
                intent.putExtra("title", finalTitle);
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        });

        // Only an exactly empty string takes this branch; a null favicon goes to Picasso.
        if ("".equals(listBean.getFavicon())) {

            // A recycled row may still be loading the avatar of the listing it showed before.
            Picasso.with(context).cancelRequest(holder.img_user_icon);
            holder.img_user_icon.setImageResource(R.mipmap.test);

        } else {

            // Decodes at 30dp square in ARGB_4444, 2 bytes per pixel, showing the test mipmap
            // while loading and on error; a new into() on the same view replaces its earlier
            // request.
            Picasso.with(context)
                    .load(listBean.getFavicon())
                    .resize(DensityUtil.dp2px(30), DensityUtil.dp2px(30))
                    .placeholder(R.mipmap.test)
                    .error(R.mipmap.test)
                    .config(Bitmap.Config.ARGB_4444)
                    .into(holder.img_user_icon);

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listBeen == null ? 0 : listBeen.size();
    }

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Finds every row view once per inflated row so binding does no lookups.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        RoundedImageView img_user_icon;
        TextView tv_id;
        TextView payWay;
        TextView tv_information;
        TextView tv_limit;
        TextView tv_count;
        Button bt_buy;
        ImageView online_off;

        Banner banner;

        public BaseViewHolder(View itemView) {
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

            banner = itemView.findViewById(R.id.banner);

        }
    }
}
