/*
 * Connects MessageFragment to its inflated layout. The constructor looks up each view by id, casts
 * it into the matching target field and attaches a click listener to the five views that lead to
 * onClick. unbind reverses this by nulling every field, detaching those listeners and clearing
 * target, so it can succeed only once per binding.
 */
package com.prilelio.co_home.mainhome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilelio.co_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null once unbind has run, which marks the binding
   * as cleared.
   */
  protected T target;

  /**
   * The five views with click listeners are kept here so that unbind can detach those listeners
   * after the target's own fields are nulled.
   */
  private View tvRightView;

  private View fab01AddView;

  private View fab01Add1View;

  private View fab01Add2View;

  private View fab01Add3View;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type, so a layout change surfaces here at bind time.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Views with a click binding are fetched with findRequiredView and cast separately, because
    // the raw View is needed both for the field and for the listener.
    View view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap does not start two
    // requests or two detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabWallet = Utils.findRequiredViewAsType(source, R.id.tabWallet, "field 'tabWallet'", TabLayout.class);
    target.vpWallet = Utils.findRequiredViewAsType(source, R.id.vpWallet, "field 'vpWallet'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fab01Add, "field 'fab01Add' and method 'onClick'");
    target.fab01Add = Utils.castView(view, R.id.fab01Add, "field 'fab01Add'", FloatingActionButton.class);
    fab01AddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab01Add1, "field 'fab01Add1' and method 'onClick'");
    target.fab01Add1 = Utils.castView(view, R.id.fab01Add1, "field 'fab01Add1'", FloatingActionButton.class);
    fab01Add1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab01Add2, "field 'fab01Add2' and method 'onClick'");
    target.fab01Add2 = Utils.castView(view, R.id.fab01Add2, "field 'fab01Add2'", FloatingActionButton.class);
    fab01Add2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab01Add3, "field 'fab01Add3' and method 'onClick'");
    target.fab01Add3 = Utils.castView(view, R.id.fab01Add3, "field 'fab01Add3'", FloatingActionButton.class);
    fab01Add3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are plain field bindings with no listener, so nothing about them needs
    // to be kept for unbind.
    target.llBitAll = Utils.findRequiredViewAsType(source, R.id.llBitAll, "field 'llBitAll'", LinearLayout.class);
    target.tvTotalWall = Utils.findRequiredViewAsType(source, R.id.tvTotalWall, "field 'tvTotalWall'", TextView.class);
    target.tvCanUse = Utils.findRequiredViewAsType(source, R.id.tvCanUse, "field 'tvCanUse'", TextView.class);
    target.tvFrozenAssets = Utils.findRequiredViewAsType(source, R.id.tvFrozenAssets, "field 'tvFrozenAssets'", TextView.class);
    target.imgWallS = Utils.findRequiredViewAsType(source, R.id.imgWallS, "field 'imgWallS'", TextView.class);
    target.imgWalletS = Utils.findRequiredViewAsType(source, R.id.imgWalletS, "field 'imgWalletS'", TextView.class);
    target.imgCanUse = Utils.findRequiredViewAsType(source, R.id.imgCanUse, "field 'imgCanUse'", TextView.class);
    target.imgFrozenAssets = Utils.findRequiredViewAsType(source, R.id.imgFrozenAssets, "field 'imgFrozenAssets'", TextView.class);
    target.srl_wallet = Utils.findRequiredViewAsType(source, R.id.srl_wallet, "field 'srl_wallet'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tabWallet = null;
    target.vpWallet = null;
    target.fab01Add = null;
    target.fab01Add1 = null;
    target.fab01Add2 = null;
    target.fab01Add3 = null;
    target.llBitAll = null;
    target.tvTotalWall = null;
    target.tvCanUse = null;
    target.tvFrozenAssets = null;
    target.imgWallS = null;
    target.imgWalletS = null;
    target.imgCanUse = null;
    target.imgFrozenAssets = null;
    target.srl_wallet = null;

    // Listeners are removed explicitly because the views may outlive the binding, and their
    // listeners refer to target.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    fab01AddView.setOnClickListener(null);
    fab01AddView = null;
    fab01Add1View.setOnClickListener(null);
    fab01Add1View = null;
    fab01Add2View.setOnClickListener(null);
    fab01Add2View = null;
    fab01Add3View.setOnClickListener(null);
    fab01Add3View = null;

    // Clearing target last makes any later unbind call fail the check at the start of this method.
    this.target = null;
  }
}
