/*
 * Shows a dated web page in a WebView that is inflated only once and kept in the cached rootView.
 * On the first onCreateView, removeLoadingPage looks up the WebView, then createLoadingPage
 * configures its settings, URL handling and downloads before loading a URL built from today's
 * date. The WebView is held in a static field, so all instances of this fragment share it. In
 * onDestroy it is paused, emptied, destroyed and set to null. onResume and onPause bracket the
 * page for MobclickAgent analytics.
 */
package com.kx.taojin.ui.trade;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kx.taojin.R;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeFragment extends CommonFragment {
    /**
     * Inflated with a null parent and returned again on later onCreateView calls, so the page is
     * set up and loaded only once per fragment instance.
     */
    private View rootView; // 缓存Fragment view
    @SuppressLint("StaticFieldLeak")
    public static WebView webView = null;
    /**
     * Set in createLoadingPage to the fixed base address followed by eight date digits: four for
     * the year, then two each for month and day.
     */
    private String url = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /* 因为 Fragment 被缓存了，所以只在第一次创建 View*/
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_header, null);
            removeLoadingPage();
        }
        return rootView;
    }

    private void removeLoadingPage() {
        // Must run before createLoadingPage, which uses webView without a null check.
        webView = (WebView) rootView.findViewById(R.id.web);
        createLoadingPage();
    }

    @SuppressLint("JavascriptInterface")
    private void createLoadingPage() {
        url = "https://rili-d.jin10.com/open.php/";
        // The date comes from the device clock in the default time zone, so the requested page
        // changes at local midnight.
        url += new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        // setMixedContentMode exists only from API 21; compatibility mode lets the HTTPS page load
        // some plain HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings webSettings = webView.getSettings();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The cache mode is chosen once, when the page is created. When offline,
        // LOAD_CACHE_ELSE_NETWORK serves stored copies even if they have expired; when online,
        // normal cache rules apply. A later change in connectivity does not switch the mode.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //设置使webView支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置对网页支持的默认解码，以防打开的网页内容乱码
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置Web视图
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持JavaScript打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        //当加载的页面的比WebView本身还宽时，缩小内容以适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        //缓存配置
        String appCacheDir = getActivity().getFilesDir().getAbsolutePath() + "cache/";
        //设置缓存路径
        webSettings.setAppCachePath(appCacheDir);
        //设置缓存大小,20M
        webSettings.setAppCacheMaxSize(1024 * 1024 * 20);
        //设置数据库路径
        webSettings.setDatabasePath(appCacheDir);
        //都是开启缓存API
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        //隐藏webview缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //保存表单数据
        webSettings.setSaveFormData(true);
        //访问文件
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //设置H5 WebView监听
        webView.setWebViewClient(new WebViewClient() {
            // WebViewClient's base implementation of this overload forwards to the String overload
            // below, so both routes get the same URL handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        //非http链接交给外部应用处理
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing any explicit component makes the system pick the handler by the
                        // URL's scheme alone.
                        intent.setComponent(null);
                        startActivity(intent);
                        return true;
                    }
                    view.loadUrl(url);
                    return true;
                } catch (Exception e) {
                }
                // Reached only if starting the activity or loading threw, for example when no app
                // handles the scheme; a non-web url is then consumed, an http url is left to the WebView.
                return !url.startsWith("http:") && !url.startsWith("https:");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images stay blocked from the start of each page until onPageFinished
                // lifts the block, so text and layout render first.
                view.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getSettings().setBlockNetworkImage(false);
                // hideLoading is inherited from CommonFragment and runs after every finished page,
                // including later navigations inside the WebView.
                hideLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)   //证书错误
            {
                handler.cancel();    //拒绝无效证书
            }

            // Left empty, so a failed load adds no handling of its own.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        webView.loadUrl(url);
        /* 下载链接交给外部应用处理 */
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start and end calls must use the same page name to pair up; onPause ends
        // "HomeTradeFragment".
        MobclickAgent.onPageStart("HomeTradeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeTradeFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The release happens in onDestroy rather than onDestroyView, so the page survives view
        // recreation while the fragment instance lives.
        releaseWebView();
    }

    /**
     * The WebView is paused before destroy; the null checks let a second call do nothing.
     */
    private void releaseWebView() {
        if (webView != null) {
            webView.onPause();
        }
        if (webView != null) {
            webView.removeAllViews();
        }
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
    }
}
