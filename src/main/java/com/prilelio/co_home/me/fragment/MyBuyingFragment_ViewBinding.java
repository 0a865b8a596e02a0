/*
 * Fills the fragment's two bound view fields from the inflated layout and clears them again in
 * unbind. The constructor finds each id under source and casts it to the field's type, failing if
 * a view is missing.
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

public class MyBuyingFragment_ViewBinding<T extends MyBuyingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyBuyingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.SRLMyBuy = Utils.findRequiredViewAsType(source, R.id.SRLMyBuy, "field 'SRLMyBuy'", SmartRefreshLayout.class);
    target.rvMyBuy = Utils.findRequiredViewAsType(source, R.id.rvMyBuy, "field 'rvMyBuy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SRLMyBuy = null;
    target.rvMyBuy = null;
  }
}
