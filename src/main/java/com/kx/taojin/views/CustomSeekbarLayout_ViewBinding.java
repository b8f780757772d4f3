/*
 * ButterKnife binding that looks up the seek bar, tip container and tip text in the given source
 * view, assigns them to the layout's fields, and clears them again on unbind.
 */
package com.kx.taojin.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class CustomSeekbarLayout_ViewBinding implements Unbinder {
  private CustomSeekbarLayout target;

  @UiThread
  public CustomSeekbarLayout_ViewBinding(CustomSeekbarLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, naming the field in
    // the message.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.chasen_seekbar, "field 'seekBar'", SeekBar.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", ViewGroup.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.seebar_tip, "field 'tipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSeekbarLayout target = this.target;
    // A second unbind throws because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.tipLayout = null;
    target.tipTv = null;
  }
}
