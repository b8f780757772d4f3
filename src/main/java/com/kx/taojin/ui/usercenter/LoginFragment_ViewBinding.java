/*
 * Binds a LoginFragment's views to a view tree and routes clicks from four views to
 * target.onViewClicked. Every lookup is required, so a layout missing any of these ids fails while
 * the binding is built. The four clickable views are held in fields here, and unbind detaches
 * their listeners and nulls every field it set on the target. The binding is single-use, and
 * calling unbind twice throws IllegalStateException.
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

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Holds the clickable views separately from the target's fields so their listeners can be
   * removed in unbind. The layout_online_service view has no target field at all.
   */
  private View btnNextView;

  private View txtLostPasswordView;

  private View tvToMainView;

  private View layoutOnlineServiceView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.fEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'fEditMobile'", ClearAbleEditText.class);
    target.mEdtPassWord = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEdtPassWord'", EditText.class);
    target.mCheckBoxTextViewHideShow = Utils.findRequiredViewAsType(source, R.id.checkbox_textview_hide_show, "field 'mCheckBoxTextViewHideShow'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    // castView checks that the found view is a ToggleEnableButton and reports the field name if it
    // is not. The plain View is kept for listener removal.
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", ToggleEnableButton.class);
    btnNextView = view;
    // Each listener captures the final target parameter rather than this.target, so clicks still
    // reach the fragment through this reference until unbind removes the listener.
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
    // The tv_tomain view is the only clickable view bound here but not in the dialog variant.
    // onViewClicked must also handle its id.
    view = Utils.findRequiredView(source, R.id.tv_tomain, "field 'tv_tomain' and method 'onViewClicked'");
    target.tv_tomain = Utils.castView(view, R.id.tv_tomain, "field 'tv_tomain'", TextView.class);
    tvToMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    LoginFragment target = this.target;
    // Guards against double unbinding, because this.target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.fEditMobile = null;
    target.mEdtPassWord = null;
    target.mCheckBoxTextViewHideShow = null;
    target.mBtnNext = null;
    target.fTxtLostPassword = null;
    target.fTvService = null;
    target.tv_tomain = null;

    // Detaching happens after the target's fields are cleared. The local copies of the views are
    // still needed for this step.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    txtLostPasswordView.setOnClickListener(null);
    txtLostPasswordView = null;
    tvToMainView.setOnClickListener(null);
    tvToMainView = null;
    layoutOnlineServiceView.setOnClickListener(null);
    layoutOnlineServiceView = null;
  }
}
