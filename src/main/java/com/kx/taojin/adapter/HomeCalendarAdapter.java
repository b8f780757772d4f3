/*
 * Feeds a list of economic-calendar rows to an adapter view, reusing row views through the holder
 * pattern. getView inflates item_calendar only when no recycled view is passed in, and stores a
 * new ViewHolder in that view's tag. On later calls it reads the holder back from the tag. Either
 * way, it hands the item at that position to ViewHolder.bind. The holder's fields are filled by
 * ButterKnife, through the generated binding class, when the holder is built.
 */
package com.kx.taojin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.BBSArticleListBean;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.views.RoundAngleImageView;

/**
 * @描述 首页经济日历
 */

public class HomeCalendarAdapter extends BaseListAdapter<BBSArticleListBean> {

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            // Inflating with a null parent means the inflater does not apply layout params from a
            // parent to the row's root view.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_calendar, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled view carries the holder that was set when it was first created above, so
            // this cast holds as long as only this adapter supplies the views.
            holder = (ViewHolder) view.getTag();
        }

        // bind runs for both new and recycled rows, so anything it sets must be set again on every
        // call.
        holder.bind(getItem(i), i);
        return view;
    }

    class ViewHolder {

        @BindView(R.id.tv_month)
        TextView mTvMonth;

        @BindView(R.id.tv_date)
        TextView mTvDate;

        @BindView(R.id.tv_week)
        TextView mTvWeek;

        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        @BindView(R.id.img_national_flag)
        RoundAngleImageView mImgNationalFlag;

        @BindView(R.id.tv_advancing_value)
        TextView mTvAdvancingValue;

        @BindView(R.id.tv_predicted_value)
        TextView mTvPredictedValue;

        @BindView(R.id.tv_published_value)
        TextView mTvPublishedValue;

        @BindView(R.id.tv_house)
        TextView mTvHouse;

        @BindView(R.id.tv_minute)
        TextView mTvMinute;

        @BindView(R.id.tv_second)
        TextView mTvSecond;

        @BindView(R.id.layout_count_down)
        LinearLayout mLayoutCountDown;

        View itemView;

        /**
         * ButterKnife.bind fills the annotated fields; itemView is stored afterwards, and bind
         * later reads it for the context and the click listener.
         */
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        /**
         * A null item leaves the row untouched, so a recycled view keeps whatever the previous
         * item set on it.
         */
        private void bind(BBSArticleListBean item, int index) {
            if (item != null) {
                // Applies the DIN typeface to the value and countdown text fields. This repeats on
                // every bind, not only when the row is first created.
                AppUtils.setDinTypeface(mTvAdvancingValue, itemView.getContext());
                AppUtils.setDinTypeface(mTvPredictedValue, itemView.getContext());
                AppUtils.setDinTypeface(mTvPublishedValue, itemView.getContext());
                AppUtils.setDinTypeface(mTvHouse, itemView.getContext());
                AppUtils.setDinTypeface(mTvMinute, itemView.getContext());
                AppUtils.setDinTypeface(mTvSecond, itemView.getContext());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick screens out rapid repeat taps before any handling.
                        if (!ClickUtils.isFastClick()) {
                            // 暂无点击跳转
                        }
                    }
                });
            }
        }

    }


}
