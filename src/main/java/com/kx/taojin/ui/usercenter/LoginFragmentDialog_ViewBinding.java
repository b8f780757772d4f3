/*
 * Binds a LoginFragmentDialog's view fields and click handling to a view tree, and later undoes
 * that binding. The constructor looks up each required view by id and stores typed references on
 * the target. It also gives three views debouncing click listeners that all call
 * target.onViewClicked. Those three views are kept here as well, so unbind can detach their
 * listeners. unbind may run once; after it, the target holds no view references.
 */
package com.kx.taojin.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.ToggleEnableButton;
import com.app.commonlibrary.views.clearedittext.ClearAbleEditText;
import com.kx.taojin.R;

public class LoginFragmentDialog_ViewBinding implements Unbinder {
  private LoginFragmentDialog target;

  /**
   * Kept only so unbind can remove its listener; the same view is also stored on the target as
   * mBtnNext.
   */
  private View btnNextView;

  private View txtLostPasswordView;

  private View layoutOnlineServiceView;

  @UiThread
  public LoginFragmentDialog_ViewBinding(final LoginFragmentDialog target, View source) {
    this.target = target;

    target.fEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'fEditMobile'", ClearAbleEditText.class);
    target.mEdtPassWord = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEdtPassWord'", EditText.class);
    target.mCheckBoxTextViewHideShow = Utils.findRequiredViewAsType(source, R.id.checkbox_textview_hide_show, "field 'mCheckBoxTextViewHideShow'", CheckBox.class);
    View view;
    // findRequiredView throws if the id is not in the source tree, so the layout must contain
    // every id looked up here. The description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", ToggleEnableButton.class);
    btnNextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All three
    // clickable views share onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lost_password, "field 'fTxtLostPassword' and method 'onViewClicked'");
    target.fTxtLostPassword = Utils.castView(view, R.id.txt_lost_password, "field 'fTxtLostPassword'", TextView.class);
    txtLostPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'fTvService'", TextView.class);
    target.fView = Utils.findRequiredView(source, R.id.view, "field 'fView'");
    // This view only gets a click handler and has no field on the target, so this binding holds
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.layout_online_service, "method 'onViewClicked'");
    layoutOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragmentDialog target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.fEditMobile = null;
    target.mEdtPassWord = null;
    target.mCheckBoxTextViewHideShow = null;
    target.mBtnNext = null;
    target.fTxtLostPassword = null;
    target.fTvService = null;
    target.fView = null;

    // The anonymous listeners capture target, so leaving them attached would keep the target
    // reachable from these views.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    txtLostPasswordView.setOnClickListener(null);
    txtLostPasswordView = null;
    layoutOnlineServiceView.setOnClickListener(null);
    layoutOnlineServiceView = null;
  }
}
