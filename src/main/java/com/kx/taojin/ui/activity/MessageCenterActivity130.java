/*
 * Only sets the message-centre layout; there is no view binding and no pager or tab setup.
 */
package com.kx.taojin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;

/**
 * 消息中心界面
 */

public class MessageCenterActivity130 extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center_130);

    }
}
