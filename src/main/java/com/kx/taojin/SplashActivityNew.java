/*
 * Sends the launch to GuideActivity on first launch, or to MainActivity otherwise, then finishes
 * so Back does not return here. It first resets the IS_HIDE preference to false, and on first
 * launch also stores "1" as is_first_lead_position.
 */
package com.kx.taojin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.trade.GuideActivity;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.util.tools.AppUtils;

/**
 * 启动页：首次启动进入引导页，之后直接进入首页
 */
public class SplashActivityNew extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpUtils.saveBoolean(this, "IS_HIDE", false);
        if (AppUtils.isFirstLaunch()) {
            SpUtils.saveString(this, "is_first_lead_position", "1");
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
