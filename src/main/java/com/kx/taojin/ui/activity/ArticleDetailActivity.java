/*
 * Shows one article. A header inflated into the list holds a WebView for the HTML body plus the
 * author, time, title and visit count, above a pull-to-refresh list. The id comes from the
 * bbs_item extra or, taking precedence, from the articleId extra. The header is filled first from
 * the passed item and again when the detail request returns, and that result's content is then
 * loaded into the WebView. While a page loads, network images are blocked; when it finishes, a
 * script wires image clicks to a JavaScript bridge and the loading view is hidden.
 */
package com.kx.taojin.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.utils.statusbar.StatusBarUtils;
import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshBase;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshListView;
import com.app.commonlibrary.views.titlebar.TitleBar;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.adapter.ArticleCommentAdapter;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.BBSArticleListBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.util.DateFormatter2;
import com.kx.taojin.util.JsImageBridge;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.SpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ArticleDetailActivity extends BaseActivity
{
	@BindView(R.id.tv_to_oder)
	TextView tv_to_oder;
	@BindView(R.id.mTitleBar)
	TitleBar mTitleBar;
	@BindView(R.id.mPullToRefreshView)
	PullToRefreshListView mPullToRefreshView;
	/**
	 * Starts as the item passed in the intent and is replaced by the server result; the order
	 * button reads proTypeId and marketView from it.
	 */
	private BBSArticleListBean article;
	/**
	 * Empty means there is nothing to fetch, and loadArticle then only hides the loading view.
	 */
	private String articleId = "";
	private WebView web;
	private CircleImageView headerImage;
	private TextView userNameView;
	private TextView announceTimeView;
	private TextView titleView;
	private TextView visitNumView;
	private ListView listView;
	private ArticleCommentAdapter adapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_detail);
		ButterKnife.bind(this);
		StatusBarUtils.setStatusBarDarkText(false, this);
		initViews();
		createLoadingPage();
	}

	private void initViews()
	{
		Intent intent = getIntent();
		// Can be null when the screen is opened with only an articleId.
		article = (BBSArticleListBean) intent.getSerializableExtra("bbs_item");
		if (article != null && !TextUtils.isEmpty(article.id))
		{
			articleId = article.id;
		}
		// When both extras are present, the articleId extra overrides the item's id.
		if (intent.hasExtra("articleId"))
		{
			articleId = intent.getStringExtra("articleId");
		}
		// Inflated with no parent; the header's child views below are looked up in it, not in the
		// activity layout.
		View headerView = LayoutInflater.from(this).inflate(R.layout.new_bbs_detail_header, null);
		web = (WebView) headerView.findViewById(R.id.web);

		// The WebView is configured here, before loadArticle can put content into it.
		setupWebView();

		headerImage = (CircleImageView) headerView.findViewById(R.id.header_img);
		titleView = (TextView) headerView.findViewById(R.id.tv_title);
		visitNumView = (TextView) headerView.findViewById(R.id.visit_num);
		userNameView = (TextView) headerView.findViewById(R.id.user_name);
		announceTimeView = (TextView) headerView.findViewById(R.id.announce_time);

		// Fills the header from the intent item so it shows content before the network result
		// arrives; a null item leaves it unchanged.
		fillHeader(article);
		mPullToRefreshView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i)
			{

			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2)
			{
				// Pull to refresh is enabled only when the list sits exactly at its top, that is,
				// the first visible position is 0 and the first child's top is 0; otherwise it is
				// disabled. listView is assigned just below, before any scroll can occur.
				boolean cstate = listView.getFirstVisiblePosition() == 0
						&& listView
						.getChildAt(0).getTop() == 0;
				if (cstate)
				{
					mPullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else
				{
					mPullToRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
			}
		});
		// The inner ListView of the pull-to-refresh wrapper; the header and the adapter are
		// attached to it, not to the wrapper.
		listView = mPullToRefreshView.getRefreshableView();
		listView.addHeaderView(headerView);
		mPullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase)
			{
				// A pull reloads nothing; it only ends the refresh indicator immediately.
				mPullToRefreshView.onRefreshComplete();
			}
		});
		listView.setAdapter(adapter);

		// The loading view stays up until the page finishes, an SSL error occurs, the request
		// fails, or there is no id.
		showLoading(R.id.detail_loading);
		loadArticle();
		tv_to_oder.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (article == null)
				{
					return;
				}
				// Disabled to block repeated taps; onResume enables it again when the user comes
				// back.
				view.setEnabled(false);
				Bundle bundle = new Bundle();
				bundle.putString("ProductID", article.proTypeId);
				// A marketView of "1" maps to buyType "2"; any other value, including null, maps
				// to "1".
				if ("1".equals(article.marketView))
				{
					bundle.putString("buyType", "2");
				} else
				{
					bundle.putString("buyType", "1");
				}
				// The bundle goes only to tracker event 130, not into the intent that opens
				// MainActivity.
				startActivity(new Intent(ArticleDetailActivity.this, MainActivity.class));
				EventTracker.post(130, bundle);
			}
		});
		// IS_HIDE defaults to true, so the button is hidden unless the flag was saved as false.
		if (SpUtils.getBoolean(this, "IS_HIDE", true))
		{
			tv_to_oder.setVisibility(View.GONE);
		}
	}

	private void createLoadingPage()
	{
	}

	/**
	 * A null bean leaves the header unchanged. A missing time or title shows a single space, and a
	 * missing visit count shows 0.
	 */
	private void fillHeader(BBSArticleListBean beanItemJson)
	{
		if (beanItemJson != null)
		{
			userNameView.setText(beanItemJson.writer);
			if (!TextUtils.isEmpty(beanItemJson.createTime))
			{
				// DateFormatter2 writes the formatted time into the view itself.
				DateFormatter2.showTime(beanItemJson.createTime, announceTimeView, false);
			} else
			{
				announceTimeView.setText(" ");
			}
			if (!TextUtils.isEmpty(beanItemJson.title))
			{
				// The title is parsed as HTML, so tags in it render as styled text.
				titleView.setText(Html.fromHtml(beanItemJson.title));
			} else
			{
				titleView.setText(" ");
			}
			if (!TextUtils.isEmpty(beanItemJson.visitNum))
			{
				visitNumView.setText(beanItemJson.visitNum);
			} else
			{
				visitNumView.setText("0");
			}
		}
	}

	@SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
	private void setupWebView()
	{
		// 5.0及以上允许http与https混合内容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		//WebViewSettings
		WebSettings webSettings = web.getSettings();
		web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// Exposes JsImageBridge to page scripts as window.imagelistner. injectImageScript calls
		// readImageUrl and openImage through that exact name, so the two strings must match.
		web.addJavascriptInterface(new JsImageBridge(this), "imagelistner");//供页面脚本读取和打开图片
		// JavaScript has to be on for both the article page and the injected image script.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextSize(WebSettings.TextSize.LARGEST);

		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// A wide viewport combined with overview mode scales the page to fit the screen width.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		webSettings.setAppCacheEnabled(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSaveFormData(true);//保存表单数据
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(true);

		web.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
			{
				return super.shouldOverrideUrlLoading(view, request);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returns true when the URL is handled here: http and https load in this same
				// WebView, and any other scheme, such as mailto:, goes to an external activity
				// through ACTION_VIEW. A null URL returns false, which leaves the decision to the
				// WebView.
				boolean isprotect_config = false;
				if (url == null)
				{
					return isprotect_config;
				}
				try
				{
					if (url.startsWith("http:") || url.startsWith("https:"))
					{
						view.loadUrl(url);
						return true;
					} else
					{
						String panurl = url;
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(panurl));
						// The browsable category, together with the cleared component and
						// selector, lets the link resolve only to activities that declare
						// themselves browsable, never to a named component.
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
						{
							intent.setSelector(null);
						}
						startActivity(intent);
						return true;
					}

				} catch (Exception e)
				{
					// startActivity throws when no app handles the scheme; returning true then
					// stops the WebView from trying to load the URL itself.
					isprotect_config = true;
				}
				return isprotect_config;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);
				// 在图片加载之前启用阻塞模式
				view.getSettings().setBlockNetworkImage(true);
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				// Runs after the load, so every img element already exists; network images are
				// unblocked only after the script has run.
				injectImageScript();
				// 当页面加载完毕后，不启用阻塞模式
				view.getSettings().setBlockNetworkImage(false);
				hideLoading();
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
			{
				// Any certificate error cancels that load, and the loading view is hidden here.
				handler.cancel();
				hideLoading();
			}
		});
	}

	private void loadArticle()
	{
		if (!TextUtils.isEmpty(articleId))
		{
			Map<String, String> map = new HashMap<>();
			try
			{
				map.put("id", articleId);
				// The id is sent as a plain map parameter, not as an encrypted body.
				RetrofitClient.getInstance().getApiService().getArticleDetail(map).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<BBSArticleListBean>()
				{
					@Override
					public void onSuccess(BBSArticleListBean articleResult)
					{
						if (articleResult != null)
						{
							article = articleResult;
							fillHeader(articleResult);
							// Renders the HTML with a null base URL as UTF-8; hideLoading then
							// runs from onPageFinished, not here.
							web.loadDataWithBaseURL(null, articleResult.content, "text/html", "utf-8", null);
						}
					}

					@Override
					public void onFailure(int code, String msg)
					{
						hideLoading();
						ToastHelper.showMessage(msg.toString());
					}
				});
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		} else
		{
			hideLoading();
		}
	}

	private void injectImageScript()
	{
		// For every img element, passes its src to readImageUrl and sets a click handler that
		// calls openImage with the clicked image's src.
		web.loadUrl("javascript:(function(){" +
				"var objs = document.getElementsByTagName(\"img\"); " +
				"for(var i=0;i<objs.length;i++)  " +
				"{" +
				"window.imagelistner.readImageUrl(objs[i].src);  " +
				" objs[i].onclick=function()  " +
				" {  " +
				" window.imagelistner.openImage(this.src);  " +
				"  }  " +
				"}" +
				"})()");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Enables the order button again after the click handler disabled it.
		tv_to_oder.setEnabled(true);
		// The Umeng session tracking here is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
