/*
 * Full-screen transparent dialog that shows a promotional banner image and, for banners of link
 * type 1, opens the banner's page with the user's token added. The caller passes a BusinessBanner
 * through setBanner before show, and show loads the banner's images into the bound ImageView.
 * Tapping the image may open the link and close the dialog, and tapping the close icon only closes
 * it. Dismissing clears the banner, so each showing needs a fresh setBanner call.
 */
package com.kx.taojin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kx.taojin.R;
import com.kx.taojin.entity.BusinessBanner;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;

/**
 * 活动的对话框
 */
public class BusinessDialog extends Dialog {

    public static boolean sShowOnStart = true;
    public static boolean sShowOnce = false;
    public static boolean sCancelable = true;
    public static boolean sCanceledOnTouchOutside = true;
    public static int sDisplayCount = 0;

    @BindView(R.id.iv)
    ImageView imageView;
    @BindView(R.id.close)
    ImageView closeIv;

    private BusinessBanner banner;

    public BusinessDialog(@NonNull Context context) {
        // The dialogTransparent style supplies the dialog's see-through background.
        super(context, R.style.dialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_adv);
        // Binding must come after setContentView, because the views it looks up exist only once
        // the layout is set.
        ButterKnife.bind(this);
        if (getWindow() != null) {
            // Stretches the dialog window to fill the screen, so the layout controls where the
            // image sits.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setBanner(BusinessBanner banner) {
        this.banner = banner;
    }


    @Override
    public void show() {
        // super.show runs onCreate on the first showing, so imageView is bound only after this
        // call; loading the image before it would hit a null view.
        super.show();
        if (banner != null) {
            Glide.with(getContext()).load(banner.getImages()).into(imageView);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dropping the banner means a later show with no new setBanner loads nothing, and image
        // taps do nothing.
        banner = null;
    }

    @OnClick(R.id.iv)
    protected void onAdvClick() {
        if (banner != null) {
            String url = banner.getUrl();
            // 链接类型为1时打开网页
            if (banner.getLinkType() == 1 && !TextUtils.isEmpty(url)) {
                // Adds the token as a new query parameter: "page" becomes "page?token=T", while
                // "page?a=1" becomes "page?a=1&token=T".
                url = url + (url.contains("?") ? "&" : "?") + "token=" + UserSession.getSafeToken();
                AppUtils.openUrl(getContext(), url);
                // The dialog closes only when a link was opened; other link types or an empty url
                // leave it showing.
                dismiss();
            }
        }
    }

    @OnClick(R.id.close)
    protected void onCloseClick() {
        dismiss();
    }
}
