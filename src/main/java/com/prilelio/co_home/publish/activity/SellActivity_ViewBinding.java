/*
 * Binds SellActivity's layout views to its fields, sends their clicks to its onClick, and undoes
 * all of it on unbind. The constructor looks up each view by id under source and casts it to the
 * field's type. For each clickable view it installs a DebouncingOnClickListener that forwards to
 * target.onClick, and keeps the view in a private field. unbind uses those private fields to
 * remove the listeners, nulls every bound field on the target, and clears target, so it can
 * succeed only once after construction.
 */
package com.prilelio.co_home.publish.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilelio.co_home.R;

public class SellActivity_ViewBinding<T extends SellActivity> implements Unbinder {
  /**
   * Held until unbind. Its null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each private View field keeps one clickable view so unbind can detach its listener after the
   * target's own field has been nulled. imgQusPayPubView is the only one with no matching target
   * field.
   */
  private View imgBackView;

  private View imgQusCurrPubView;

  private View imgQusPrePubView;

  private View imgQusPriPubView;

  private View imgQusMiniPubView;

  private View imgQusMaxiPubView;

  private View rlPayPubView;

  private View btPubView;

  private View rlNuCurrencyPubSSView;

  private View imgMinQusPriPubView;

  private View rlCurrencyPubView;

  private View imgQusPayPubView;

  /**
   * Runs on the UI thread. source is the root searched for every id, so a missing required view,
   * or a view of the wrong class, fails here at bind time rather than at first use.
   */
  @UiThread
  public SellActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and Butter Knife uses it in the error
    // it raises if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters rapid repeat clicks, then passes the clicked view to
    // onClick. Every listener here calls that same method, so the activity has to tell the views
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and need no private field,
    // because unbind has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgQusCurrPub, "field 'imgQusCurrPub' and method 'onClick'");
    target.imgQusCurrPub = Utils.castView(view, R.id.imgQusCurrPub, "field 'imgQusCurrPub'", ImageView.class);
    imgQusCurrPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQusPrePub, "field 'imgQusPrePub' and method 'onClick'");
    target.imgQusPrePub = Utils.castView(view, R.id.imgQusPrePub, "field 'imgQusPrePub'", ImageView.class);
    imgQusPrePubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQusPriPub, "field 'imgQusPriPub' and method 'onClick'");
    target.imgQusPriPub = Utils.castView(view, R.id.imgQusPriPub, "field 'imgQusPriPub'", ImageView.class);
    imgQusPriPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQusMiniPub, "field 'imgQusMiniPub' and method 'onClick'");
    target.imgQusMiniPub = Utils.castView(view, R.id.imgQusMiniPub, "field 'imgQusMiniPub'", ImageView.class);
    imgQusMiniPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgQusMaxiPub, "field 'imgQusMaxiPub' and method 'onClick'");
    target.imgQusMaxiPub = Utils.castView(view, R.id.imgQusMaxiPub, "field 'imgQusMaxiPub'", ImageView.class);
    imgQusMaxiPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlPayPub is a RelativeLayout, so the whole row receives the click, not a single icon.
    view = Utils.findRequiredView(source, R.id.rlPayPub, "field 'rlPayPub' and method 'onClick'");
    target.rlPayPub = Utils.castView(view, R.id.rlPayPub, "field 'rlPayPub'", RelativeLayout.class);
    rlPayPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayWayPub = Utils.findRequiredViewAsType(source, R.id.tvPayWayPub, "field 'tvPayWayPub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btPub, "field 'btPub' and method 'onClick'");
    target.btPub = Utils.castView(view, R.id.btPub, "field 'btPub'", Button.class);
    btPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etPricePub is bound as a TextView, while the other price and limit inputs next to it are
    // bound as EditText. The cast must match the declared field type, or binding fails.
    target.etMinPricePub = Utils.findRequiredViewAsType(source, R.id.etMinPricePub, "field 'etMinPricePub'", EditText.class);
    target.etPricePub = Utils.findRequiredViewAsType(source, R.id.etPricePub, "field 'etPricePub'", TextView.class);
    target.etMiniPub = Utils.findRequiredViewAsType(source, R.id.etMiniPub, "field 'etMiniPub'", EditText.class);
    target.etMaxiPub = Utils.findRequiredViewAsType(source, R.id.etMaxiPub, "field 'etMaxiPub'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlNuCurrencyPubSS, "field 'rlNuCurrencyPubSS' and method 'onClick'");
    target.rlNuCurrencyPubSS = Utils.castView(view, R.id.rlNuCurrencyPubSS, "field 'rlNuCurrencyPubSS'", RelativeLayout.class);
    rlNuCurrencyPubSSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNuCurrencyPub = Utils.findRequiredViewAsType(source, R.id.tvNuCurrencyPub, "field 'tvNuCurrencyPub'", TextView.class);
    target.etCPremiumPub = Utils.findRequiredViewAsType(source, R.id.etCPremiumPub, "field 'etCPremiumPub'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgMinQusPriPub, "field 'imgMinQusPriPub' and method 'onClick'");
    target.imgMinQusPriPub = Utils.castView(view, R.id.imgMinQusPriPub, "field 'imgMinQusPriPub'", ImageView.class);
    imgMinQusPriPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCurrencyPub, "field 'rlCurrencyPub' and method 'onClick'");
    target.rlCurrencyPub = Utils.castView(view, R.id.rlCurrencyPub, "field 'rlCurrencyPub'", RelativeLayout.class);
    rlCurrencyPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrencyPub = Utils.findRequiredViewAsType(source, R.id.tvCurrencyPub, "field 'tvCurrencyPub'", TextView.class);
    target.tvPromPub = Utils.findRequiredViewAsType(source, R.id.tvPromPub, "field 'tvPromPub'", TextView.class);
    // Field names and ids differ here: tvCurrencyEcho1 to tvCurrencyEcho4 come from ids tvs1 to
    // tvs4. Renaming either side must keep this one-to-one mapping.
    target.tvCurrencyEcho1 = Utils.findRequiredViewAsType(source, R.id.tvs1, "field 'tvCurrencyEcho1'", TextView.class);
    target.tvCurrencyEcho2 = Utils.findRequiredViewAsType(source, R.id.tvs2, "field 'tvCurrencyEcho2'", TextView.class);
    target.tvCurrencyEcho3 = Utils.findRequiredViewAsType(source, R.id.tvs3, "field 'tvCurrencyEcho3'", TextView.class);
    target.tvCurrencyEcho4 = Utils.findRequiredViewAsType(source, R.id.tvs4, "field 'tvCurrencyEcho4'", TextView.class);
    // imgQusPayPub is bound for its click only. No field on the target receives it, so unbind only
    // clears the private reference and its listener.
    view = Utils.findRequiredView(source, R.id.imgQusPayPub, "method 'onClick'");
    imgQusPayPubView = view;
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
    // target is read into a local before the check. A second call finds it null and throws
    // IllegalStateException instead of acting on cleared state.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops the activity's references to these views, so the activity
    // no longer holds the layout through them after unbind.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imgQusCurrPub = null;
    target.imgQusPrePub = null;
    target.imgQusPriPub = null;
    target.imgQusMiniPub = null;
    target.imgQusMaxiPub = null;
    target.rlPayPub = null;
    target.tvPayWayPub = null;
    target.btPub = null;
    target.etMinPricePub = null;
    target.etPricePub = null;
    target.etMiniPub = null;
    target.etMaxiPub = null;
    target.rlNuCurrencyPubSS = null;
    target.tvNuCurrencyPub = null;
    target.etCPremiumPub = null;
    target.imgMinQusPriPub = null;
    target.rlCurrencyPub = null;
    target.tvCurrencyPub = null;
    target.tvPromPub = null;
    target.tvCurrencyEcho1 = null;
    target.tvCurrencyEcho2 = null;
    target.tvCurrencyEcho3 = null;
    target.tvCurrencyEcho4 = null;

    // Each anonymous listener captured target, so clearing the listeners on the stored views
    // breaks the link from the views back to the activity. The private references are then dropped
    // too.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgQusCurrPubView.setOnClickListener(null);
    imgQusCurrPubView = null;
    imgQusPrePubView.setOnClickListener(null);
    imgQusPrePubView = null;
    imgQusPriPubView.setOnClickListener(null);
    imgQusPriPubView = null;
    imgQusMiniPubView.setOnClickListener(null);
    imgQusMiniPubView = null;
    imgQusMaxiPubView.setOnClickListener(null);
    imgQusMaxiPubView = null;
    rlPayPubView.setOnClickListener(null);
    rlPayPubView = null;
    btPubView.setOnClickListener(null);
    btPubView = null;
    rlNuCurrencyPubSSView.setOnClickListener(null);
    rlNuCurrencyPubSSView = null;
    imgMinQusPriPubView.setOnClickListener(null);
    imgMinQusPriPubView = null;
    rlCurrencyPubView.setOnClickListener(null);
    rlCurrencyPubView = null;
    imgQusPayPubView.setOnClickListener(null);
    imgQusPayPubView = null;

    // target is cleared last, after everything that reads it, and this makes any later unbind call
    // fail at the check above.
    this.target = null;
  }
}
