/*
 * Handles a tap on the home trade-opportunity "more" button. It reports a click event, drops taps
 * that ClickUtils judges too fast, and opens HeadlineAndNoticeActivity with to_headline_notice set
 * to to_specialist.
 */
package com.kx.taojin.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.ui.activity.HeadlineAndNoticeActivity;
import com.kx.taojin.util.ReportUtils;

public class DealMoreClickListener implements View.OnClickListener
{
	public static TextView statusView;
	private Activity activity;
	private String pageId;

	@Override
	public void onClick(View view)
	{
		// The activity is taken from the clicked view's context on the first click and reused
		// after that.
		if (activity == null && view.getContext() instanceof Activity)
		{
			activity = (Activity) view.getContext();
		}
		// Reported before the fast-click check, so taps that are then ignored are still logged.
		ReportUtils.reportEventBasic(activity, "home", "click", "home_click_deal_more", "用户点击首页交易机会的更多按钮时", "首页交易机会的更多按钮的单击点击事件", pageId, ReportUtils.currentDateTime());
		if (ClickUtils.isFastClick())
		{
			return;
		}
		Intent intent = new Intent(activity, HeadlineAndNoticeActivity.class);
		intent.putExtra("to_headline_notice", "to_specialist");
		activity.startActivity(intent);
	}
}
