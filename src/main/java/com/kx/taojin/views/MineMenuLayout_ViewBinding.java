/*
 * Binds the four menu views of a MineMenuLayout from a source view and later clears them. The
 * constructor fills the target's fields and unbind nulls them again, so unbind must follow
 * construction and can succeed only once.
 */
package com.kx.taojin.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class MineMenuLayout_ViewBinding implements Unbinder {
  private MineMenuLayout target;

  @UiThread
  public MineMenuLayout_ViewBinding(MineMenuLayout target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // requested class, so the layout must hold all four ids.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.mine_menu_icon, "field \'iconIv\'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.mine_menu_title, "field \'titleTv\'", TextView.class);
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.mine_menu_version_name, "field \'versionNameTv\'", TextView.class);
    target.versionTipTv = Utils.findRequiredViewAsType(source, R.id.mine_menu_version_tip, "field \'versionTipTv\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMenuLayout target = this.target;
    // A second unbind is rejected here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.titleTv = null;
    target.versionNameTv = null;
    target.versionTipTv = null;
  }
}
