/*
 * Shows a QR code for a recharge URL passed as an intent extra, with a description built from the
 * channel extra, and closes when the complete button is tapped. When the channel is "QQ", the URL
 * is also opened in WebActivity. Resume and pause are reported to the Umeng analytics agent.
 */
package com.kx.taojin.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.util.QrCodeUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 微信充值
 */
public class WXRechargeActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.tv_desc)
    TextView mDesc;

    private String rechargeUrl;
    /**
     * Starts as an empty string, not null, for intents that carry no channel extra.
     */
    private String rechargeChannel = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_recharge);
        ButterKnife.bind(this);
        removeLoadingPage();
    }

    /**
     * Reads both extras, opens the web page if the channel asks for it, then renders the QR code
     * and the description.
     */
    private void removeLoadingPage() {
        Intent intent = getIntent();
        if (intent.hasExtra("recharge_url")) {
            rechargeUrl = intent.getStringExtra("recharge_url");
        }
        if (intent.hasExtra("recharge_channel")) {
            rechargeChannel = intent.getStringExtra("recharge_channel");
        }
        // The QQ channel opens the URL in WebActivity but falls through, so the QR code is still
        // drawn on this screen behind it.
        if ("QQ".equals(rechargeChannel)) {
            WebActivity.start(this, rechargeUrl, "");
        }
        // The 350 by 350 QR bitmap is built only when a URL arrived; otherwise the image view
        // keeps what the layout gives it.
        if (!TextUtils.isEmpty(rechargeUrl)) {
            Bitmap qrBitmap = QrCodeUtil.createQrBitmap(rechargeUrl, 350, 350);
            mImg.setImageBitmap(qrBitmap);
        }
        mDesc.setText(String.format("", rechargeChannel));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics SDK can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.tv_complete_recharge)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete_recharge:
                finish();
                break;
        }
    }
}
