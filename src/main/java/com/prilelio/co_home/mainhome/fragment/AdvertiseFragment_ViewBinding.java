/*
 * Connects an AdvertiseFragment to its view tree: the constructor looks up each bound id in
 * source, assigns the typed view to the fragment's field, and for the four clickable ids also
 * installs a debouncing listener that forwards to target.onClick. Those four views are kept here
 * so unbind can detach their listeners before clearing every field and the target.
 */
package com.prilelio.co_home.mainhome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilelio.co_home.R;

public class AdvertiseFragment_ViewBinding<T extends AdvertiseFragment> implements Unbinder {
  /**
   * Doubles as the bound state: non-null between construction and unbind, null afterwards.
   */
  protected T target;

  private View llSPayWayView;

  private View llCurrTypeView;

  private View btSearchAdvertiseView;

  private View llSearchLocationSView;

  /**
   * findRequiredView and findRequiredViewAsType throw when source lacks the id or the view has the
   * wrong type, and the description string names the field and method in that error.
   */
  @UiThread
  public AdvertiseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etMinPrice = Utils.findRequiredViewAsType(source, R.id.etMinPrice, "field 'etMinPrice'", EditText.class);
    target.etMaxPrice = Utils.findRequiredViewAsType(source, R.id.etMaxPrice, "field 'etMaxPrice'", EditText.class);
    // A view that has both a field and a click method is looked up once, so the field and the
    // listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.llSPayWay, "field 'llSPayWay' and method 'onClick'");
    target.llSPayWay = Utils.castView(view, R.id.llSPayWay, "field 'llSPayWay'", RelativeLayout.class);
    llSPayWayView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCurrType, "field 'llCurrType' and method 'onClick'");
    target.llCurrType = Utils.castView(view, R.id.llCurrType, "field 'llCurrType'", RelativeLayout.class);
    llCurrTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only TextViews get a field but no listener.
    target.tvLoCaSearch = Utils.findRequiredViewAsType(source, R.id.tvLoCaSearch, "field 'tvLoCaSearch'", TextView.class);
    target.tvPayWaySearchI = Utils.findRequiredViewAsType(source, R.id.tvPayWaySearchI, "field 'tvPayWaySearchI'", TextView.class);
    target.tvCurrTypeI = Utils.findRequiredViewAsType(source, R.id.tvCurrTypeI, "field 'tvCurrTypeI'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSearchAdvertise, "field 'btSearchAdvertise' and method 'onClick'");
    target.btSearchAdvertise = Utils.castView(view, R.id.btSearchAdvertise, "field 'btSearchAdvertise'", Button.class);
    btSearchAdvertiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSearchLocationS, "field 'llSearchLocationS' and method 'onClick'");
    target.llSearchLocationS = Utils.castView(view, R.id.llSearchLocationS, "field 'llSearchLocationS'", RelativeLayout.class);
    llSearchLocationSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMinPrice = null;
    target.etMaxPrice = null;
    target.llSPayWay = null;
    target.llCurrType = null;
    target.tvLoCaSearch = null;
    target.tvPayWaySearchI = null;
    target.tvCurrTypeI = null;
    target.btSearchAdvertise = null;
    target.llSearchLocationS = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // target and would keep the fragment reachable from the view.
    llSPayWayView.setOnClickListener(null);
    llSPayWayView = null;
    llCurrTypeView.setOnClickListener(null);
    llCurrTypeView = null;
    btSearchAdvertiseView.setOnClickListener(null);
    btSearchAdvertiseView = null;
    llSearchLocationSView.setOnClickListener(null);
    llSearchLocationSView = null;

    this.target = null;
  }
}
