/*
 * Application subclass that stores itself in a static field in onCreate, then sets up the toast
 * layout, the Reservoir cache, network utilities and push. getInstance and getContext read that
 * field, so calling them before onCreate returns null or throws. It also holds a current Activity
 * reference that callers set.
 */
package com.kx.taojin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.receiver.JPushManager;
import com.kx.taojin.util.UserSession;

/**
 * 应用入口：推送、提示、缓存、网络监听和在线客服的初始化，以及当前页面的记录。
 */
public class ApplicationEntrance extends Application {

    private static ApplicationEntrance instance;

    private Activity currentActivity;

    public static ApplicationEntrance getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastHelper.setup(this, R.layout.toast_view, R.id.toast_text);
        com.anupcowkur.reservoir.Reservoir.init(this);
        com.blankj.utilcode.util.NetworkUtils.init(this);
        JPushManager.init(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * 登录失效或退出：清除本地的登录信息
     */
    public void clearLoginState() {
        // Only the stored user info is cleared; currentActivity and other state stay as they are.
        UserSession.UserInfoHolder.clearUserInfo();
    }
}
