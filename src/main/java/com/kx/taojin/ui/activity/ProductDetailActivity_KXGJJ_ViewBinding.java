/*
 * Sets titleBar of ProductDetailActivity_KXGJJ from the view with id titlebar and nulls it on
 * unbind.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.titlebar.TitleBar;
import com.kx.taojin.R;

public class ProductDetailActivity_KXGJJ_ViewBinding implements Unbinder {
  private ProductDetailActivity_KXGJJ target;

  @UiThread
  public ProductDetailActivity_KXGJJ_ViewBinding(ProductDetailActivity_KXGJJ target,
      View source) {
    this.target = target;

    // Throws when the view is absent or of another type, naming the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity_KXGJJ target = this.target;
    // Unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
