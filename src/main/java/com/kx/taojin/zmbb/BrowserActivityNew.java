/*
 * Hosts CustomBrowserFragment in a simpler variant with no comment bar or share dialog and a fixed
 * title text, "财经日历". onCreate records the open time, and onDestroy reports a page-view event with
 * open and close times, but only if the title still shows that fixed text. onUrl ignores the
 * page's own title and always sets that text. setupTitleBar sets it too for nav modes other than
 * "0" and "1", so the report depends on one of these having run.
 */
package com.kx.taojin.zmbb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseFragmentActivity;
import com.kx.taojin.util.ReportUtils;
import com.umeng.socialize.UMShareAPI;

public class BrowserActivityNew extends BaseFragmentActivity implements View.OnClickListener
        , BaseBrowserFragment.TitleListener {

    private RelativeLayout titleBarLayout;
    private TextView rightTitleButton;//加载右部按钮
    private CustomBrowserFragment browserFragment;
    private TextView titleView;
    private ImageView backButton;
    private String jumpUri;
    private String navMode;
    private String shareScript;//右部按钮按下后，调用的javascript
    private String url = "";
    /**
     * Open time, set in onCreate and reported with the close time in onDestroy.
     */
    private String startTime;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_layout_new);
        context = this;
        startTime = ReportUtils.currentDateTime();
        try {
            titleBarLayout = findViewById(R.id.web_title_bar_layout);
            titleView = findViewById(R.id.title);
            backButton = findViewById(R.id.iv_back);
            rightTitleButton = findViewById(R.id.right_title_js_btn);
            findViewById(R.id.tv_close).setOnClickListener(this);
            rightTitleButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            titleView.setText("正在载入");
            Intent intent = getIntent();
            // Adds a new fragment on first creation and reuses the restored "single_pane" fragment
            // after recreation, which avoids a duplicate.
            if (savedInstanceState == null) {
                browserFragment = new CustomBrowserFragment();
                browserFragment.setArguments(buildFragmentArguments(intent));
                getSupportFragmentManager().beginTransaction().add(R.id.root_container2, browserFragment, "single_pane").commit();
            } else {
                browserFragment = (CustomBrowserFragment) getSupportFragmentManager().findFragmentByTag("single_pane");
            }
            browserFragment.setUrlCallback(this);
            setupTitleBar();
            jumpUri = getIntent().getStringExtra("jumpuri");
            // The right_btn_title parameter of the "jumpuri" extra replaces the button text only
            // when it is non-empty.
            String rightButtonTitle = UrlUtils.parse(jumpUri).get("right_btn_title");//url传递的标题;
            if (!TextUtils.isEmpty(rightButtonTitle)) {//标题不空;
                rightTitleButton.setText(rightButtonTitle);
            }
        } catch (Exception e) {

        }
    }

    private void setupTitleBar() {
        if (null != getActionBar()) {
            getActionBar().hide();
        }
        Intent intent = getIntent();
        navMode = intent.getStringExtra("nav");
        url = intent.getStringExtra("url");
        // A missing "nav" extra defaults to "1", which shows the title bar.
        if (TextUtils.isEmpty(navMode)) {
            navMode = "1";
        }

        if ("1".equals(navMode)) {
            titleBarLayout.setVisibility(View.VISIBLE);
        } else {
            // For any mode except "1" the web root's top margin is set to 0; "0" hides the bar,
            // other values show it with the fixed title.
            View root = findViewById(R.id.root_layout2);
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) root.getLayoutParams();
            layoutParam.topMargin = 0;

            if ("0".equals(navMode)) {
                titleBarLayout.setVisibility(View.GONE);
            } else {
                titleBarLayout.setVisibility(View.VISIBLE);
                titleView.setText("财经日历");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ClickUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The title still shows "正在载入" unless onUrl or setupTitleBar set the fixed text, and in
        // that case no event is sent.
        if ("财经日历".equals(titleView.getText())) {
            ReportUtils.reportEventBasic(context, "home_calendar", "view", "home_calendar_view_time", "用户离开财经日历页面时", "财经日历的页面浏览事件", startTime, ReportUtils.currentDateTime());
        }
    }

    @Override
    public void onClick(View view) {
        // The view IDs differ, so only one of these separate checks matches; back finishes when
        // there is no fragment, no WebView or no history.
        if (view.getId() == R.id.iv_back) {
            if (browserFragment == null) {
                finish();
                return;
            }
            WebView webView = browserFragment.getWebView();
            if (webView == null) {
                finish();
                return;
            }
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
        if (view.getId() == R.id.tv_close) {
            finish();
        }
        if (view.getId() == R.id.right_title_js_btn) {//右侧按钮加载回调。
            if (browserFragment != null) {
                WebView webView = browserFragment.getWebView();
                // Calls the page's openNativeShareWin JavaScript function, provided the WebView
                // exists.
                shareScript = "javascript:(function() { openNativeShareWin()})()";
                if (webView != null) {
                    webView.loadUrl(shareScript);
                }
            }

        }

    }

    @Override
    public void onUrl(String title) {
        titleView.setText("财经日历");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        boolean result = true;
        if (browserFragment != null) {
            WebView webView = browserFragment.getWebView();
            // Back is consumed as history back or finish; other keys, and all keys when there is
            // no fragment, go to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

                result = true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
