/*
 * A bottom sheet that shares a web page to WeChat friends, WeChat Moments, QQ or QQ Zone through
 * the Umeng share SDK. Builder collects the context, URL, title and description, and its create()
 * or show() builds the dialog and shows it at once. Each share button checks that the matching app
 * is installed, builds a UMWeb from the builder's fields and starts a ShareAction with the dialog
 * as its callback. The sheet closes when sharing starts, when the target app is missing, or when
 * the close icon is tapped.
 */
package com.kx.taojin.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 底部分享弹框
 */
public class ShareBottomDialog extends BottomSheetDialog implements UMShareListener {
    private Builder builder;
    /**
     * Cast from the constructor's context, so that context must be an Activity or construction
     * throws ClassCastException.
     */
    private Activity activity;

    protected ShareBottomDialog(Context context, Builder builder) {
        super(context);
        this.activity = (Activity) context;
        this.builder = builder;
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_share, null);
        // Binds against this inflated view as the source, because the content view is set only
        // after binding.
        ButterKnife.bind(this, view);
        setContentView(view);
        onViewReady();
    }

    private void onViewReady() {

    }

    @OnClick({R.id.text_wx, R.id.text_wxq, R.id.text_qq, R.id.text_kongjian, R.id.image_lose})
    public void onClickShare(View view) {
        // The thumbnail is built on every click, including the close icon; without a thumb URL it
        // falls back to the bundled share_logo drawable.
        UMImage image;
        if (TextUtils.isEmpty(builder.getThumbUrl())) {
            image = new UMImage(activity, R.drawable.share_logo);
        } else {
            image = new UMImage(activity, builder.getThumbUrl());
        }
        switch (view.getId()) {
            case R.id.text_wx://微信好友
                // Both WeChat targets check for the WEIXIN app, since friends and Moments sharing
                // go through the same app.
                if (isAppInstalled(SHARE_MEDIA.WEIXIN)) {
                    UMWeb web = new UMWeb(builder.getUrl());
                    web.setTitle(builder.getTitle());//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(builder.getDescription());//描述
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(this)
                            .withMedia(web)
                            .share();
                } else {
                    ToastHelper.showMessage("");
                    dismiss();
                }
                break;
            case R.id.text_wxq://朋友圈
                if (isAppInstalled(SHARE_MEDIA.WEIXIN)) {
                    UMWeb web = new UMWeb(builder.getUrl());
                    web.setTitle(builder.getTitle());//标题
                    web.setDescription(builder.getDescription());//描述
                    web.setThumb(image);  //缩略图
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(this)
                            .withMedia(web)
                            .share();
                } else {
                    ToastHelper.showMessage("");
                    dismiss();
                }
                break;
            case R.id.text_qq://QQ好友
                // Unlike the WeChat cases, the QQ and QQ Zone shares set no thumbnail on the
                // UMWeb, so the image built above is not used for them.
                if (isAppInstalled(SHARE_MEDIA.QQ)) {
                    UMWeb web = new UMWeb(builder.getUrl());
                    web.setTitle(builder.getTitle());//标题
                    web.setDescription(builder.getDescription());//描述
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(this)
                            .withMedia(web)
                            .share();
                } else {
                    ToastHelper.showMessage("");
                    dismiss();
                }
                break;
            case R.id.text_kongjian://QQ空间
                // QQ Zone sharing is gated on the QQ app being installed.
                if (isAppInstalled(SHARE_MEDIA.QQ)) {
                    UMWeb web = new UMWeb(builder.getUrl());
                    web.setTitle(builder.getTitle());//标题
                    web.setDescription(builder.getDescription());//描述
                    new ShareAction(activity)
                            .setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(this)
                            .withMedia(web)
                            .share();
                } else {
                    ToastHelper.showMessage("");
                    dismiss();
                }
                break;
            // The close icon is routed through this same handler and only dismisses.
            case R.id.image_lose:
                dismiss();
                break;

            default:
                break;
        }
    }

    private boolean isAppInstalled(SHARE_MEDIA platForm) {
        // Uses the builder's context, which is the same one the dialog was built with when it
        // comes from Builder; the cast again requires an Activity.
        return UMShareAPI.get(builder.getContext()).isInstall((Activity) builder.getContext(), platForm);
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The sheet closes as soon as the SDK reports that sharing has started, before any result
        // arrives.
        dismiss();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // String concatenation turns a null message from the throwable into the text "null"
        // instead of throwing.
        com.kx.taojin.util.toast.ToastUtils.show("" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        com.kx.taojin.util.toast.ToastUtils.show("");
    }

    public static class Builder {

        private Context context;
        private String url;

        private String title;
        private String description;
        private String thumbUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * Alias for setDescription; the content becomes the share description.
         */
        public Builder setContent(String content) {
            return setDescription(content);
        }


        public String getThumbUrl() {
            return thumbUrl;
        }

        public Context getContext() {
            return context;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        /**
         * create() also shows the dialog, so callers always get a visible sheet, and show() is the
         * same call.
         */
        public ShareBottomDialog create() {
            ShareBottomDialog dialog = new ShareBottomDialog(context, this);
            dialog.show();
            return dialog;
        }

        public ShareBottomDialog show() {
            return create();
        }
    }
}
