/*
 * Shows a list of closed deals with a year-and-month picker that sets the starting point for
 * paging. The view is inflated and bound once, and then reused. The header text comes from
 * `requestPage`, the current time in epoch seconds. `onResume`, pull-up paging, a picker selection
 * and `handleEvent` each set `currentPage` and then call `requestData`, which packs the page
 * number and page size into a JSON object.
 */
package com.kx.taojin.ui.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshBase;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshListView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.kx.taojin.R;
import com.kx.taojin.adapter.DealCloseWareHouseAdapter;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.entity.DealCloseWareHouseEntity;
import com.kx.taojin.util.DateUtil;
import com.kx.taojin.util.Logger;
import com.kx.taojin.util.tools.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionDealFragment extends CommonFragment {
    /**
     * Kept across `onCreateView` calls so that the layout is inflated and bound only once for the
     * fragment instance.
     */
    private View rootView;
    /**
     * The one-based page number put into each request. Pull-up paging increments it; every other
     * entry point resets it to 1.
     */
    private int currentPage = 1;
    private DealCloseWareHouseAdapter adapter;
    /**
     * Epoch seconds as a decimal string. For example, 1234567 ms becomes "1234". `initHeader`
     * formats it for display, and a picker selection replaces it.
     */
    private String requestPage;
    /**
     * Held in a field because the custom layout's buttons must reach the picker after `build()`
     * returns.
     */
    private TimePickerView pickerView;

    @BindView(R.id.txt_data_goto)
    TextView txtDataGoto;
    @BindView(R.id.txt_start_data)
    TextView txtStartData;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mListView;
    @BindView(R.id.home_bottom_empty_tv)
    TextView mEmpty;
    @BindView(R.id.ll_no_data)
    LinearLayout mEmptyLayout;
    @BindView(R.id.txt_time)
    TextView mTime;

    List<DealCloseWareHouseEntity> entities = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding and list setup run only on the first call. On later calls the cached view is
        // returned with its old bindings.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_transaction_deal_new, null);
            ButterKnife.bind(this, rootView);
            initListView();
        }
        // Reset to the current time on every `onCreateView`, so any date chosen earlier is dropped
        // when the view is recreated.
        requestPage = System.currentTimeMillis() / 1000 + "";
        AppUtils.setDinTypeface(mTime, getContext());
        AppUtils.setDinTypeface(txtStartData, getContext());
        // Must come after `requestPage` is set above, because the header text is derived from it.
        initHeader();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TransactionDealFragment");
        // Every return to the foreground starts again from the first page.
        currentPage = 1;
        requestData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TransactionDealFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initListView() {
        adapter = new DealCloseWareHouseAdapter(getContext());
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setAdapter(adapter);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.logError("上拉");
                // The page is advanced before `requestData` reads `currentPage`, so that call asks
                // for the next page.
                currentPage++;
                requestData();
            }
        });
    }

    private void initHeader() {
        // `showDatePicker` later reads this text back and splits it on "-". The format written
        // here must therefore stay year-month-day with dashes.
        txtStartData.setText(DateUtil.timestampToDate(requestPage));
        mTime.setText(DateUtil.timestampToMonth(requestPage));
    }

    private void requestData() {
        JSONObject json = new JSONObject();
        try {
            json.put("currentPage", currentPage);
            // The page size is sent as the string "20", not as a number.
            json.put("pageSize", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.txt_time})
    public void onViewClicked(View view) {
        // Repeated fast taps are ignored, so only one picker is built at a time.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_time:
                // The current start-date text seeds the picker, and the same view receives the
                // selected result.
                showDatePicker(txtStartData.getText().toString().trim(), txtStartData);
                break;
        }
    }

    private void showDatePicker(String currentDate, final TextView textView) {
        String[] todayParts = DateUtil.todayParts();
        // Needs at least three dash-separated numeric parts. Other text makes `parts[2]` throw an
        // index error or `Integer.valueOf` throw a `NumberFormatException`.
        String[] parts = currentDate.split("-");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // `Calendar` months are zero-based, so the displayed month is reduced by one.
        selectedDate.set(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]) - 1, Integer.valueOf(parts[2]));
        // A fixed lower bound for the picker range. The month argument here is also zero-based.
        startDate.set(2019, 6, 1);

        Calendar todayDate = Calendar.getInstance();
        // Today is built from `DateUtil.todayParts()`, so the picker cannot go past the current
        // day.
        todayDate.set(Integer.valueOf(todayParts[0]), Integer.valueOf(todayParts[1]) - 1,
                Integer.valueOf(todayParts[2]));
        pickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // `textView` is `txtStartData` when called from `onViewClicked`, so the next line
                // reads the new text back.
                textView.setText(DateUtil.formatDate(date));
                mTime.setText(DateUtil.formatMonth(date));
                // A zero time suffix is appended to the date text before it is converted.
                // `requestPage` then marks the start of the chosen day.
                requestPage = DateUtil.dateToTimestamp(txtStartData.getText().toString().trim() + "-00-00-00");
                currentPage = 1;
                requestData();
            }
        })
                .setDate(selectedDate)
                .setTextColorCenter(0xff333333)
                .setLineSpacingMultiplier(1.8f)
                .setContentTextSize(20)
                .setRangDate(startDate, todayDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // `returnData` fires `onTimeSelect` with the selected date before
                                // the picker is dismissed. Cancel only dismisses, so no selection
                                // is delivered.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(40, 0, -40, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xffe7e7e7)
                .setDecorView((ViewGroup) (getActivity().getWindow().getDecorView().findViewById(android.R.id.content)))
                .build();
        pickerView.show();
    }

    @Override
    public void handleEvent(int what, Bundle bundle) {
        super.handleEvent(what, bundle);
        switch (what) {
            // Both event codes get the same handling: go back to page one and request again.
            case 2:
                currentPage = 1;
                requestData();
                break;
            case 105:
                currentPage = 1;
                requestData();
                break;
        }
    }
}
