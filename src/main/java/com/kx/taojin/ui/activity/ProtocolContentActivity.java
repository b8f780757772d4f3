/*
 * Shows text handed in by the caller: onCreate sets the protocol layout, then puts the launching
 * intent's "content" string extra into the text view.
 */
package com.kx.taojin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;

import butterknife.ButterKnife;

/**
 * 协议内容：显示传入的协议文字
 */
public class ProtocolContentActivity extends BaseActivity {

    TextView txtProtocolContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_content);
        ButterKnife.bind(this);
        // Without a "content" extra, getStringExtra returns null.
        txtProtocolContent.setText(getIntent().getStringExtra("content"));
    }
}
