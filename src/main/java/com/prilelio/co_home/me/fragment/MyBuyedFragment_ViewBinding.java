/*
 * Assigns the fragment's refresh layout and list fields from the inflated view, and fails with a
 * message naming the field if either view is missing or has the wrong type. unbind sets both
 * fields back to null.
 */
package com.prilelio.co_home.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilelio.co_home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBuyedFragment_ViewBinding<T extends MyBuyedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyBuyedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.SRLMyBuy = Utils.findRequiredViewAsType(source, R.id.SRLMyBuy, "field 'SRLMyBuy'", SmartRefreshLayout.class);
    target.rvMyBuy = Utils.findRequiredViewAsType(source, R.id.rvMyBuy, "field 'rvMyBuy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SRLMyBuy = null;
    target.rvMyBuy = null;

    this.target = null;
  }
}
