/*
 * Supplies BaseBrowserFragment with its WebView clients, and loadData loads the initial URL. The
 * chrome client drives the progress bar and passes page titles to the title callback. The web
 * client passes each overridden URL to the page-load callback and records it in fallbackUrl, which
 * BrowserActivity later rewrites with a token. It also shows and hides errorView using the
 * reloadPending and pageReady flags shared with the base class.
 */
package com.kx.taojin.zmbb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomBrowserFragment extends BaseBrowserFragment {
    public CustomBrowserFragment() {
        requestLazyLoad();
    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new CustomWebViewClient(this) {
        };
    }

    @Override
    protected WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                Activity context = CustomBrowserFragment.this.getActivity();
                if (context == null || progressBar == null) {
                    return;
                }
                progressBar.setProgress(progress);
                // The bar hides only at 100 and shows again for any lower progress.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (getUrlCallback() != null) {
                    getUrlCallback().onUrl(title);

                }

            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                                long currentQuota, long estimatedSize, long totalUsedQuota,
                                                WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the estimated size, e.g. an estimate of 5 MB gives a quota of 10
                // MB.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }
        };
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadData() {
        loadInitialUrl();
    }

    class CustomWebViewClient extends com.kx.taojin.zmbb.FragmentWebViewClient {
        public CustomWebViewClient(Fragment invoker) {
            super(invoker);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Order matters: the page-load callback sees every URL, including those the base class
            // then handles, before fallbackUrl is updated and the base class decides.
            if (url != null) {
                if (getPageLoadCallback() != null) {
                    getPageLoadCallback().onLoad(url);
                }
                fallbackUrl = url;
                boolean flag = super.shouldOverrideUrlLoading(view, url);
                if (flag == true) {//如果父类处理过，退出
                    return true;
                }

                try {
                    // 判断URL是否是超链接
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        Intent result = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(result);
                        return true;
                    }
                } catch (Exception a) {
                    return false;
                }
            }
            return false;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            fallbackUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After a reload with no error during this load, errorView is hidden 200 ms later;
            // both flags are then reset for the next load.
            if (reloadPending && !pageReady) {
                errorView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setVisibility(View.GONE);
                    }
                }, 200);
            }

            pageReady = false;
            reloadPending = false;
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Failing URLs that ErrorPageChecker accepts go to handleUrl; others show errorView
            // and set pageReady, which keeps onPageFinished from hiding it.
            if (ErrorPageChecker.canHandle(failingUrl)) {
                handleUrl(view, failingUrl);
            } else {
                errorView.setVisibility(View.VISIBLE);
                pageReady = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Cancels the load on any SSL error, so pages with certificate errors never display.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
