/*
 * Hosts a web page whose address comes from the "web_url" intent extra. onCreate passes that URL
 * to a LocalWebFragment through its arguments and adds the fragment to the container. It shows a
 * loading title until the fragment reports the page title. The fragment extends
 * BaseBrowserFragment and supplies its own WebChromeClient for progress, titles and storage quota.
 * Its own WebViewClient records the current URL in fallbackUrl and shows or hides the error view
 * using the inherited reloadPending and pageReady flags.
 */
package com.kx.taojin.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.commonlibrary.views.titlebar.TitleBar;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.zmbb.BaseBrowserFragment;
import com.kx.taojin.zmbb.ErrorPageChecker;
import com.kx.taojin.zmbb.FragmentWebViewClient;
import com.umeng.analytics.MobclickAgent;

public class LocalWebActivity extends BaseActivity {

    private TitleBar titleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localweb);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        // A missing extra gives a null url, which is still passed to the fragment.
        String url = this.getIntent().getStringExtra("web_url");
        LocalWebFragment localWebFragment = new LocalWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragment_bundle_url", url);
        localWebFragment.setArguments(bundle);
        // Placeholder title, kept until the page reports a non-empty one.
        setTitle("加载中");
        localWebFragment.setUrlCallback(new BaseBrowserFragment.TitleListener() {
            @Override
            public void onUrl(String url) {
                if (!TextUtils.isEmpty(url)) {
                    setTitle(url);
                }
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, localWebFragment).commit();
    }

    /**
     * String overload that ignores empty titles and any call made before titleBar is found.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title) && titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public static class LocalWebFragment extends BaseBrowserFragment {
        private String url2;

        public LocalWebFragment() {
            requestLazyLoad();
        }

        @Override
        protected WebViewClient createWebViewClient() {
            return new LocalWebViewClient(this) {

            };
        }


        @Override
        protected WebChromeClient createWebChromeClient() {
            return new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress events that arrive with no activity or no progress bar are ignored.
                    if (getActivity() == null || LocalWebFragment.this.progressBar == null)
                        return;
                    progressBar.setProgress(newProgress);
                    // The bar stays visible below 100 and hides once loading reaches 100.
                    progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (getUrlCallback() != null) {
                        // The page title, not its URL, goes to onUrl; the activity shows it in the
                        // title bar.
                        getUrlCallback().onUrl(title);
                    }
                }

                @Override
                public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
                    // Grants twice the estimated database size whenever the quota is exceeded; for
                    // example, an estimate of 5 MB gives a 10 MB quota.
                    quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
                }
            };
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void loadData() {
            // Reads the URL the activity stored under "fragment_bundle_url" and loads it.
            this.url2 = getArguments().getString("fragment_bundle_url");
            loadUrl(url2);
        }

        class LocalWebViewClient extends FragmentWebViewClient {
            public LocalWebViewClient(Fragment fragment) {
                super(fragment);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Records the target before the parent's handling, so fallbackUrl always holds the
                // latest navigation URL.
                LocalWebFragment.this.fallbackUrl = url;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                LocalWebFragment.this.fallbackUrl = str;
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                // If a reload was pending and no error was flagged during it, the error view is
                // hidden 200 ms later. Both flags are then reset for the next load.
                if (LocalWebFragment.this.reloadPending && !LocalWebFragment.this.pageReady) {
                    LocalWebFragment.this.errorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LocalWebFragment.this.errorView.setVisibility(8);
                        }
                    }, 200);
                }
                LocalWebFragment.this.pageReady = false;
                LocalWebFragment.this.reloadPending = false;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String webViewStringLogger, String str) {
                super.onReceivedError(webView, i, webViewStringLogger, str);
                // Failed URLs that ErrorPageChecker accepts go to handleUrl. Any other failure
                // shows the error view and sets pageReady, which keeps onPageFinished from hiding
                // it again.
                if (ErrorPageChecker.canHandle(str)) {
                    handleUrl(webView, str);
                } else {
                    LocalWebFragment.this.errorView.setVisibility(0);
                    LocalWebFragment.this.pageReady = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Refuse pages whose certificate fails validation
                sslErrorHandler.cancel();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
