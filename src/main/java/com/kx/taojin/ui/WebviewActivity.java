/*
 * Shows the page named by the URL extra in a WebView with JavaScript on, exposing JavascriptBridge
 * to pages as "Android". Links to the same host as that URL load in place; any other link,
 * including custom schemes, goes to an ACTION_VIEW intent. Bridge calls open the recharge, login,
 * main or product screens.
 */
package com.kx.taojin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.zmbb.BaseBrowserFragment;

public class WebviewActivity extends AppCompatActivity {
    /**
     * The starting URL, which isSameHost compares against; the WebViewClient parameter of the same
     * name shadows it.
     */
    private String url;
    @BindView(R.id.wb)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chasen_web_view);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("URL");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavascriptBridge(), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ((url.startsWith("http") || url.startsWith("https")) && isSameHost(url)) {
                    //注意！！！ 在WebViewClient监听url，当页面跳转逻辑为同一站点的http或https时候我们使用webView.loadUrl加载链接
                    view.loadUrl(url);
                } else {
                    //如果不进入都loadUrl中，那么会走到这来，这里是处理自定义Schema协议及其他站点的链接
                    //使用Intent.ACTION_VIEW打开
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    /**
     * Compares hosts ignoring letter case; a URL with no host never matches.
     */
    private boolean isSameHost(String target) {
        String host = Uri.parse(target).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Each method ignores its string argument and starts an activity.
     */
    public class JavascriptBridge {

        @JavascriptInterface
        public void recharge(String value) {
            Intent intent = new Intent(WebviewActivity.this, RechargeActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void login(String value) {
            Intent intent = new Intent(WebviewActivity.this, LoginAndRegisterActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goMain(String value) {
            Intent intent = new Intent(WebviewActivity.this, MainActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goProductK(String value) {
            Intent intent = ProductDetailActivity_KXGJJ.createIntent(WebviewActivity.this, "NI");
            startActivity(intent);
        }

        @JavascriptInterface
        public void startBrowerHomeTransaction(String value){
            // The "1" extra is what MainActivity.onStart checks before it selects tab 2.
            startActivity(new Intent(WebviewActivity.this, MainActivity.class).putExtra("BrowerHomeTransaction", "1"));
        }

        @JavascriptInterface
        public String getAlipayH5PayData() {
            return BaseBrowserFragment.alipayH5PayData;
        }
    }
}
