/*
 * Binds the activity's six @BindView fields to their layout views, and clears them again on
 * unbind. The constructor looks up each id in the source view and casts it to the field's type.
 * unbind first clears the target reference and then nulls every field, so calling it a second time
 * throws.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.titlebar.TitleBar;
import com.kx.taojin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeadlineAndNoticeActivity_ViewBinding implements Unbinder {

    private HeadlineAndNoticeActivity target;

    @UiThread
    public HeadlineAndNoticeActivity_ViewBinding(HeadlineAndNoticeActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has the wrong type; the string names
        // the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'mEmptyIv'", ImageView.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
        target.mEmptyRoot = Utils.findRequiredViewAsType(source, R.id.empty_root, "field 'mEmptyRoot'", LinearLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadlineAndNoticeActivity headlineAndNoticeActivity = target;
        // Target is cleared by the first call, so this guards against unbinding twice.
        if (headlineAndNoticeActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Nulling the fields drops the activity's references to its views.
        headlineAndNoticeActivity.mTitleBar = null;
        headlineAndNoticeActivity.mEmptyIv = null;
        headlineAndNoticeActivity.mEmptyTv = null;
        headlineAndNoticeActivity.mEmptyRoot = null;
        headlineAndNoticeActivity.mSmartRefreshLayout = null;
        headlineAndNoticeActivity.mRecyclerView = null;
    }
}
