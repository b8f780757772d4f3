/*
 * Binds the image and description fields of the recharge QR screen and routes taps on the complete
 * button to onViewClicked through a debouncing click listener. Unbind clears the fields and
 * detaches that listener.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class WXRechargeActivity_ViewBinding implements Unbinder {

    private WXRechargeActivity activity;
    /**
     * Kept so that unbind can remove the click listener installed on it.
     */
    private View completeButton;

    @UiThread
    public WXRechargeActivity_ViewBinding(final WXRechargeActivity activity, View view){
        this.activity = activity ;
        activity.mImg = Utils.findRequiredViewAsType(view, R.id.img, "field 'mImg'", ImageView.class);
        activity.mDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'mDesc'", TextView.class);
        completeButton = Utils.findRequiredView(view, R.id.tv_complete_recharge, "method 'onViewClicked'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked only once.
        completeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WXRechargeActivity activityTemp = this.activity ;
        if (activityTemp == null){
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            this.activity = null ;
            activityTemp.mImg = null ;
            activityTemp.mDesc = null ;
            // Detaching the listener drops its reference to the activity.
            completeButton.setOnClickListener(null);
            completeButton = null ;
        }
    }
}
