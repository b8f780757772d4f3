/*
 * Lists market forecast entries (GuessHistoryBean) in an AdapterView. getView reuses row views
 * through a ViewHolder stored as the view's tag, and bind copies the bean's text fields into the
 * row. Empty values get "--", a default points value or a blank title. The unit controls a percent
 * suffix, and status strings choose the labels, colors, icons and result image.
 */
package com.kx.taojin.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.GuessHistoryBean;

/**
 * 市场预测adapter
 */

public class MarketForecastAdapter extends BaseListAdapter<GuessHistoryBean> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are reused: a new row is inflated and tagged only when convertView is null, and
        // otherwise the holder is read back from the tag.
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null root means the layout's own root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(com.kx.taojin.R.layout.item_market_forecast, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag is what lets the else branch below recover it for a
            // recycled view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return convertView;
    }

    class ViewHolder {
        @BindView(com.kx.taojin.R.id.tv_content)
        TextView mContent;
        @BindView(com.kx.taojin.R.id.tv_advancing_value)
        TextView mAdvancingValue;
        @BindView(com.kx.taojin.R.id.tv_predicted_value)
        TextView mPredictedValue;
        @BindView(com.kx.taojin.R.id.tv_published_value)
        TextView mPublishedValue;
        @BindView(com.kx.taojin.R.id.tv_affect)
        TextView mAffect;
        @BindView(com.kx.taojin.R.id.tv_guess)
        TextView mGuess;
        @BindView(com.kx.taojin.R.id.tv_guess_integral)
        TextView mGuessIntegral;
        @BindView(com.kx.taojin.R.id.img_guess)
        ImageView mImgGuess;
        @BindView(com.kx.taojin.R.id.layout_calender)
        FrameLayout mLayoutCalender;
        View rootView;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }

        /**
         * A null bean returns at once, so a recycled row keeps the previous bean's content.
         */
        private void bind(GuessHistoryBean guessHistoryBean, int position) {
            if (guessHistoryBean == null)
                return;
            // Missing points fall back to the default "50" in the same message.
            if (!TextUtils.isEmpty(guessHistoryBean.points)) {
                mGuessIntegral.setText(String.format("猜对可得%s积分", guessHistoryBean.points));
            } else {
                mGuessIntegral.setText(String.format("猜对可得%s积分", "50"));
            }
            if(!TextUtils.isEmpty(guessHistoryBean.title)){
                mContent.setText(guessHistoryBean.title);
            } else {
                // An empty title is shown as a single space rather than an empty string.
                mContent.setText(" ");
            }
            // The value gets a percent sign only when the unit contains "%". For example, previous
            // "3.2" with unit "%" shows "3.2%", with unit "K" it shows "3.2", and an empty
            // previous shows "--".
            if (!TextUtils.isEmpty(guessHistoryBean.previous)) {
                if (!TextUtils.isEmpty(guessHistoryBean.unit) && guessHistoryBean.unit.contains("%")) {
                    mAdvancingValue.setText(String.format("%s%%", guessHistoryBean.previous));
                } else {
                    mAdvancingValue.setText(String.format("%s", guessHistoryBean.previous));
                }
            } else {
                mAdvancingValue.setText("--");
            }
            if (!TextUtils.isEmpty(guessHistoryBean.consensus)) {
                // A consensus that already contains "--" is shown as is, with no percent suffix
                // even for a percent unit.
                if(!guessHistoryBean.consensus.contains("--")){
                    if (!TextUtils.isEmpty(guessHistoryBean.unit) && guessHistoryBean.unit.contains("%")) {
                        mPredictedValue.setText(String.format("%s%%", guessHistoryBean.consensus));
                    } else {
                        mPredictedValue.setText(String.format("%s", guessHistoryBean.consensus));
                    }
                } else {
                    mPredictedValue.setText(String.format("%s", guessHistoryBean.consensus));
                }
            } else {
                mPredictedValue.setText("--");
            }
            if (!TextUtils.isEmpty(guessHistoryBean.actual)) {
                if (!TextUtils.isEmpty(guessHistoryBean.unit) && guessHistoryBean.unit.contains("%")) {
                    mPublishedValue.setText(String.format("%s%%", guessHistoryBean.actual));
                } else {
                    mPublishedValue.setText(String.format("%s", guessHistoryBean.actual));
                }
            } else {
                mPublishedValue.setText("--");
            }
            // The three checks are independent, so when several match, the last one sets the text
            // and style. When none match, or status_name is empty, mAffect keeps its earlier text
            // and style from a recycled row.
            if (!TextUtils.isEmpty(guessHistoryBean.status_name)) {
                if (guessHistoryBean.status_name.contains("利多")) {
                    // For the two directional labels a fixed suffix is appended to status_name
                    // with white text, while the minor-impact label below shows status_name alone
                    // in dark text.
                    mAffect.setText(guessHistoryBean.status_name + "金银");
                    mAffect.setTextColor(Color.parseColor("#FFFFFF"));
                    mAffect.setBackgroundResource(R.drawable.shape_f74f54_13dp);
                }
                if (guessHistoryBean.status_name.contains("利空")) {
                    mAffect.setText(guessHistoryBean.status_name + "金银");
                    mAffect.setTextColor(Color.parseColor("#FFFFFF"));
                    mAffect.setBackgroundResource(R.drawable.shape_0cb46a_13dp);
                }
                if (guessHistoryBean.status_name.contains("影响较小")) {
                    mAffect.setText(guessHistoryBean.status_name);
                    mAffect.setTextColor(Color.parseColor("#333333"));
                    mAffect.setBackgroundResource(R.drawable.shape_f6f6f6_13dp);
                }
            }
            // An empty guessStatus leaves mGuess unchanged. Values other than "0" and "1" show the
            // not-participated text and remove the icon.
            if (!TextUtils.isEmpty(guessHistoryBean.guessStatus) ) {
                switch (guessHistoryBean.guessStatus) {
                    case "0": {
                        Drawable drawable1 = mContent.getResources().getDrawable(R.drawable.home_icon_up);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set here from its minimum size first.
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        mGuess.setCompoundDrawables(null, null, drawable1, null);
                        mGuess.setText(Html.fromHtml("我猜<font color='#F74F54'>利多</font>"));
                        break;
                    }

                    case "1": {
                        Drawable drawable1 = mContent.getResources().getDrawable(R.drawable.home_icon_down);
                        // The bounds start 2 pixels down, unlike the up icon, so this icon's drawn
                        // height is 2 less than its minimum height.
                        drawable1.setBounds(0, 2, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        mGuess.setCompoundDrawables(null, null, drawable1, null);
                        mGuess.setText(Html.fromHtml("我猜<font color='#0CB46A'>利空</font>"));
                        break;
                    }
                    case "2": {
                        mGuess.setText("未参与");
                        mGuess.setCompoundDrawables(null, null, null, null);
                        break;
                    }
                    default: {
                        mGuess.setText("未参与");
                        mGuess.setCompoundDrawables(null, null, null, null);
                    }
                    break;
                }
            }
            // "0" shows the success image, "1" the error image, and any other value clears the
            // image. An empty prizeStatus shows the not-participated image instead.
            if(!TextUtils.isEmpty(guessHistoryBean.prizeStatus)){
                switch (guessHistoryBean.prizeStatus) {
                    case "0": {
                        mImgGuess.setImageResource(R.drawable.icon_guess_success);
                        break;
                    }
                    case "1": {
                        mImgGuess.setImageResource(R.drawable.icon_guess_error);
                        break;
                    }
                    default: {
                        mImgGuess.setImageDrawable(null);
                        break;
                    }
                }
            } else {
                mImgGuess.setImageResource(R.drawable.icon_no_participate);
            }
        }

    }
}
