/*
 * Fills the fragment's SRLMyBuy and rvMyBuy fields with views looked up by id in the given layout,
 * and unbind nulls them again. findRequiredViewAsType throws when an id is missing or its view has
 * another type.
 */
package com.prilelio.co_home.me.myadvertise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilelio.co_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAdvFragmentR_ViewBinding<T extends MyAdvFragmentR> implements Unbinder {
  protected T target;

  @UiThread
  public MyAdvFragmentR_ViewBinding(T target, View source) {
    this.target = target;

    target.SRLMyBuy = Utils.findRequiredViewAsType(source, R.id.SRLMyBuy, "field 'SRLMyBuy'", SmartRefreshLayout.class);
    target.rvMyBuy = Utils.findRequiredViewAsType(source, R.id.rvMyBuy, "field 'rvMyBuy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SRLMyBuy = null;
    target.rvMyBuy = null;

    this.target = null;
  }
}
