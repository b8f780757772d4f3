/*
 * Connects FirstRechargeDialog to its layout by finding the iv and close views, assigning them to
 * the dialog's fields and sending their clicks to onAdvClick and onCloseClick. The constructor
 * does all of the wiring, and unbind clears the fields and both listeners. A binding can be
 * unbound only once.
 */
package com.kx.taojin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class FirstRechargeDialog_ViewBinding implements Unbinder {
  private FirstRechargeDialog target;

  private View imageViewClick;

  private View closeViewClick;

  @UiThread
  public FirstRechargeDialog_ViewBinding(final FirstRechargeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated layout lacks this id; the message names the field and method that
    // rely on it.
    view = Utils.findRequiredView(source, R.id.iv, "field 'imageView' and method 'onAdvClick'");
    target.imageView = Utils.castView(view, R.id.iv, "field 'imageView'", ImageView.class);
    // Held so that unbind can detach the click listener from this exact view.
    imageViewClick = view;
    // The debouncing listener ignores clicks that come in right after a handled one, which keeps a
    // quick double tap from opening RechargeActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'closeIv' and method 'onCloseClick'");
    target.closeIv = Utils.castView(view, R.id.close, "field 'closeIv'", ImageView.class);
    closeViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstRechargeDialog target = this.target;
    // After the first unbind, target is null, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.closeIv = null;

    // Detaching the listeners keeps later clicks on these views from calling into the dialog.
    imageViewClick.setOnClickListener(null);
    imageViewClick = null;
    closeViewClick.setOnClickListener(null);
    closeViewClick = null;
  }
}
