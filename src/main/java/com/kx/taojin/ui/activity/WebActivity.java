/*
 * Loads the "url" extra in a WebView under a title bar. start packs url and title into the intent;
 * when the title is null or empty, the bar starts blank and takes the title the page reports.
 */
package com.kx.taojin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.commonlibrary.views.titlebar.TitleBar;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;

/**
 * 网页：用户协议、隐私政策等，标题为空时显示网页自身的标题
 */
public class WebActivity extends BaseActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        final TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        String title = getIntent().getStringExtra("title");
        // Kept final so the chrome client below can tell whether the caller supplied a title.
        final boolean pageTitle = TextUtils.isEmpty(title);
        titleBar.setTitle(pageTitle ? "" : title);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String received) {
                // A caller-supplied title is never overwritten by the page's own title.
                if (pageTitle && received != null) {
                    titleBar.setTitle(received);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
