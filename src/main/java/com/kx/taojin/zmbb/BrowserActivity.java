/*
 * Hosts one CustomBrowserFragment under a configurable title bar, and adds a native comment and
 * reply bar and a share dialog, both driven by the page. The fragment reports page titles through
 * onUrl and each intercepted URL through the page-load callback. Comment and reply URLs toggle the
 * bar and store their query string in replyParams, which submitComment sends with the typed text.
 * Event 128 in handleEvent passes a share URL through messageHandler to showShareDialog. onStart
 * reloads the fragment's last URL with the current session token put in. The static
 * BaseBrowserFragment.hideNavTag can force the title bar off in setupTitleBar, and onDestroy
 * clears it.
 */
package com.kx.taojin.zmbb;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseFragmentActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.PopupDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class BrowserActivity extends BaseFragmentActivity implements View.OnClickListener
        , BaseBrowserFragment.TitleListener {

    private RelativeLayout titleBarLayout;
    private TextView rightTitleButton;//加载右部按钮
    private CustomBrowserFragment browserFragment;
    private TextView titleView;
    private ImageView backButton;
    private String jumpUri;
    /**
     * Holds the "nav" extra: "1" or missing shows the title bar, "0" hides it, and any other value
     * shows it with an empty title.
     */
    private String navMode;
    private String shareScript;//右部按钮按下后，调用的javascript
    private LinearLayout commentLayout;//评论按钮布局
    private EditText replyEdit;//回复输入框
    private TextView publishButton;//发表
    /**
     * Everything after the first '?' of the last comment or reply URL, sent to
     * AppUtils.buildRequestJson with the reply text.
     */
    private String replyParams;
    private String apiUrl;//评论、回复接口
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * showShareDialog runs as a later message on that thread; msg.what is not checked.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showShareDialog(BrowserActivity.this, (String) msg.obj);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_layout);
        // Any exception thrown during view and fragment setup is caught and ignored, and the
        // activity keeps whatever was set up before it.
        try {
            titleBarLayout = findViewById(R.id.web_title_bar_layout);
            titleView = findViewById(R.id.title);
            backButton = findViewById(R.id.iv_back);
            rightTitleButton = findViewById(R.id.right_title_js_btn);
            rightTitleButton.setOnClickListener(this);

            commentLayout = findViewById(R.id.comment_layout);
            replyEdit = findViewById(R.id.reply_edit);
            AppUtils.filterEmoji(replyEdit);
            // Lets multi-line reply text scroll inside the edit box.
            replyEdit.setMovementMethod(ScrollingMovementMethod.getInstance());

            publishButton = findViewById(R.id.btn_publish);
            findViewById(R.id.tv_close).setOnClickListener(this);

            publishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when ClickUtils.isFastClick reports a repeated tap.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    // An empty stored user_id counts as logged out, so the login screen opens
                    // instead of submitting.
                    String uid = SpUtils.getString(BrowserActivity.this, "user_id", "");
                    if (TextUtils.isEmpty(uid)) {
                        Intent loginIntent = new Intent(BrowserActivity.this, LoginAndRegisterActivity.class);
                        startActivity(loginIntent);
                        return;
                    }

                    // Input that trims to empty shows a toast asking for comment text and sends
                    // nothing.
                    String content = replyEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        submitComment();
                    } else {
                        ToastHelper.showMessage("请填写评论内容");
                    }

                }
            });
            backButton.setOnClickListener(this);
            titleView.setText("正在载入");
            Intent intent = getIntent();
            // On first creation a new fragment is added with arguments built from the intent;
            // after recreation the fragment manager already holds the one tagged "single_pane", so
            // it is looked up rather than added twice.
            if (savedInstanceState == null) {
                browserFragment = new CustomBrowserFragment();
                browserFragment.setArguments(buildFragmentArguments(intent));
                getSupportFragmentManager().beginTransaction().add(R.id.root_container2, browserFragment, "single_pane").commit();
            } else {
                browserFragment = (CustomBrowserFragment) getSupportFragmentManager().findFragmentByTag("single_pane");
            }
            // Set on both creation paths so that page titles and intercepted URLs reach this
            // activity.
            browserFragment.setUrlCallback(this);
            browserFragment.setPageLoadCallback(new BaseBrowserFragment.UrlListener() {
                @Override
                public void onLoad(String url) {
                    //handle reply
                    UrlParams uri = UrlUtils.parse(url);
                    // For a comment URL, show=1 reveals the bar and keeps the query string, e.g.
                    // "...comment?show=1&id=5" gives replyParams "show=1&id=5"; any other show
                    // value hides the bar.
                    if (!TextUtils.isEmpty(url) && url.contains("kaixin://www.kaixin.com/comment")) {
                        String show = uri.get("show");
                        apiUrl = uri.get("api");
                        if (!TextUtils.isEmpty(show) && TextUtils.equals(show, "1")) {
                            commentLayout.setVisibility(View.VISIBLE);
                            // With no '?', indexOf returns -1 and substring(0) keeps the whole
                            // URL.
                            int begin = url.indexOf('?');
                            replyParams = url.substring(begin + 1);
                        } else {
                            commentLayout.setVisibility(View.GONE);
                        }
                    }

                    // A reply URL acts only when both reply_uid and name are present; it clears
                    // the box and puts the reply target name in the hint.
                    if (!TextUtils.isEmpty(url) && url.contains("kaixin://www.kaixin.com/reply")) {
                        String replyUid = uri.get("reply_uid");
                        String name = uri.get("name");
                        apiUrl = uri.get("api");
                        if (!TextUtils.isEmpty(replyUid) && !TextUtils.isEmpty(name)) {
                            int begin = url.indexOf('?');
                            replyParams = url.substring(begin + 1);
                            // The edit box is made focusable before requestFocus so that the focus
                            // request can succeed.
                            replyEdit.setFocusable(true);
                            replyEdit.setFocusableInTouchMode(true);
                            replyEdit.requestFocus();
                            replyEdit.setText("");
                            String hintSrting = "回复:" + name + ":";
                            replyEdit.setHint(hintSrting);

                            // After 300 ms the keyboard is hidden and then shown again for the
                            // reply box, once the focus change above has taken effect.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ClickUtils.hideSoftInput(
                                            replyEdit.getContext(),
                                            replyEdit.getWindowToken());
                                    InputMethodManager imm = (InputMethodManager) replyEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.showSoftInput(replyEdit, 0);
                                }
                            }, 300);

                        }

                    }
                }
            });

            setupTitleBar();

            jumpUri = getIntent().getStringExtra("jumpuri");
            // The right_btn_title parameter of the "jumpuri" extra replaces the right button text
            // only when it is non-empty.
            String rightButtonTitle = UrlUtils.parse(jumpUri).get("right_btn_title");//url传递的标题;
            if (!TextUtils.isEmpty(rightButtonTitle)) {//标题不空;
                rightTitleButton.setText(rightButtonTitle);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void handleEvent(int event, Bundle params) {
        super.handleEvent(event, params);
        // Events 38 and 86 rerun onStart so the page reloads with the current token; event 128
        // opens the share dialog for the URL in the "show_html_shaer_position" parameter.
        switch (event) {
            case 38:
                onStart();
                break;
            case 86:
                onStart();
                break;
            case 128:
                Message msg = new Message();
                msg.what = 1;
                msg.obj = params.getString("show_html_shaer_position");
                messageHandler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Acts only when a session token exists and the fragment's last URL already carries a
        // "token=" parameter.
        if (!TextUtils.isEmpty(UserSession.UserInfoHolder.token) && browserFragment != null && !TextUtils.isEmpty(browserFragment.fallbackUrl) && browserFragment.fallbackUrl.contains("token=")) {
            String[] split = browserFragment.fallbackUrl.split("token=", 2);
            if (split != null && split.length > 0) {
                // When nothing follows the old value, e.g. "...?token=old", rest is empty and the
                // result ends in "token=T".
                String rest = split.length > 1 && split[1].indexOf('&') >= 0 ? split[1].substring(split[1].indexOf('&')) : "";
                String token = split[0] + "token=" + UserSession.UserInfoHolder.token + rest;
                browserFragment.getWebView().loadUrl(token);
                browserFragment.requestLazyLoad();
            } else {
                String linkUrl = "";
                if (browserFragment.fallbackUrl.contains("?")) {
                    linkUrl = browserFragment.fallbackUrl + "&token=" + "123456789";
                } else {
                    linkUrl = browserFragment.fallbackUrl + "?token=" + "123456789";
                }
                browserFragment.getWebView().loadUrl(linkUrl);
                browserFragment.requestLazyLoad();
            }

        }
    }

    private void setupTitleBar() {
        if (null != getActionBar()) {
            getActionBar().hide();
        }
        Intent intent = getIntent();
        navMode = intent.getStringExtra("nav");

        // A non-empty hideNavTag hides the title bar and forces navMode to "0", overriding the
        // intent's "nav" extra.
        if (!BaseBrowserFragment.hideNavTag.equals("")) {
            titleBarLayout.setVisibility(View.GONE);
            navMode = "0";
        } else {
            titleBarLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(navMode)) {
            navMode = "1";
        }

        if ("1".equals(navMode)) {
            titleBarLayout.setVisibility(View.VISIBLE);
        } else {
            // For any mode except "1" the web root's top margin is set to 0.
            View root = findViewById(R.id.root_layout2);
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) root.getLayoutParams();
            layoutParam.topMargin = 0;

            if ("0".equals(navMode)) {
                titleBarLayout.setVisibility(View.GONE);
            } else {
                titleBarLayout.setVisibility(View.VISIBLE);
                titleView.setText("");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity leaves the foreground.
        ClickUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the static hide flag so that it does not hide the title bar of the next browser
        // activity.
        BaseBrowserFragment.hideNavTag = "";
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Back goes one step through the WebView history and finishes only when there is none;
        // close finishes at once.
        if (view.getId() == R.id.iv_back) {
            if (browserFragment == null) {
                finish();
                return;
            }
            WebView webView = browserFragment.getWebView();
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }

        } else if (view.getId() == R.id.right_title_js_btn) {//右侧按钮加载回调。
            if (browserFragment != null) {
                WebView webView = browserFragment.getWebView();
                // The right button runs the page's openNativeShareWin JavaScript function in the
                // fragment's WebView.
                shareScript = "javascript:(function() { openNativeShareWin()})()";
                if (webView != null) {
                    webView.loadUrl(shareScript);
                }
            }

        } else if (view.getId() == R.id.tv_close) {
            finish();
        }
    }

    @Override
    public void onUrl(String title) {
        // Changing the title shown in the top bar if the webpage provides one:
        titleView.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that the share SDK receives results from the screens
        // it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: history back when possible, else finish; other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebView webView;
            if (browserFragment.getWebView().canGoBack()) {
                webView = browserFragment.getWebView();
                // Switches to LOAD_CACHE_ELSE_NETWORK before going back so the earlier page comes
                // from cache when it can; the mode stays set for later loads.
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return false;
        }
    }

    private void submitComment() {
        // Sends the stored query string and the trimmed text to AppUtils.buildRequestJson.
        AppUtils.buildRequestJson(replyParams, replyEdit.getText().toString().trim());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showShareDialog(final Activity activity, final String shareUrl) {
        // The open time is paired with each option's click time in the report as the time spent in
        // the dialog.
        final String mStartTime = ReportUtils.currentDateTime();//开始时间
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_htmlshare, null);
        LinearLayout ll_share_weixin = view.findViewById(R.id.ll_share_weixin);
        LinearLayout ll_share_link = view.findViewById(R.id.ll_share_link);
        LinearLayout ll_share_wxfriends = view.findViewById(R.id.ll_share_wxfriends);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        // Full width, content height, dims the background and closes on an outside touch.
        final PopupDialog dialog = new PopupDialog.Builder(activity)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .enableOutsideTouchDismiss(true)
                .create();
        dialog.show(activity);

        ll_share_wxfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPlatform(activity, shareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                String mEndTime = ReportUtils.currentDateTime();//结束时间
                dialog.dismiss();
                ReportUtils.reportEventBasic(activity, "activity_click_firend", "view", "activity_click_firend_view_time", "点击朋友圈", "分享弹窗的停留时长", mStartTime, mEndTime);
            }
        });
        ll_share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPlatform(activity, shareUrl, SHARE_MEDIA.WEIXIN);
                String mEndTime = ReportUtils.currentDateTime();//结束时间
                dialog.dismiss();
                ReportUtils.reportEventBasic(activity, "activity_click_wechat", "view", "activity_click_wechat_view_time", "点击微信分享", "分享弹窗的停留时长", mStartTime, mEndTime);
            }
        });
        ll_share_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the share URL to the clipboard instead of sharing it.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(shareUrl);
                ToastHelper.showMessage("链接已复制成功");
                String mEndTime = ReportUtils.currentDateTime();//结束时间
                dialog.dismiss();
                ReportUtils.reportEventBasic(activity, "activity_click_link", "view", "activity_click_link_view_time", "点击复制链接", "分享弹窗的停留时长", mStartTime, mEndTime);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog and reports no event.
                dialog.dismiss();
            }
        });

    }

    private void shareToPlatform(final Activity activity, String shareUrl, SHARE_MEDIA shareMedia) {
        // Builds a web card from the share URL with a fixed title, a thumbnail from app resources
        // and a fixed description.
        UMImage image = new UMImage(activity, R.mipmap.icon_share_thumb);
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("示例应用红包礼");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("你的好友邀请你领取160元代金券");//描述

        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toast.makeText(activity, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
                    }
                })
                .share();
    }

}
