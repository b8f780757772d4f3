/*
 * Binds `TransactionDealFragment`'s text, list and empty-state views to its fields, and wires
 * `txt_time` clicks to `onViewClicked`. The constructor finds each view by id in `source` and
 * assigns it to `target`. Missing or wrongly typed views throw at this point. `unbind` nulls every
 * bound field, detaches the click listener and may be called only once.
 */
package com.kx.taojin.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.app.commonlibrary.views.pulltorefresh.PullToRefreshListView;
import com.kx.taojin.R;

public class TransactionDealFragment_ViewBinding implements Unbinder {
	private TransactionDealFragment target;

	private View timeView;

	@UiThread
	public TransactionDealFragment_ViewBinding(final TransactionDealFragment target, View source) {
		this.target = target;

		// Each required lookup throws if the id is absent from the layout or the view is not a
		// `TextView`.
		target.txtDataGoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_data_goto, "field 'txtDataGoto'", TextView.class);
		target.txtStartData = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_start_data, "field 'txtStartData'", TextView.class);
		View view;
		// `txt_time` is both stored as `mTime` and used as the click source, so one lookup serves
		// both.
		view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_time, "field 'mTime' and method 'onViewClicked'");
		target.mTime = butterknife.internal.Utils.castView(view, R.id.txt_time, "field 'mTime'", TextView.class);
		timeView = view;
		// The clicked view is passed through because `onViewClicked` switches on its id. This
		// listener adds debouncing on top of the fragment's own `isFastClick` check.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		target.mListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'mListView'", PullToRefreshListView.class);
		target.mEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.home_bottom_empty_tv, "field 'mEmpty'", TextView.class);
		target.mEmptyLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mEmptyLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TransactionDealFragment target = this.target;
		// `target` is nulled during the first `unbind`, so calling it again throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.txtDataGoto = null;
		target.txtStartData = null;
		target.mTime = null;
		target.mListView = null;
		target.mEmpty = null;
		target.mEmptyLayout = null;

		// The listener captures `target`, so it is removed from the retained view to drop that
		// reference.
		timeView.setOnClickListener(null);
		timeView = null;

	}
}
