/*
 * Builds the home screen's bottom section. The constructor inflates its view, stamps a page id
 * with the current time, requests capital-flow records, and sets up a one-tab layout holding a
 * DealFragment. The request's callbacks toggle emptyHintView, which initTabs assigns. A tap on
 * load-more reports an event and opens the headline and notice screen, just as
 * DealMoreClickListener does.
 */
package com.kx.taojin.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.entity.MyCapitalFlowBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.HeadlineAndNoticeActivity;
import com.kx.taojin.ui.trade.DealFragment;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.views.tablayout.CommonTabLayout;
import com.kx.taojin.views.tablayout.entity.SimpleTabEntity;
import com.kx.taojin.views.tablayout.entity.TabEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBottomTab implements View.OnClickListener
{
	private Activity activity;
	private ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * Static, so it always refers to the view from the most recently constructed instance.
	 */
	public static TextView emptyHintView;
	/**
	 * The caller adds this view to its own layout.
	 */
	public View rootView;
	private String pageId;

	public HomeBottomTab(Activity activity){
		this.activity = activity;
		rootView = View.inflate(this.activity, R.layout.home_bottom_tab_view, null);
		// One timestamp is shared by every event this instance reports, tying them to a single
		// page view.
		pageId = ReportUtils.currentDateTime();
		loadCapitalFlow();
		initTabs();
	}

	private void initTabs()
	{
		rootView.findViewById(R.id.tv_load_more).setOnClickListener(this);
		CommonTabLayout commonTabLayout = (CommonTabLayout) rootView.findViewById(R.id.home_common_tab_layout);
		emptyHintView = (TextView) rootView.findViewById(R.id.v_isShow);
		ArrayList<TabEntity> titles = new ArrayList<>();
		titles.add(new SimpleTabEntity("最新资讯"));
		DealFragment dealFragment = new DealFragment();
		fragments.add(dealFragment);
		// The activity must be a FragmentActivity. The titles and fragments are parallel lists,
		// and the fragments are placed into R.id.fragment_container.
		commonTabLayout.setTabData(titles, (FragmentActivity) activity, R.id.fragment_container, fragments);
	}

	@Override
	public void onClick(View view)
	{
		ReportUtils.reportEventBasic(activity, "home", "click", "home_click_deal_more", "用户点击首页交易机会的更多按钮时", "首页交易机会的更多按钮的单击点击事件", pageId, ReportUtils.currentDateTime());
		// The event is reported first, so rapid repeat taps are still logged even though they are
		// ignored.
		if (ClickUtils.isFastClick())
		{
			return;
		}
		Intent intent = new Intent(activity, HeadlineAndNoticeActivity.class);
		intent.putExtra("to_headline_notice", "to_specialist");
		activity.startActivity(intent);
	}

	//请求资金流水记录，有记录时隐藏提示
	private void loadCapitalFlow()
	{
		JSONObject jsonObject = new JSONObject();
		try
		{
			// Asks for the first page of five records with status R; only whether any records come
			// back is used.
			jsonObject.put("pageNum", 1);
			jsonObject.put("status", "R");
			jsonObject.put("pageSize", 5);
			RetrofitClient.getInstance().getApiService().getCapitalFlow(RequestEncryptor.encryptParams(jsonObject.toString())).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<MyCapitalFlowBean>()
			{
				@Override
				public void onSuccess(MyCapitalFlowBean myCapitalFlowBean)
				{
					// At least one record hides the hint, while a null bean or an empty list shows
					// it.
					if (myCapitalFlowBean != null && myCapitalFlowBean.getList() != null && myCapitalFlowBean.getList().size() > 0)
					{
						emptyHintView.setVisibility(View.GONE);
					} else
					{
						emptyHintView.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onFailure(int code, String msg)
				{
					Log.e("msg------------", msg);
					// A failed request hides the hint rather than showing it.
					emptyHintView.setVisibility(View.GONE);
				}
			});
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
