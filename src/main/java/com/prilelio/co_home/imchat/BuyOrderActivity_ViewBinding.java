/*
 * Binds the views of a BuyOrderActivity layout to the activity's fields, wires their click
 * listeners, and undoes all of it on unbind. The constructor looks up each id in the source view,
 * casts it to the field's type and assigns it on the target. Views that also trigger onClick get a
 * listener forwarding to target.onClick and are kept in private fields. unbind clears the target's
 * fields, removes those listeners and drops the target, and may run only once.
 */
package com.prilelio.co_home.imchat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilelio.co_home.R;

public class BuyOrderActivity_ViewBinding<T extends BuyOrderActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the binding is already
   * released.
   */
  protected T target;

  /**
   * Each private View field like this one keeps one clickable view, so unbind can remove its
   * listener after the target's own field has been nulled.
   */
  private View view2131362169;

  private View view2131362453;

  private View view2131362110;

  private View view2131362105;

  private View view2131362104;

  private View view2131362124;

  private View view2131362126;

  private View view2131362116;

  private View view2131362117;

  /**
   * Must run on the UI thread. source must contain every id below, because each lookup is
   * required: a missing or wrongly typed view throws instead of leaving the field null.
   */
  @UiThread
  public BuyOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view2131362169 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive too close together, then calls
    // doClick. doClick hands the clicked view to target.onClick, so one handler serves every
    // clickable view and must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use the one-step findRequiredViewAsType and are not kept in a
    // private field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131362453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.TvPriceCha = Utils.findRequiredViewAsType(source, R.id.TvPriceCha, "field 'TvPriceCha'", TextView.class);
    target.TvLimitCha = Utils.findRequiredViewAsType(source, R.id.TvLimitCha, "field 'TvLimitCha'", TextView.class);
    // bt_sell_chats, btTabPaid, btCancel, buOrderStateBu, rlorder_select, wechat_img and
    // alipay_img all follow the same steps as imgBack: look up, cast, remember, then attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.bt_sell_chats, "field 'bt_sell_chats' and method 'onClick'");
    target.bt_sell_chats = Utils.castView(view, R.id.bt_sell_chats, "field 'bt_sell_chats'", Button.class);
    view2131362110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlChatTop = Utils.findRequiredViewAsType(source, R.id.rlChatTop, "field 'rlChatTop'", RelativeLayout.class);
    target.llBuyOrderAll = Utils.findRequiredViewAsType(source, R.id.llBuyOrderAll, "field 'llBuyOrderAll'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvStateOrderR = Utils.findRequiredViewAsType(source, R.id.tvStateOrderR, "field 'tvStateOrderR'", TextView.class);
    target.tvNumOrderRR = Utils.findRequiredViewAsType(source, R.id.tvNumOrderRR, "field 'tvNumOrderRR'", TextView.class);
    target.tvNumbRR = Utils.findRequiredViewAsType(source, R.id.tvNumbRR, "field 'tvNumbRR'", TextView.class);
    target.tvPriceOrderRR = Utils.findRequiredViewAsType(source, R.id.tvPriceOrderRR, "field 'tvPriceOrderRR'", TextView.class);
    target.tvNickNameOder = Utils.findRequiredViewAsType(source, R.id.tvNickNameOder, "field 'tvNickNameOder'", TextView.class);
    target.tvPayWayOrder = Utils.findRequiredViewAsType(source, R.id.tvPayWayOrder, "field 'tvPayWayOrder'", TextView.class);
    target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tvBuyerName, "field 'tvBuyerName'", TextView.class);
    target.tvLeaveMessageCo = Utils.findRequiredViewAsType(source, R.id.tvLeaveMessageCo, "field 'tvLeaveMessageCo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btTabPaid, "field 'btTabPaid' and method 'onClick'");
    target.btTabPaid = Utils.castView(view, R.id.btTabPaid, "field 'btTabPaid'", Button.class);
    view2131362105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCancel, "field 'btCancel' and method 'onClick'");
    target.btCancel = Utils.castView(view, R.id.btCancel, "field 'btCancel'", Button.class);
    view2131362104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderState = Utils.findRequiredViewAsType(source, R.id.llOrderState, "field 'llOrderState'", LinearLayout.class);
    target.llOrderStateBu = Utils.findRequiredViewAsType(source, R.id.llOrderStateBu, "field 'llOrderStateBu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buOrderStateBu, "field 'buOrderStateBu' and method 'onClick'");
    target.buOrderStateBu = Utils.castView(view, R.id.buOrderStateBu, "field 'buOrderStateBu'", Button.class);
    view2131362124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // order_select is bound with no listener; only rlorder_select, bound next, forwards clicks.
    target.order_select = Utils.findRequiredViewAsType(source, R.id.order_select, "field 'order_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlorder_select, "field 'rlorder_select' and method 'onClick'");
    target.rlorder_select = Utils.castView(view, R.id.rlorder_select, "field 'rlorder_select'", RelativeLayout.class);
    view2131362126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderHide = Utils.findRequiredViewAsType(source, R.id.llOrderHide, "field 'llOrderHide'", LinearLayout.class);
    target.tvMiniBuySellR1 = Utils.findRequiredViewAsType(source, R.id.tvMiniBuySellR1, "field 'tvMiniBuySellR1'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_img, "field 'wechat_img' and method 'onClick'");
    // wechat_img and alipay_img are cast to TextView, so the layout must declare them as TextView
    // or a subclass, whatever their names suggest.
    target.wechat_img = Utils.castView(view, R.id.wechat_img, "field 'wechat_img'", TextView.class);
    view2131362116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_img, "field 'alipay_img' and method 'onClick'");
    target.alipay_img = Utils.castView(view, R.id.alipay_img, "field 'alipay_img'", TextView.class);
    view2131362117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining payment and fee views are display-only and are bound without listeners.
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", TextView.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.weChat, "field 'weChat'", TextView.class);
    target.zanwu = Utils.findRequiredViewAsType(source, R.id.zanwu, "field 'zanwu'", TextView.class);
    target.add_ll = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'add_ll'", LinearLayout.class);
    target.service_charge_text = Utils.findRequiredViewAsType(source, R.id.service_charge_text, "field 'service_charge_text'", TextView.class);
    target.service_charge = Utils.findRequiredViewAsType(source, R.id.service_charge, "field 'service_charge'", TextView.class);
  }

  /**
   * After this call the target's view fields are null, so the activity must not touch them
   * afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so a field added to one list has to
    // be added to the other.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.TvPriceCha = null;
    target.TvLimitCha = null;
    target.bt_sell_chats = null;
    target.rlChatTop = null;
    target.llBuyOrderAll = null;
    target.tvOrderNum = null;
    target.tvStateOrderR = null;
    target.tvNumOrderRR = null;
    target.tvNumbRR = null;
    target.tvPriceOrderRR = null;
    target.tvNickNameOder = null;
    target.tvPayWayOrder = null;
    target.tvBuyerName = null;
    target.tvLeaveMessageCo = null;
    target.btTabPaid = null;
    target.btCancel = null;
    target.llOrderState = null;
    target.llOrderStateBu = null;
    target.buOrderStateBu = null;
    target.order_select = null;
    target.rlorder_select = null;
    target.llOrderHide = null;
    target.tvMiniBuySellR1 = null;
    target.tvOrderTime = null;
    target.wechat_img = null;
    target.alipay_img = null;
    target.bank = null;
    target.alipay = null;
    target.weChat = null;
    target.zanwu = null;
    target.add_ll = null;
    target.service_charge_text = null;
    target.service_charge = null;

    // Listeners are removed through the remembered views because the target's fields were nulled
    // above. Removing them also drops the anonymous listeners, which hold a reference to the
    // target.
    view2131362169.setOnClickListener(null);
    view2131362169 = null;
    view2131362453.setOnClickListener(null);
    view2131362453 = null;
    view2131362110.setOnClickListener(null);
    view2131362110 = null;
    view2131362105.setOnClickListener(null);
    view2131362105 = null;
    view2131362104.setOnClickListener(null);
    view2131362104 = null;
    view2131362124.setOnClickListener(null);
    view2131362124 = null;
    view2131362126.setOnClickListener(null);
    view2131362126 = null;
    view2131362116.setOnClickListener(null);
    view2131362116 = null;
    view2131362117.setOnClickListener(null);
    view2131362117 = null;

    // Clearing target last is what makes the guard at the top of unbind work.
    this.target = null;
  }
}
