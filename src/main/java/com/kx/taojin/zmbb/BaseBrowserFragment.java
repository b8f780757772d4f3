/*
 * Fragment that hosts an AdvancedWebView built in code and configured with JavaScript, DOM
 * storage, no caching and an app-specific user agent. Subclasses provide the WebViewClient and
 * WebChromeClient and decide when to load. Page script reaches the app through JsBridge, exposed
 * as "Android": it can open app screens, read the static payment strings, open customer service or
 * finish the host activity. An error view with a reload button sits over the web view, hidden by
 * default. onDestroy tears down the web view and then deletes its databases and cache directories.
 */
package com.kx.taojin.zmbb;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.app.commonlibrary.utils.EventTracker;
import com.kx.taojin.R;
import com.kx.taojin.http.ServerAddress;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.ui.usercenter.VouchersActivity;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.views.AdvancedWebView;

import java.io.File;

@SuppressLint("ClickableViewAccessibility")
public abstract class BaseBrowserFragment extends BaseFragment {

	/**
	 * Stored in urlCallback through its getter and setter; this class itself only stores and
	 * returns it.
	 */
	public interface TitleListener {
		public void onUrl(String title);
	}

	public TitleListener getUrlCallback() {
		return urlCallback;
	}

	public void setUrlCallback(TitleListener urlCallback) {
		this.urlCallback = urlCallback;
	}

	/**
	 * Stored in pageLoadCallback; as with TitleListener, calling it is left to subclasses.
	 */
	public interface UrlListener {
		public void onLoad(String url);
	}

	public UrlListener getPageLoadCallback() {
		return pageLoadCallback;
	}

	public void setPageLoadCallback(UrlListener cb) {
		this.pageLoadCallback = cb;
	}

	private AdvancedWebView webView;
	private TitleListener urlCallback;
	private UrlListener pageLoadCallback;
	protected ViewGroup rootContainer;
	protected ProgressBar progressBar;
	protected String url;
	protected View errorView;
	/**
	 * reloadPending is set to true by the error view's reload button, so a subclass's client can
	 * tell a retried load apart.
	 */
	protected boolean reloadPending, pageReady;
	public String fallbackUrl, onclickUrl;
	/**
	 * These strings are static, so they are shared by every instance. The JsBridge getters return
	 * them to page script, and extractH5Field parses alipayH5PayData.
	 */
	public static String alipayH5PayData = "";
	public static String payH5PayData = "";
	/** 非空时浏览器页面不显示标题栏 */
	public static String hideNavTag = "";
	/**
	 * Time of the last ACTION_UP seen by the touch filter in onCreateView.
	 */
	private long lastClickTime;
	/**
	 * Set in initWebView and read by clearWebData. clearWebData therefore needs onCreateView to
	 * have run first, or new File gets a null path.
	 */
	private String cacheDirPath;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments, url and onclickUrl stay null, and loadUrlWithUserAgent then loads
		// nothing.
		if ((getArguments() != null)) {
			url = getArguments().getString("url");
			onclickUrl = getArguments().getString("onclick_url");
		}
	}

	@Override
	@TargetApi(9)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// super is not called, so BaseFragment's view reuse and layoutId are bypassed. A fresh
		// layout and a fresh web view are created on every call.
		contentView = inflater.inflate(
                R.layout.base_browser_fragment, container, false);
		rootContainer = (ViewGroup) contentView.findViewById(R.id.root_container);

		initWebView(getActivity());
		webView.setWebViewClient(createWebViewClient());
		webView.setWebChromeClient(createWebChromeClient());
		// An ACTION_UP within 400 ms of the previous one is consumed and never reaches the
		// WebView. For ups at 1000, 1300 and 1650 ms, the second is swallowed and moves
		// lastClickTime to 1300, so the third, only 350 ms later, is swallowed too.
		webView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					long t = System.currentTimeMillis();
					if (t - lastClickTime < 400) {
						lastClickTime = t;
						return true;
					}
					lastClickTime = t;
				}
				return false;
			}
		});
		webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);

		rootContainer.addView(webView);
		// The error view is added after the web view, so it draws on top of it when made visible.
		errorView = createErrorView();
		rootContainer.addView(errorView);
		errorView.setVisibility(View.GONE);

		return contentView;
	}

	private void initWebView(Context context) {

		// The Activity passed in is kept for JsBridge, which starts every screen from it.
		this.context = context;

		webView = new AdvancedWebView(context);
		webView.setDownloadListener(new DownloadHandler());

		WebSettings wSet = webView.getSettings();
		wSet.setJavaScriptEnabled(true);
		// App cache is off and LOAD_NO_CACHE is set, so pages are fetched from the network on
		// every load.
		wSet.setAppCacheEnabled(false);
		wSet.setBuiltInZoomControls(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			wSet.setDisplayZoomControls(false); // 不显示webview缩放按钮
		}

		// MIXED_CONTENT_COMPATIBILITY_MODE exists only from Lollipop on, so the version check
		// guards the call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings()
					.setMixedContentMode(
							WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		wSet.setDomStorageEnabled(true);

		wSet.setDatabaseEnabled(true);

		// getDir creates "webCache" if it is missing. The same path serves as the database path
		// and is deleted recursively in clearWebData.
		cacheDirPath = context.getApplicationContext()
				.getDir("webCache", Context.MODE_PRIVATE).getPath();

		// 设置数据库缓存路径
		webView.getSettings().setDatabasePath(cacheDirPath);

		wSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
		wSet.setUseWideViewPort(true);
		wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
		wSet.setLoadWithOverviewMode(true);
		wSet.setLoadsImagesAutomatically(true);
		wSet.setUserAgentString(AppUtils.buildUserAgentWithLog(getActivity()));
		// Page script can call the @JavascriptInterface methods as window.Android.<name>.
		webView.addJavascriptInterface(new JsBridge(), "Android");
	}

	private View createErrorView() {

		// Inflated with a null parent, so the layout parameters of the XML root are dropped and
		// the view gets default ones when added.
		View root = LayoutInflater.from(getActivity()).inflate(
                R.layout.error_layout, null);
		root.findViewById(R.id.btn_reload).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						webView.reload();
						reloadPending = true;
					}
				});
		return root;
	}

	@Override
	public void onDestroy() {
		// The web view is cleared and removed from its container before destroy(). super.onDestroy
		// runs before clearWebData, which still needs getActivity() to return the activity.
		webView.clearHistory();
		webView.clearFormData();
		webView.clearCache(true);
		rootContainer.removeAllViews();
		webView.freeMemory();
		webView.destroy();
		super.onDestroy();
		clearWebData();
	}

	protected abstract WebViewClient createWebViewClient();

	protected abstract WebChromeClient createWebChromeClient();

	protected void loadInitialUrl() {
		loadUrlWithUserAgent(webView, url);
	}

	/**
	 * Loads the URL as given, without the error-page check, the user-agent refresh or the
	 * ServerAddress.of mapping that loadUrlWithUserAgent applies.
	 */
	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	/**
	 * Loads nothing when the web view is null, the URL is empty, or ErrorPageChecker flags the
	 * URL. Otherwise it rebuilds the user agent before each load.
	 */
	protected void loadUrlWithUserAgent(WebView webView, String url) {
		if (webView != null && !TextUtils.isEmpty(url)) {
			if (!ErrorPageChecker.isErrorPage(url)) {
				String ua = AppUtils.buildUserAgentWithLog(getActivity());
				webView.getSettings().setUserAgentString(ua);
				webView.loadUrl(ServerAddress.of(url));
			}
		}
	}

	public WebView getWebView() {
		return webView;
	}

	public void clearWebData() {
		// The clearing is posted 1000 ms ahead on the web view's own queue. The database deletion
		// below still runs at once, and its exceptions are only printed.
		webView.postDelayed(new Runnable() {

			@Override
			public void run() {
				webView.clearHistory();
				webView.clearFormData();
				webView.clearCache(true);
			}
		}, 1000);

		try {
			getActivity().deleteDatabase("webview.db");
			getActivity().deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 获取缓存目录
		File appCacheDir = new File(cacheDirPath);
		Log.e("BaseBrowserFragment=",
				"appCacheDir path=" + appCacheDir.getAbsolutePath());

		// 获取WebViewCache的目录
		File webviewCacheDir = new File(cacheDirPath);
		Log.e("BaseBrowserFragment=",
				"webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

		// 删除webview目录
		String cacheDir = getActivity().getApplicationContext()
				.getDir("webview", Context.MODE_PRIVATE).getPath();
		File internalcacheDir = new File(cacheDir);
		// Only the direct children of "webview" are deleted. File.delete fails on a directory that
		// is not empty, so nested content and the directory itself can remain.
		if (internalcacheDir.exists() && internalcacheDir.isDirectory()) {
			File[] childsFile = internalcacheDir.listFiles();
			for (File childFile : childsFile) {
				childFile.delete();
			}
			internalcacheDir.delete();
		}

		if (webviewCacheDir.exists()) deleteFileRecursively(webviewCacheDir);

		if (appCacheDir.exists()) deleteFileRecursively(appCacheDir);
	}

	/**
	 * Deletes children depth-first before their parent, because File.delete removes a directory
	 * only when it is empty. A missing path is only logged.
	 */
	public void deleteFileRecursively(File f) {
		Log.i("BaseBrowserFragment=", "delete file path=" + f.getAbsolutePath());

		if (f.exists()) {

			if (f.isFile()) {
				f.delete();
			} else if (f.isDirectory()) {
				File[] childFile = f.listFiles();
				for (int i = 0; i < childFile.length; i++) {
					deleteFileRecursively(childFile[i]);
				}
			}
			f.delete();
		} else {
			Log.e("BaseBrowserFragment=",
					"delete file no exists " + f.getAbsolutePath());
		}

	}

	/**
	 * WebView calls these methods on its own background thread, not the UI thread. Most of them
	 * ignore parameter and only start an activity from the stored context.
	 */
	public class JsBridge {
		@JavascriptInterface
		public void recharge(String parameter) {
			Intent intent = new Intent(context, RechargeActivity.class);
			context.startActivity(intent);
		}

		@JavascriptInterface
		public void login(String parameter) {
			Intent intent = new Intent(context, LoginAndRegisterActivity.class);
			context.startActivity(intent);
		}

		@JavascriptInterface
		public void goMain(String parameter) {
			Intent intent = new Intent(context, MainActivity.class);
			context.startActivity(intent);
		}

		@JavascriptInterface
		public void goProductK(String parameter) {
			// An empty code from the page falls back to "NID".
			if (TextUtils.isEmpty(parameter))
				parameter = "NID";
			Intent intent = ProductDetailActivity_KXGJJ.createIntent(context,
					parameter);
			context.startActivity(intent);
		}

		/**
		 * H5进入APP首页
		 */
		@JavascriptInterface
		public void startBrowerHomeTransaction(String parameter) {
			// The extra is read by MainActivity to choose what to show; its value is passed as is.
			context.startActivity(new Intent(context, MainActivity.class)
					.putExtra("BrowerHomeTransaction", "1"));
		}

		@JavascriptInterface
		public void startVouchers(String parameter) {
			context.startActivity(new Intent(context, VouchersActivity.class));
		}

		@JavascriptInterface
		public void startPlaceAnOrder(String parameter) {
			context.startActivity(new Intent(context, MainActivity.class)
					.putExtra("to_place_an_order", "to_place_an_order"));
		}

		@JavascriptInterface
		public void htmlShare(String parameter) {
			Activity activity = (Activity)context;

			// Keeps characters 0–2 and from 7 on, putting **** in between: "abcdefghijk" becomes
			// "abc****hijk". A mobile shorter than 7 characters throws.
			String mobile = UserSession.UserInfoHolder.mobile;
			mobile = mobile.substring(0, 3) + "****"
					+ mobile.substring(7, mobile.length());

			Bundle bundle = new Bundle();
			// The page's parameter gets telephone and memberId query values appended, and the
			// result is posted to EventTracker under id 128.
			bundle.putString("show_html_shaer_position", parameter + "?" + "telephone=" + mobile +
					"&memberId=" + UserSession.UserInfoHolder.accountId);
			EventTracker.post(128, bundle);
		}

		/**
		 * 仅用于h5支付
		 */
		@JavascriptInterface
		public String getAlipayH5PayData() {
			// Returns the shared static strings, which are empty until other code assigns them.
			return alipayH5PayData;
		}
		/**
		 * 仅用于h5支付--微信支付
		 */
		@JavascriptInterface
		public String getPayH5PayData() {
			return payH5PayData;
		}

		@JavascriptInterface
		public void activityFinish() {
			// getActivity() is null once the fragment has detached.
			BaseBrowserFragment.this.getActivity().finish();
		}

		@JavascriptInterface
		public void onlineServer() {
			// Uses the fragment's getActivity(), not the stored context.
			AppUtils.openCustomerService(getActivity());
		}

		@JavascriptInterface
		public String getAlipayH5PayDataAction() {
			return extractH5Field("action");
		}

		@JavascriptInterface
		public String getAlipayH5PayDataValue() {
			return extractH5Field("value");
		}

		/**
		 * 跳转普通会员白金产品详情
		 */
		@JavascriptInterface
		public void toProductDetailPlatinum() {
			BaseBrowserFragment.this.startActivity(ProductDetailActivity_KXGJJ.createIntent(getActivity(), "PTXA"));
		}

		/**
		 * 跳转首页变脸
		 */
		@JavascriptInterface
		public void toTestFragment() {
			BaseBrowserFragment.this.startActivity(new Intent(getActivity(),
					MainActivity.class).putExtra("to_testfragment_notice", "to_testfragment"));
		}

		/**
		 * Strips all spaces, splits on a quote followed by >, and takes the text after action=" in
		 * the first piece or after value=" in the second. For <form action="X"><input value="Y">,
		 * the pieces are <formaction="X and <inputvalue="Y, giving "X" and "Y". Any parse failure
		 * returns "".
		 */
		private String extractH5Field(String key) {
			String result = "";
			try {
				String[] datas = alipayH5PayData.replaceAll(" ", "").split("\">");
				if ("action".equals(key)) {
					result = datas[0].split("action=\"")[1];
				}
				if ("value".equals(key)) {
					result = datas[1].split("value=\"")[1];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	/**
	 * Downloads are not handled in the page: the URL goes to an ACTION_VIEW intent, and
	 * startActivity throws if no app can handle it.
	 */
	private class DownloadHandler implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
