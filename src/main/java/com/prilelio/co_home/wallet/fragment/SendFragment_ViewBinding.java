/*
 * Connects SendFragment to its layout. The constructor finds the eight views in the source view,
 * stores them in the fragment's fields, and sends clicks on four of them to the fragment's onClick
 * through debouncing listeners. unbind reverses this by clearing the fields, removing the
 * listeners and dropping the fragment, and it may run only once.
 */
package com.prilelio.co_home.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilelio.co_home.R;

public class SendFragment_ViewBinding<T extends SendFragment> implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View imgQueWallView;

  private View imgScanWallView;

  private View btOkSendWallView;

  private View tvForgetPassWallView;

  @UiThread
  public SendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with a message naming the field
    // and method; castView throws if the view has a different type.
    view = Utils.findRequiredView(source, R.id.imgQueWall, "field 'imgQueWall' and method 'onClick'");
    target.imgQueWall = Utils.castView(view, R.id.imgQueWall, "field 'imgQueWall'", ImageView.class);
    imgQueWallView = view;
    // The debouncing listener ignores further clicks, on any debounced view, until a re-enable
    // posted to the main thread runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgScanWall, "field 'imgScanWall' and method 'onClick'");
    target.imgScanWall = Utils.castView(view, R.id.imgScanWall, "field 'imgScanWall'", ImageView.class);
    imgScanWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and type-checked in a single call.
    target.etLocSendWall = Utils.findRequiredViewAsType(source, R.id.etLocSendWall, "field 'etLocSendWall'", EditText.class);
    target.etLocAmountWall = Utils.findRequiredViewAsType(source, R.id.etLocAmountWall, "field 'etLocAmountWall'", EditText.class);
    target.etPasswordWall = Utils.findRequiredViewAsType(source, R.id.etPasswordWall, "field 'etPasswordWall'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btOkSendWall, "field 'btOkSendWall' and method 'onClick'");
    target.btOkSendWall = Utils.castView(view, R.id.btOkSendWall, "field 'btOkSendWall'", Button.class);
    btOkSendWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassWall, "field 'tvForgetPassWall' and method 'onClick'");
    target.tvForgetPassWall = Utils.castView(view, R.id.tvForgetPassWall, "field 'tvForgetPassWall'", TextView.class);
    tvForgetPassWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRemarkWall = Utils.findRequiredViewAsType(source, R.id.etRemarkWall, "field 'etRemarkWall'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgQueWall = null;
    target.imgScanWall = null;
    target.etLocSendWall = null;
    target.etLocAmountWall = null;
    target.etPasswordWall = null;
    target.btOkSendWall = null;
    target.tvForgetPassWall = null;
    target.etRemarkWall = null;

    // Removing the listeners drops the views' references to the fragment through those listeners.
    imgQueWallView.setOnClickListener(null);
    imgQueWallView = null;
    imgScanWallView.setOnClickListener(null);
    imgScanWallView = null;
    btOkSendWallView.setOnClickListener(null);
    btOkSendWallView = null;
    tvForgetPassWallView.setOnClickListener(null);
    tvForgetPassWallView = null;

    this.target = null;
  }
}
