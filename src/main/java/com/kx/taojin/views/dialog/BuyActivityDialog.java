/*
 * Shows a full-window promotional dialog. Its title, tip, button text, icon URL and link are
 * stored through setters and only pushed into the views when show() runs, after onCreate has
 * inflated and bound the layout. Tapping the root layout dismisses the dialog. Tapping the confirm
 * button dismisses it and, when a link is set, opens that link with the session token appended as
 * a query parameter. A static flag makes every later show() return without showing anything while
 * the flag is true.
 */
package com.kx.taojin.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kx.taojin.R;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;

public class BuyActivityDialog extends Dialog {
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.tip)
    TextView tipTv;
    @BindView(R.id.confirm)
    TextView confirmTv;
    @BindView(R.id.icon)
    ImageView iconIv;

    String title;
    String tip;
    String confirmText;
    String iconUrl;
    String link;
    /**
     * Static, so it is shared by every instance in the process; it is set to true on the first
     * show() and nothing in this class sets it back to false.
     */
    public static boolean showing = false;

    public BuyActivityDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy_activity);
        ButterKnife.bind(this);
        if (getWindow() != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
            getWindow().setLayout(-1, -1);
        }
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @OnClick(R.id.rootLayout)
    void onOutSideClick() {
        dismiss();
    }

    @OnClick(R.id.confirm)
    void onConfirmClick() {
        dismiss();
        if (!TextUtils.isEmpty(link)) {
            // A null or empty link makes confirm only dismiss; otherwise the token is joined with
            // '?', so a link p becomes p?token=T, where T is the value of getSafeToken().
            String url = link + "?token=" + UserSession.getSafeToken();
            AppUtils.openUrl(getContext(), url);
        }
    }

    @Override
    public void show() {
        // only one instance is shown per process
        if (showing) {
            return;
        }
        showing = true;
        // super.show() comes first because on the first show it runs onCreate, which binds the
        // views written below; setting them earlier would hit null fields.
        super.show();
        titleTv.setText(title);
        // The tip is rendered as HTML, so markup inside it is displayed formatted rather than as
        // raw tags.
        tipTv.setText(Html.fromHtml(tip));
        confirmTv.setText(confirmText);
        Glide.with(getContext()).load(iconUrl).into(iconIv);
    }
}
