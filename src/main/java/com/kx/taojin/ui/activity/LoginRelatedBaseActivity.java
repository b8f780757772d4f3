package com.kx.taojin.ui.activity;

import com.kx.taojin.base.BaseActivity;

/**
 * 登录相关界面（登录、注册、找回密码）的基类：AppUtils.isLoginPageTop 据此判断登录界面是否在栈顶
 */
public abstract class LoginRelatedBaseActivity extends BaseActivity {
}
