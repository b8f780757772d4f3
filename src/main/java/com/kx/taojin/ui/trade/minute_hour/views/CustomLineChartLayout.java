/*
 * Wraps the custom line chart in a layout and feeds it minute data for one contract. initChart
 * sets up axes, offsets, zoom and gestures: a long press highlights a point in check mode, and a
 * fling or gesture end clears it. setBeans copies the incoming list and, for a market whose flag
 * is not "0", puts the live price into its last item. updateData turns the beans into entries,
 * adds a dashed limit line at the last price and, once per contract, scrolls near the end.
 * updateLastPrice later moves only the last point and the limit line; it does nothing until
 * updateData has run for the current contract.
 */
package com.kx.taojin.ui.trade.minute_hour.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.kx.taojin.R;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.OtherKlineBean;
import com.kx.taojin.util.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 分时页图表组件
 */
public class CustomLineChartLayout extends LinearLayout {
    /**
     * Filled by the generated binding class during ButterKnife.bind in the constructor.
     */
    @BindView(R.id.chart)
    CustomLineChart mLineChar;

    //单次加载的分时数据
    List<OtherKlineBean> beans;

    /**
     * 是否已经滚动到了分时线最右方
     */
    boolean initialScrollDone;
    /**
     * Key for MarketState lookups; setting it resets the initial scroll.
     */
    String contract;


    /**
     * Binding must come after inflation and before initChart, because initChart dereferences
     * mLineChar.
     */
    public CustomLineChartLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        beans = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.layout_custom_line_chart, this);
        ButterKnife.bind(this);

        initChart();
    }


    /**
     * 初始化图表
     */
    private void initChart() {
        // The right Y axis is drawn by a LimitLineRenderer that works with the chart's right-axis
        // transformer.
        LimitLineRenderer rightYAxisRenderer = new LimitLineRenderer(mLineChar.getViewPortHandler(),
                mLineChar.getAxisRight(), mLineChar.getTransformer(YAxis.AxisDependency.RIGHT));

        //无数据时的提示文字
        mLineChar.setNoDataText("");
        //使用自定义的右侧Y轴渲染器
        mLineChar.setRendererRightYAxis(rightYAxisRenderer);

        //统一设置底边间隔20
        mLineChar.setViewPortOffsets(0f, 0f, 0f, com.blankj.utilcode.util.SizeUtils.dp2px(20f));

        //隐藏图例
        mLineChar.getLegend().setEnabled(false);
        //图表右下角描述
        mLineChar.getDescription().setText("");
        //设置横纵轴缩放比例
        mLineChar.setScaleMinima(5f, 1f);
        //图表拖拽滑动的监听
        mLineChar.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Ending any gesture leaves check mode and clears the highlight, so the labels
                // disappear when the finger lifts.
                mLineChar.setCheckMode(false);
                mLineChar.highlightValue((Highlight) null);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // Check mode is switched on before highlighting, so isFullyZoomedOut already
                // reports true while the point is shown.
                mLineChar.setCheckMode(true);
                Highlight point = mLineChar.getHighlightByTouchPoint(me.getX(), me.getY());
                mLineChar.highlightValue(point);

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me, MotionEvent lastEvent, float velocityX, float velocityY) {
                //取消检查模式并清除选中焦点
                mLineChar.setCheckMode(false);
                mLineChar.highlightValue((Highlight) null);
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        //x、y轴属性配置
        XAxis xAxis = mLineChar.getXAxis();
        YAxis lAxis = mLineChar.getAxisLeft();
        YAxis rAxis = mLineChar.getAxisRight();

        //禁止左轴显示
        lAxis.setEnabled(false);

        // set xAxis properties
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.parseColor("#33cccccc"));
        xAxis.a(0.5f);
        xAxis.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.ttf"));
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        // Maps an X index to "HH:mm"; indexes past the last entry are extrapolated one minute per
        // step from its uptime.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = "";
                if (mLineChar.getLineData() == null) {
                    return label;
                }
                if (mLineChar.getLineData().getDataSets() == null || mLineChar.getLineData().getDataSets().size() == 0) {
                    return label;
                }
                ILineDataSet dataSet0 = mLineChar.getLineData().getDataSetByIndex(0);
                long t;
                // With 100 entries, value 103 gives offset 103 - 100 + 1 = 4, i.e. the last uptime
                // plus 4 minutes.
                if (value > dataSet0.getEntryCount() - 1) {
                    Entry e = dataSet0.getEntryForIndex(dataSet0.getEntryCount() - 1);
                    int offset = (int) (value - dataSet0.getEntryCount() + 1);
                    t = (((OtherKlineBean) e.getData()).getUptime()) + offset * 60 * 1000;
                } else {
                    // The cast truncates a fractional axis value to the entry at or before it.
                    t = ((OtherKlineBean) dataSet0.getEntryForIndex((int) value).getData()).getUptime();
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(t);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                String h = hour < 10 == true ? "0" + hour : String.valueOf(hour);
                String m = minute < 10 == true ? "0" + minute : String.valueOf(minute);

                label = h + ":" + m;
                return label;
            }
        });

        rAxis.setDrawGridLines(false);
        rAxis.setGridColor(Color.parseColor("#33cccccc"));
        rAxis.a(0.5f);
        rAxis.setDrawAxisLine(false);
        rAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rAxis.setTextSize(11f);
        rAxis.setTextColor(Color.parseColor("#999999"));
        rAxis.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.ttf"));
        // Labels are drawn inside the chart, so they need this offset from the right edge.
        rAxis.setXOffset(com.blankj.utilcode.util.SizeUtils.px2dp(10f));
        // Asks for ten labels on the price axis.
        rAxis.setLabelCount(10);
        rAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return NumberUtils.formatOptionalDecimals(value);
            }
        });
    }

    /**
     * 设置分时数据；行情标记不为 "0" 时，用实时价格替换最后一条数据的价格
     */
    public void setBeans(List<OtherKlineBean> list) {
        // The list is copied into beans, so clearing beans does not touch the caller's list; the
        // last OtherKlineBean itself is shared and is changed below.
        beans.clear();
        HomeMarketBean homeMarketBean = MarketState.findMarketBean(contract);
        // No live data, a "0" flag or an empty list keeps the list as received; without the
        // isEmpty check, list.get(-1) would throw.
        if (homeMarketBean == null || "0".equals(homeMarketBean.flag) || list.isEmpty()) {
            beans.addAll(list);
            return;
        }
        OtherKlineBean otherKlineBean = list.get(list.size() - 1);
        homeMarketBean.getKLineTime();
        otherKlineBean.getKLineTime();

        // The last minute's price is replaced by the current market price, formatted like the axis
        // labels.
        otherKlineBean.last = NumberUtils.formatOptionalDecimals(homeMarketBean.price);

        beans.addAll(list);
    }

    /**
     * 更新分时数据
     */
    public void updateData() {
        // Without beans the chart keeps its previous data.
        if (beans.size() == 0) {
            return;
        }
        List<Entry> yValues = new ArrayList<>();
        for (OtherKlineBean otherKlineBean : beans) {
            // Each entry's X is the bean's position as found by indexOf; its Y comes from the
            // price string, which parseFloat requires to be numeric.
            float x = beans.indexOf(otherKlineBean);
            float y = Float.parseFloat(otherKlineBean.last);
            Entry entry = new Entry(x, y);
            entry.setData(otherKlineBean);
            yValues.add(entry);
        }

        //取最后一条数据
        Entry lastEntry = yValues.get(yValues.size() - 1);
        OtherKlineBean lastBean = beans.get(beans.size() - 1);

        float lastX = lastEntry.getX();

        //如果是交易中的交易对，就需要将图表向后多顶60个单位的空间
        if ("1".equals(MarketState.getMarketFlag(contract))) {
            for (int i = 0; i < 60; i++) {
                lastX += 1;
            }
        }

        // line chart label
        String label = "分时";
        LineDataSet dataSet = new LineDataSet(yValues, label);
        dataSet.b(false);
        dataSet.a(false);

        //背景色
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(Color.parseColor("#F5F2FF"));
        dataSet.setColor(Color.parseColor("#601DFF"));
        dataSet.setHighLightColor(Color.parseColor("#7702D7"));
        dataSet.setHighlightLineWidth(0.5f);
        dataSet.setLineWidth(1f);

        // Horizontal Bezier mode draws the line as curves between the points.
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        LineData data = new LineData(dataSet);
        //设置最右边的标签的背景
        LimitLine limitLine = createLimitLine(lastBean.last);
        mLineChar.getAxisRight().removeAllLimitLines();
        mLineChar.getAxisRight().addLimitLine(limitLine);
        //设置X轴最大值
        mLineChar.getXAxis().setAxisMaximum(lastX);

        // setData comes after the axis maximum and limit line are set, so the chart uses them when
        // it processes the new data.
        mLineChar.setData(data);

        // The viewport is positioned only the first time per contract; later refreshes keep the
        // user's scroll position.
        if (!initialScrollDone) {
            initialScrollDone = true;
            //视图移动到最右侧
            int v = beans.size() / 5;
            if (v > 30) {
                v = 30;
            }
            if (v < 5) {
                v = 5;
            }
            int comp = "0".equals(MarketState.getMarketFlag(contract)) ? 0 : v;
            // For flag "0" the left edge lands on the last entry; otherwise it lands comp entries
            // before it.
            mLineChar.moveViewToX(lastEntry.getX() - comp);
        }
    }

    /**
     * 切换合约时重置初始滚动状态
     *
     * @param contract 合约
     */
    public void setContract(String contract) {
        // The next updateData scrolls again, and updateLastPrice waits until it has.
        this.initialScrollDone = false;

        this.contract = contract;
    }

    public String getContract() {
        return contract;
    }

    /**
     * 根据价格与该合约收盘价的比较返回标签颜色
     *
     * @param price 价格
     */
    private int colorForPrice(double price) {
        // Orange above the contract's close, green below and grey when equal or when no contract
        // is set; if no market entry matches, the close stays 0.
        int result = Color.parseColor("#CCCCCC");
        //参照列表值根据交易对更新颜色
        if (TextUtils.isEmpty(contract)) {
            result = Color.parseColor("#CCCCCC");
        } else {
            double closePrice = 0;
            // All entries are scanned, so if several match the contract, the last one's close
            // wins.
            for (HomeMarketBean bean : MarketState.marketList) {
                if (contract.equals(bean.contract)) {
                    closePrice = bean.close;
                }
            }
            if (price > closePrice) {
                result = getResources().getColor(R.color.main_organe);
            }
            if (price == closePrice) {
                result = Color.parseColor("#CCCCCC");
            }

            if (price < closePrice) {
                result = getResources().getColor(R.color.main_green);
            }
        }
        return result;
    }

    /**
     * 用最新价格更新最后一个数据点及右侧标签
     *
     * @param bean 行情数据
     */
    public void updateLastPrice(HomeMarketBean bean) {
        //获取当前最新的价格
        double newPrice = bean.price;

        // Returns before the first updateData for this contract, or when the chart holds no data.
        if (!initialScrollDone || mLineChar == null || mLineChar.getLineData() == null || mLineChar.getLineData().getDataSetCount() == 0) {
            return;
        }
        ILineDataSet set = mLineChar.getLineData().getDataSetByIndex(0);

        //获取当前最右边的值
        if (set.getEntryCount() == 0) {
            return;
        }
        int count = set.getEntryCount() - 1;

        //设置最新的值
        Entry e = set.getEntryForIndex(count);
        // The Y value of the last entry is changed in place; a redraw is then requested with
        // invalidate.
        e.setY((float) newPrice);

        //设置最右边的标签值与背景
        LimitLine limitLine = createLimitLine(String.valueOf(newPrice));
        mLineChar.getAxisRight().removeAllLimitLines();
        mLineChar.getAxisRight().addLimitLine(limitLine);
        mLineChar.invalidate();
    }

    private LimitLine createLimitLine(String label) {
        // The label text also gives the line's Y position, so it must parse as a number.
        LimitLine limitLine = new LimitLine(Float.parseFloat(label), label);
        limitLine.enableDashedLine(10f, 10f, 20f);
        limitLine.setTextSize(11f);
        limitLine.setTextColor(Color.WHITE);
        limitLine.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.ttf"));
        // Line and text take the same color from colorForPrice.
        limitLine.setLineColor(colorForPrice(Double.parseDouble(label)));
        limitLine.setTextColor(colorForPrice(Double.parseDouble(label)));
        return limitLine;
    }
}
