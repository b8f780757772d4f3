/*
 * Settings screen offering a trade-password reset, a login-password reset and logout. onCreate
 * reads a stored fund_password flag to decide whether the trade-password row is shown. The two
 * reset rows both open ResetPwdActivity, marked with a reset_pwd extra of 1 or 2. Logout asks for
 * confirmation first, then clears the session, local user data and Unicorn state before closing.
 * onResume and onPause forward to MobclickAgent so analytics sessions start and stop with the
 * screen.
 */
package com.kx.taojin.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.dialog.PromptDialog;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {

    /**
     * Only usable after ButterKnife.bind in onCreate; it is null before that call.
     */
    @BindView(R.id.tv_reset_transaction_pwd)
    TextView tv_reset_transaction_pwd;

    private int fundPasswordState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // bind must follow setContentView, or the ids would not resolve in the view tree.
        ButterKnife.bind(this);

        //获取资金密码设置状态
        fundPasswordState = SpUtils.getInt(ApplicationEntrance.getContext(), "fund_password", 0);
        if (!TextUtils.isEmpty(String.valueOf(fundPasswordState))) {
            // SpUtils returns 0 when nothing is stored, so a fresh install hides the row; 1
            // relabels it, and any other number leaves it visible with its layout text.
            if (fundPasswordState == 1) {
                tv_reset_transaction_pwd.setText("重置交易密码");

            } else if (fundPasswordState == 0) {
                tv_reset_transaction_pwd.setVisibility(View.GONE);

            }
        }
    }

    /**
     * One handler serves three ids; a fresh Intent is built on every click, but only the two reset
     * cases use it.
     */
    @OnClick({R.id.tv_reset_transaction_pwd, R.id.tv_reset_login_pwd, R.id.logout})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_reset_transaction_pwd:
                // reset_pwd separates the two paths into ResetPwdActivity: 1 from the transaction
                // row here, 2 from the login row below.
                intent.putExtra("reset_pwd", 1);
                intent.setClass(this,ResetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_reset_login_pwd:
                intent.putExtra("reset_pwd", 2);
                intent.setClass(this, ResetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.logout:
                // Logout is confirmed through a dialog first; nothing is cleared until its
                // positive button is pressed.
                removeLoadingPage();
                break;
            default:
                break;
        }
    }
    private void removeLoadingPage() {
        // Cancelable and cancel-on-touch-outside, so pressing back or tapping outside acts like
        // 取消: the dialog closes and the user stays signed in.
        PromptDialog.builder(this)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleStyle("退出登录", R.color.color_ff9300, R.dimen.dimen_18sp)
                .setMessageStyle("确定退出登录?", R.color.color_323232, R.dimen.dimen_16sp)
                .setNegativeStyle(R.dimen.dimen_18sp, R.color.color_878787, R.color.white)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveStyle(R.dimen.dimen_18sp, R.color.white, R.color.main_purple)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The in-memory session is cleared before AppUtils wipes stored user data,
                        // then the Unicorn cache and login are dropped, four tracker events are
                        // sent, and finish closes the settings screen.
                        ToastHelper.showMessage(getResources().getString(R.string.toast_outlogin_success));
                        UserSession.UserInfoHolder.clearUserInfo();
                        AppUtils.clearUserData(SettingActivity.this);
                        //退出七鱼
                        Unicorn.clearCache();
                        Unicorn.logout();
                        EventTracker.post(73);
                        EventTracker.post(113);
                        EventTracker.post(116);
                        EventTracker.post(6);
                        finish();
                    }
                })
                .build()
                .show();
    }

    /**
     * MobclickAgent calls are paired: each onResume here is matched by the onPause call below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
