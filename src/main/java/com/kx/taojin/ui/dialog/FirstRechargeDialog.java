/*
 * Full-screen transparent dialog that shows an image from a URL and leads to the recharge screen.
 * The caller sets the image URL with setImageUrl, and show loads it into the bound ImageView.
 * onAdvClick starts RechargeActivity and closes the dialog, while onCloseClick only closes it.
 * Every dismiss sets the shared static sShowing flag to false, so other code can tell that no
 * instance is on screen any more.
 */
package com.kx.taojin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kx.taojin.R;
import com.kx.taojin.ui.activity.RechargeActivity;

/**
 * 活动的对话框
 */
public class FirstRechargeDialog extends Dialog {
    public static boolean sShowOnStart = false;
    public static boolean sShowOnce = false;
    /**
     * Static, so it is shared by all instances; dismiss resets it to false.
     */
    public static boolean sShowing = false;

    @BindView(R.id.iv)
    ImageView imageView;
    @BindView(R.id.close)
    ImageView closeIv;

    private String imageUrl;

    public FirstRechargeDialog(@NonNull Context context) {
        super(context, R.style.dialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_adv);
        // Binding follows setContentView because the layout's views must exist before they can be
        // looked up.
        ButterKnife.bind(this);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    @Override
    public void show() {
        super.show();
        // The load comes after super.show, because onCreate, which binds imageView, runs during
        // the first show.
        Glide.with(getContext()).load(imageUrl).into(imageView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resets the shared flag once the dialog is gone.
        sShowing = false;
    }

    @OnClick
    protected void onAdvClick() {
        // Starts the recharge screen from the dialog's context, then closes the dialog.
        Intent intent = new Intent(getContext(), RechargeActivity.class);
        getContext().startActivity(intent);
        dismiss();
    }

    @OnClick
    protected void onCloseClick() {
        dismiss();
    }
}
