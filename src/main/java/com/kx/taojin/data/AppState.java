/*
 * Process-wide static settings. The static block gives ysfOptions a default UICustomization, so
 * later code can set style fields on it without a null check.
 */
package com.kx.taojin.data;

import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.YSFOptions;

/**
 * 应用级状态：在线客服（七鱼）的配置、首页交易模式等。
 */
public class AppState {

    /** 在线客服的配置，界面样式在 MainActivity 与登录、注册后设置；在此之前用默认样式 */
    public static YSFOptions ysfOptions = new YSFOptions();

    static {
        ysfOptions.uiCustomization = new UICustomization();
    }

    /** 登录注册弹窗的初始页：0 为登录 */
    public static int tradeMode;

    /** 分时、K线页面未指定类型时使用 */
    public static String defaultTypeCode;

    public static boolean isInitialized;
}
