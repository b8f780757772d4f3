/*
 * Wires the views of a RechargeActivity layout into that activity's fields and sends clicks on two
 * of them to its onViewClicked method, then undoes all of it in unbind. The constructor looks up
 * each view by id in the given source view and assigns it to the target. It also keeps the two
 * clickable views in its own fields, so unbind can detach their listeners after the activity's
 * fields are cleared. The target reference doubles as the "still bound" flag, so each binding can
 * be unbound only once.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.NoScrollGridView.NoScrollGridView;
import com.app.commonlibrary.views.clearedittext.ClearAbleEditText;
import com.app.commonlibrary.views.titlebar.TitleBar;
import com.kx.taojin.R;
import com.kx.taojin.views.NoListView.NoListView;
import com.kx.taojin.views.SmartScrollView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept only so unbind can remove the click listener; it is the same view that is assigned to
   * mLayoutRechargeActivity.
   */
  private View layoutRechargeActivityView;

  /**
   * Kept only so unbind can remove the click listener from the recharge button view.
   */
  private View toRechargeBtnView;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has the wrong
    // type, so a layout change that drops one of these ids fails here when the binding is built.
    target.mListRechargeChannel = Utils.findRequiredViewAsType(source, R.id.list_recharge_channel, "field 'mListRechargeChannel'", NoListView.class);
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEditMoney'", ClearAbleEditText.class);
    target.noGridView = Utils.findRequiredViewAsType(source, R.id.noGridView, "field 'noGridView'", NoScrollGridView.class);
    // The view is first looked up untyped so the same reference can be cast for the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.layout_recharge_activity, "field 'mLayoutRechargeActivity' and method 'onViewClicked'");
    target.mLayoutRechargeActivity = Utils.castView(view, R.id.layout_recharge_activity, "field 'mLayoutRechargeActivity'", LinearLayout.class);
    layoutRechargeActivityView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the current one is
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mActivityDesc = Utils.findRequiredViewAsType(source, R.id.tv_recharge_activity_desc, "field 'mActivityDesc'", TextView.class);
    target.mTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'", TextView.class);
    target.mCheckBoxMoney = Utils.findRequiredViewAsType(source, R.id.cb_money, "field 'mCheckBoxMoney'", CheckBox.class);
    target.mLayoutOtherMoney = Utils.findRequiredViewAsType(source, R.id.layout_other_money, "field 'mLayoutOtherMoney'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", SmartScrollView.class);
    target.relRechargeHint = Utils.findRequiredViewAsType(source, R.id.rel_Recharge_hint, "field 'relRechargeHint'", RelativeLayout.class);
    target.txtRechargeHintContent = Utils.findRequiredViewAsType(source, R.id.txt_recharge_hint_content, "field 'txtRechargeHintContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_recharge_btn, "field 'mToRechargeBtn' and method 'onViewClicked'");
    // Assigned as a plain View without a cast, so any view type at this id satisfies the field.
    target.mToRechargeBtn = view;
    toRechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is nulled, so the fields below can still
    // be cleared through it.
    RechargeActivity target = this.target;
    // A second call finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRechargeChannel = null;
    target.mEditMoney = null;
    target.noGridView = null;
    target.mLayoutRechargeActivity = null;
    target.mActivityDesc = null;
    target.mTvRechargeMoney = null;
    target.mCheckBoxMoney = null;
    target.mLayoutOtherMoney = null;
    target.mTitleBar = null;
    target.scrollView = null;
    target.relRechargeHint = null;
    target.txtRechargeHintContent = null;
    target.mToRechargeBtn = null;

    // Listeners are removed after the fields are cleared, because the anonymous listeners hold the
    // target activity.
    layoutRechargeActivityView.setOnClickListener(null);
    layoutRechargeActivityView = null;
    toRechargeBtnView.setOnClickListener(null);
    toRechargeBtnView = null;
  }
}
