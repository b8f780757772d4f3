package com.kx.taojin.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

/**
 * Connects a TitleBarMenuLayout to its inflated views. It stores menu_layout in the target's field
 * and gives the back view a debounced click listener that calls onBackClick. unbind undoes both.
 * The lookups throw if either id is absent from the source view.
 */
public class TitleBarMenuLayout_ViewBinding implements Unbinder {
  private TitleBarMenuLayout target;

  private View backView;

  @UiThread
  public TitleBarMenuLayout_ViewBinding(final TitleBarMenuLayout target, View source) {
    this.target = target;

    View view;
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBarMenuLayout target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLayout = null;

    // Clearing the listener drops the back view's reference to the target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
