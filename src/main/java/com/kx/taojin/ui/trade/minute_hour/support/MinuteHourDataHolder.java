/*
 * Builds the series for a minute chart from a contract's kline points: per-minute prices, each
 * with its change against the open and a running average, plus the period labels for the time
 * axis. updateData rebuilds both lists from scratch on each call. fillPeriodsUntilClose then
 * extends the labels minute by minute up to the contract's close time, so the label list can be
 * longer than the price list. The getters return these same list objects.
 */
package com.kx.taojin.ui.trade.minute_hour.support;

import android.text.TextUtils;

import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.CloseTimeBean;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.OtherKlineBean;
import com.kx.taojin.ui.trade.minute_hour.entity.MinuteHourBean;
import com.kx.taojin.util.DateUtil;
import com.kx.taojin.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 中间数据处理管理者
 */
public class MinuteHourDataHolder {

    private ArrayList<MinuteHourBean> minuteHourList = new ArrayList<>(); // 数据源
    private ArrayList<String> periodList = new ArrayList<>();

    /**
     * Uptime of the newest kline point; 0 means there is no data and makes period filling start
     * from the current time.
     */
    private long lastUptime;
    private int pendingCount = 0;

    /**
     * 更新点数据
     */
    public synchronized void updateData(List<OtherKlineBean> klineTime, String price, String open, String contract) {
        minuteHourList.clear();
        periodList.clear();
        lastUptime = 0;

        if (klineTime != null && klineTime.size() > 0) {

            HomeMarketBean bean = MarketState.findMarketBean(contract);
            // When the market bean's flag is "1", the last point's price is overwritten with the
            // live quote before the series is built.
            if ("1".equals(bean.flag)){
                //用实时行情价格替换最后一组数据的价格
                OtherKlineBean temp=klineTime.get(klineTime.size()-1);
                bean.getKLineTime();
                temp.getKLineTime();
                temp.last= NumberUtils.formatOptionalDecimals(bean.price);
            }

            lastUptime = klineTime.get(klineTime.size() - 1).getUptime();

            for (OtherKlineBean other : klineTime) {

                if (!TextUtils.isEmpty(other.convertUptimeToPeriod())) {
                    periodList.add(other.convertUptimeToPeriod());

                    MinuteHourBean hourBean = new MinuteHourBean();

                    hourBean.price = other.last;
                    hourBean.time = other.convertUptimeToPeriod();
                    // Change relative to the open: open 100 and price 101 give 0.01. The open must
                    // parse as a number, or parseDouble throws.
                    hourBean.percent = (hourBean.getPrice() - Double.parseDouble(open)) / Double.parseDouble(open);
                    minuteHourList.add(hourBean);
                }
            }

            fillPeriodsUntilClose(contract);

            // total is the running sum, and average is the mean of the first i+1 prices rounded to
            // two places. Prices 10, 11 and 13 give totals 10, 21, 34 and averages 10, 10.5,
            // 11.33.
            for (int i = 0; i < minuteHourList.size(); i++) {
                MinuteHourBean hourBean = minuteHourList.get(i);
                if (i != 0) {
                    hourBean.total = hourBean.getPrice() + minuteHourList.get(i - 1).total;
                    hourBean.average = MinuteHourMath.roundTo(hourBean.total / (i + 1), 2);
                } else {
                    hourBean.total = hourBean.getPrice();
                    hourBean.average = MinuteHourMath.roundTo(hourBean.total / (i + 1), 2);
                }
            }
        }
    }

    private void fillPeriodsUntilClose(String contract) {
        String closeTime = "";

        if (MarketState.closeTimeList != null && MarketState.closeTimeList.size() > 0) {
            for (CloseTimeBean bean : MarketState.closeTimeList) {
                if (TextUtils.equals(contract, bean.contract) && !TextUtils.isEmpty(bean.close)) {
                    String openTime = bean.open;
                    closeTime = bean.close;
                    break;
                }
            }
        }

        // Nothing is added when the contract has no close time or the axis already reaches it.
        if (TextUtils.isEmpty(closeTime) || periodList.contains(closeTime)) {
            return;
        }

        Long openMillis = lastUptime == 0 ? System.currentTimeMillis() : lastUptime;
        String timeStr;

        //按分钟补齐时间段，直到收盘时间
        for (int i = 0; i < 4000; i++) {//最多循环4000次
            // Minute steps are added to the millisecond base, and dropping the last three digits
            // turns the value into seconds before formatting. The loop appends each label and
            // stops at the first one equal to closeTime, appending that one too, or after 4000
            // minutes.
            String timestamp = openMillis + (i * 60 * 1000) + "";
            timeStr = DateUtil.timestampToTime(timestamp.substring(0, timestamp.length() - 3));

            if (timeStr.equals(closeTime)) {
                periodList.add(timeStr);
                break;
            } else {
                periodList.add(timeStr);
            }
        }
    }

    /**
     * Returns the internal list, which the next updateData clears and refills in place.
     */
    public synchronized ArrayList<String> getPeriods() {
        return periodList;
    }

    public synchronized ArrayList<MinuteHourBean> getMinuteHours() {
        return minuteHourList;
    }
}
