/*
 * Hosts a WebView that loads an information page, keeping web links inside it and handing other
 * schemes and downloads to outside apps. onCreateView inflates the layout and sets up the WebView
 * only for an instance's first call. The WebView sits in a static field, so it is shared by every
 * instance and released in onDestroy. A loading overlay appears when each page starts. The
 * hasError flag, set by onReceivedError and read in onPageFinished, keeps the error view up
 * instead of hiding it; onRetry shows the WebView again and reloads.
 */
package com.kx.taojin.ui.trade;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.kx.taojin.http.ServerAddress;

public class CheckHomeFragment extends CommonFragment {

  private View rootView;
  @SuppressLint("StaticFieldLeak")
  public static WebView webView = null;
  private String url = "";
  /**
   * Set when the current load fails and cleared once that page finishes, so it affects only the
   * load in progress.
   */
  private boolean hasError = false;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The root view is kept across view recreation, so the WebView is configured and loaded only
    // on this instance's first onCreateView.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.home_header, null);
      removeLoadingPage();
    }
    return rootView;
  }

  private void removeLoadingPage() {
    webView = (WebView) rootView.findViewById(R.id.web);
    createLoadingPage();
  }

  @SuppressLint("JavascriptInterface")
  private void createLoadingPage() {
    url = ServerAddress.of("http://h.app.example/mobile/html/information/index.html");
    // The mixed-content setting exists only from Lollipop on, hence the version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    WebSettings settings = webView.getSettings();
    webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    // With a network the page loads normally. Offline, cached copies are used even if stale, and
    // the network is tried only when nothing is cached.
    if (NetworkUtils.isNetworkAvailable(getActivity())) {
      webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
      // 根据网络状态采取不同的缓存模式
    } else {
      webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
      // 设置 缓存模式
    }

    settings.setJavaScriptEnabled(true);
    settings.setDefaultTextEncodingName("utf-8");
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    // 调用后，JS方法window.open就可以打开新窗口
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setUseWideViewPort(true);
    // 将图片调整到合适的大小
    settings.setLoadWithOverviewMode(true);

    //设置缓存
    String cacheDirPath = getActivity().getFilesDir().getAbsolutePath() + "cache/";
    // The same directory serves as both the app cache path and the database path.
    settings.setAppCachePath(cacheDirPath);
    // App cache limit of 1024 * 1024 * 20 = 20,971,520 bytes.
    settings.setAppCacheMaxSize(1024 * 1024 * 20);
    settings.setDatabasePath(cacheDirPath);
    settings.setAppCacheEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setDomStorageEnabled(true);

    settings.setBuiltInZoomControls(false); // 不显示缩放按钮
    settings.setSaveFormData(true); // 保存表单数据
    settings.setAllowFileAccess(true);
    settings.setSupportZoom(true);  // 支持缩放
    // 设置一个WebViewClient的子类对象
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Defers to the default, which on the platform forwards to the String overload below, so
        // both API paths follow one rule.
        return super.shouldOverrideUrlLoading(view, request);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
          if (url == null) {
            return false;
          }
          // http and https links load in this same WebView and are reported as handled. Any other
          // scheme becomes a browsable ACTION_VIEW intent with component and selector cleared, so
          // the system picks the app that handles it.
          if (url.startsWith("http:") || url.startsWith("https:")) {
            webView.loadUrl(url);
            return true;
          } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
            return true;
          }
        } catch (Exception e) {
          // If loading or starting the activity throws, non-web links are still reported as
          // handled, so the WebView does not try them itself. Web links fall back to the WebView's
          // default handling.
          return !url.startsWith("http:") && !url.startsWith("https:");
        }
      }

      // 页面载入
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        showLoading(R.id.root);
        // Network images are held back while the page loads and released in onPageFinished.
        view.getSettings().setBlockNetworkImage(true);
      }

      // 页面加载完毕
      @Override
      public void onPageFinished(WebView arg0, String url) {
        super.onPageFinished(arg0, url);
        arg0.getSettings().setBlockNetworkImage(false);
        // After an error the overlay is left in place for showError's view, and the flag is then
        // reset for the next load.
        if (!hasError) {
          hideLoading();
        }
        hasError = false;
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops loading the page whose certificate is invalid.
        handler.cancel(); // 证书无效时不继续加载
      }

      // 错误处理页面
      @Override
      public void onReceivedError(WebView view, int errorCode,
                                  String description, String failingUrl) {
        hasError = true;
        // Hiding the WebView leaves the error message visible; onRetry shows the WebView again.
        webView.setVisibility(View.GONE);
        showError("加载失败，请检查网络");
      }

    });
    webView.loadUrl(url);
    webView.setDownloadListener(new MyDownLoad());
  }

  class MyDownLoad implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
      // Nothing is saved here; the download URL goes to whichever app handles ACTION_VIEW for it.
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.setComponent(null);
      intent.setSelector(null);
      startActivity(intent);
    }

  }

  @Override
  protected void onRetry(Context context) {
    super.onRetry(context);
    webView.setVisibility(View.VISIBLE);
    webView.reload();
  }


  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    destroyWebView();
  }

  private void destroyWebView() {
    // The null check lets this run even after another instance has already destroyed and cleared
    // the shared WebView.
    if (webView != null) {
      // The WebView is paused and its child views removed before destroy, and the static field is
      // then cleared so later null checks skip it.
      webView.onPause();
      webView.removeAllViews();
      webView.destroy();
      webView = null;
    }
  }

}
