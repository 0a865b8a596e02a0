/*
 * Connects ReceiveFragment to its inflated layout. The constructor finds each required view by id,
 * stores it in the fragment's matching field, and routes clicks on the three clickable views to
 * the fragment's onClick. unbind clears those fields and listeners. It can run only once, because
 * a second call finds target null and throws.
 */
package com.prilelio.co_home.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilelio.co_home.R;

public class ReceiveFragment_ViewBinding<T extends ReceiveFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the question icon.
   */
  private View view2131362418;

  /**
   * Kept so unbind can remove the click listener from the QR image.
   */
  private View view2131362414;

  /**
   * Kept so unbind can remove the click listener from the copy button.
   */
  private View view2131362416;

  @UiThread
  public ReceiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a layout
    // mismatch fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.imgReWaQus, "field 'imgReWaQus' and method 'onClick'");
    target.imgReWaQus = Utils.castView(view, R.id.imgReWaQus, "field 'imgReWaQus'", ImageView.class);
    view2131362418 = view;
    // A DebouncingOnClickListener ignores rapid repeat taps, so a double tap doesn't run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCodeLocWall = Utils.findRequiredViewAsType(source, R.id.tvCodeLocWall, "field 'tvCodeLocWall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgCodeWall, "field 'imgCodeWall' and method 'onClick'");
    target.imgCodeWall = Utils.castView(view, R.id.imgCodeWall, "field 'imgCodeWall'", ImageView.class);
    view2131362414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCopyWall, "field 'btCopyWall' and method 'onClick'");
    target.btCopyWall = Utils.castView(view, R.id.btCopyWall, "field 'btCopyWall'", Button.class);
    view2131362416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgReWaQus = null;
    target.tvCodeLocWall = null;
    target.imgCodeWall = null;
    target.btCopyWall = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    view2131362418.setOnClickListener(null);
    view2131362418 = null;
    view2131362414.setOnClickListener(null);
    view2131362414 = null;
    view2131362416.setOnClickListener(null);
    view2131362416 = null;

    this.target = null;
  }
}
