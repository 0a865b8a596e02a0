/*
 * Lists advertisement records in RecyclerView rows, and each row's button sends a shelf-change
 * request for that row's record. The shelfType passed to the constructor sets the button label and
 * is also sent as the request's first field, so every row of one adapter asks for the same change.
 * The list is kept by reference, so the owning fragment's adds and clears appear once it calls
 * notifyDataSetChanged. A reply with code 200 posts a MessageMyAdv on the default EventBus, and
 * the list fragments reload page 1 when they receive it.
 */
package com.prilelio.co_home.me.myadvertise.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hl.libs.util.ToastUtils;
import com.prilelio.co_home.R;
import com.prilelio.co_home.http.CoinMartHttp;
import com.prilelio.co_home.mainhome.utils.MessageMyAdv;
import com.prilelio.co_home.me.activity.MybuyBean;
import com.prilelio.co_home.me.bean.login_register.Login;
import com.prilelio.co_home.model.UpdataShelvesR;
import com.prilelio.co_home.url_co.Url_co;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyAdvlReAdapter extends RecyclerView.Adapter<MyAdvlReAdapter.BaseViewHolder>{
    /**
     * Shared with the fragment that built the adapter; getItemCount and onBindViewHolder read it
     * directly, so it must not be null.
     */
    private List<MybuyBean.DataBean.ListBean> beanList;
    private Context context;
    private String order_id = "";
    private int typeReal = 1;
    private String title_type = "";
    /**
     * 2 labels the button lower_frame, 1 labels it on_the_shelf, and any other value keeps the
     * layout's own label; sendHttp sends it as text, so 2 becomes "2".
     */
    private int shelfType = 0;
    public MyAdvlReAdapter(List<MybuyBean.DataBean.ListBean> beanList, Context context,int shelfType) {
        this.beanList = beanList;
        this.context = context;
        this.shelfType = shelfType;
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertise, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final MybuyBean.DataBean.ListBean dataBean = beanList.get(position);
        // The empty-string prefix turns the id into a String before it is shown.
        holder.tvMyAdId.setText("" + dataBean.getId());
        holder.tvMyAdPrice.setText(dataBean.getProduct_price()+dataBean.getCurrency_code());
        holder.tvMAPay.setText(dataBean.getPay());
        // The limit reads as min, dash, max, space, currency code; for example min 100, max 500
        // and code USD show "100-500 USD".
        holder.tvMALimit.setText(dataBean.getMin_num()+"-"+dataBean.getMax_num()+" "+dataBean.getCurrency_code());
        holder.tvADTime.setText(dataBean.getCreate_time());
        holder.tvMyAdS.setText(dataBean.getType());
        holder.tvMAStates.setText(dataBean.getStatus());
        holder.tvCoinType.setText(dataBean.getCoin_type());
        // The label is set again on each bind because rows are recycled; with shelfType 1 or 2 a
        // reused row never keeps another row's label.
        if (shelfType == 2){
            holder.btAdMy.setText(holder.itemView.getResources().getText(R.string.lower_frame));
        }else if (shelfType == 1){
            holder.btAdMy.setText(holder.itemView.getResources().getText(R.string.on_the_shelf));
        }
        // The listener is replaced on every bind and captures this position's record, so a
        // recycled row sends the id of the record it now shows.
        holder.btAdMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendHttp(""+dataBean.getId());
            }
        });
        holder.img_edit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {


            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder{
        TextView tvMyAdId,tvMyAdPrice,tvMAPay,tvMALimit,tvADTime,tvMyAdS,
                tvMAStates,tvCoinType;
        LinearLayout llItemAdvertise;
        Button btAdMy;
        ImageView img_edit;
        public BaseViewHolder(final View itemView) {
            super(itemView);
            tvMyAdId = itemView.findViewById(R.id.tvMyAdId);
            tvMyAdPrice = itemView.findViewById(R.id.tvMyAdPrice);
            tvMAPay = itemView.findViewById(R.id.tvMAPay);
            tvMALimit = itemView.findViewById(R.id.tvMALimit);
            tvADTime = itemView.findViewById(R.id.tvADTime);
            tvMyAdS = itemView.findViewById(R.id.tvMyAdS);
            tvMAStates = itemView.findViewById(R.id.tvMAStates);
            llItemAdvertise = itemView.findViewById(R.id.llItemAdvertise);
            btAdMy  = itemView.findViewById(R.id.btAdMy);
            img_edit = itemView.findViewById(R.id.img_edit);
            tvCoinType = itemView.findViewById(R.id.tvCoinType);
        }
    }
     private void sendHttp(String id) {
        // The request carries shelfType as text plus the record id; the same shelfType goes with
        // every row's click.
        UpdataShelvesR updataShelvesR = new UpdataShelvesR(""+shelfType,id);
        CoinMartHttp.sendRequest(updataShelvesR, Url_co.updata_shelvesL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("updata_shelves",response);
                // The reply is read as a Login; getMsg must hold at least two entries when isfer
                // is "2" and at least one otherwise, or the get call below throws.
                Login login = new Gson().fromJson(response,Login.class);
                SharedPreferences sp = context.getSharedPreferences("CoinMart", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // isfer comes from the "CoinMart" preferences, and its default is the text "null",
                // so equals is never called on a null reference.
                String isfer = sp.getString("isfer","null");
                if (isfer.equals("2")){
                    ToastUtils.showToast(context,login.getMsg().get(1));
                }else {
                    ToastUtils.showToast(context,login.getMsg().get(0));
                }
                // The toast shows for any code, but only code 200 triggers the reload event.
                if (login.getCode() == 200) {
                    // The event carries two empty strings; the handlers in the shown fragments do
                    // not read them and only reset to page 1.
                    EventBus.getDefault().post(new MessageMyAdv("",""));
                }

            }
        });
    }
}
