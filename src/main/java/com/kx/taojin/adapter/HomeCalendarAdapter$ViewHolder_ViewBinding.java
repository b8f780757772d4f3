/*
 * Binds the views of one calendar list row to the fields of a HomeCalendarAdapter.ViewHolder, and
 * later clears them. The constructor looks up each view by id inside the given row view and stores
 * it directly in the holder's package-visible fields. unbind first drops its own reference to the
 * holder, then nulls those same fields. The constructor must run before unbind, and unbind can
 * succeed only once per instance.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;
import com.kx.taojin.views.RoundAngleImageView;

public class HomeCalendarAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields this binding fills; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private HomeCalendarAdapter.ViewHolder target;

    @UiThread
    public HomeCalendarAdapter$ViewHolder_ViewBinding(HomeCalendarAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        // The flag is looked up as the app's RoundAngleImageView, so the row layout must declare
        // that class for this id.
        target.mImgNationalFlag = Utils.findRequiredViewAsType(source, R.id.img_national_flag, "field 'mImgNationalFlag'", RoundAngleImageView.class);
        target.mTvAdvancingValue = Utils.findRequiredViewAsType(source, R.id.tv_advancing_value, "field 'mTvAdvancingValue'", TextView.class);
        target.mTvPredictedValue = Utils.findRequiredViewAsType(source, R.id.tv_predicted_value, "field 'mTvPredictedValue'", TextView.class);
        target.mTvPublishedValue = Utils.findRequiredViewAsType(source, R.id.tv_published_value, "field 'mTvPublishedValue'", TextView.class);
        target.mTvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'mTvHouse'", TextView.class);
        target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
        target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
        target.mLayoutCountDown = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'mLayoutCountDown'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeCalendarAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer keeps the row's views alive through these
        // references.
        target.mTvMonth = null;
        target.mTvDate = null;
        target.mTvWeek = null;
        target.mTvTime = null;
        target.mTvDesc = null;
        target.mImgNationalFlag = null;
        target.mTvAdvancingValue = null;
        target.mTvPredictedValue = null;
        target.mTvPublishedValue = null;
        target.mTvHouse = null;
        target.mTvMinute = null;
        target.mTvSecond = null;
        target.mLayoutCountDown = null;
    }
}
