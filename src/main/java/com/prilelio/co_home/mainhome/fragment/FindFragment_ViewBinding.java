/*
 * ButterKnife binding for FindFragment: the constructor finds each required view in the inflated
 * layout by id, casts it and stores it in the fragment's field. Both radio buttons get a click
 * listener that forwards to target.onClick. The two clickable views are also kept here so that
 * unbind can remove their listeners after it nulls the fragment's fields.
 */
package com.prilelio.co_home.mainhome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilelio.co_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View buyCoinView;

  private View sellCoinView;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlTopLocation = Utils.findRequiredViewAsType(source, R.id.rlTopLocation, "field 'rlTopLocation'", RelativeLayout.class);
    target.imgSearchHome = Utils.findRequiredViewAsType(source, R.id.imgSearchHome, "field 'imgSearchHome'", ImageView.class);
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.buy_coin, "field 'buy_coin' and method 'onClick'");
    target.buy_coin = Utils.castView(view, R.id.buy_coin, "field 'buy_coin'", RadioButton.class);
    buyCoinView = view;
    // DebouncingOnClickListener drops clicks that come back to back, so one tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sell_coin, "field 'sell_coin' and method 'onClick'");
    target.sell_coin = Utils.castView(view, R.id.sell_coin, "field 'sell_coin'", RadioButton.class);
    sellCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartRefreshHome1 = Utils.findRequiredViewAsType(source, R.id.smartRefreshHome1, "field 'smartRefreshHome1'", SmartRefreshLayout.class);
    target.recyclerViewCo1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewCo1, "field 'recyclerViewCo1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTopLocation = null;
    target.imgSearchHome = null;
    target.buy_coin = null;
    target.sell_coin = null;
    target.smartRefreshHome1 = null;
    target.recyclerViewCo1 = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the fragment.
    buyCoinView.setOnClickListener(null);
    buyCoinView = null;
    sellCoinView.setOnClickListener(null);
    sellCoinView = null;

    this.target = null;
  }
}
