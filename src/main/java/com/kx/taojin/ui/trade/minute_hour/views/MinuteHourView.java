package com.kx.taojin.ui.trade.minute_hour.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.ui.trade.minute_hour.entity.ChartPoint;
import com.kx.taojin.ui.trade.minute_hour.entity.MinuteHourBean;
import com.kx.taojin.ui.trade.minute_hour.support.MinuteHourMath;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.views.lightning.LightningView;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 分时图
 */
public class MinuteHourView extends View {

    private ArrayList<MinuteHourBean> beans;
    private float[] prices;
    private float[] averages;
    private float xUnit;
    private ArrayList<String> times;

    private CrossView crossView;

    private double maxPrice;
    private double minPrice;
    private double basePrice;
    private double maxValue;
    private double minValue;
    private String typeCode;
    private boolean hideAxisLabels;
    private GestureDetector gestureDetector;

    private float excludeTimeHeight;
    private float viewWidth;
    private float viewHeight;
    private float labelTextSize;
    private float axisTextSize;

    private boolean rest;
    private LightningView lightningView;
    private int offsetXUnitValue;
    private float[] maxPoint;
    private float[] minPoint;
    private int labelBottomMargin = 20;

    private NumberFormat numberFormat = NumberFormat.getNumberInstance();
    private boolean nightMode = false;

    public MinuteHourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxPoint = new float[2];
        minPoint = new float[2];
        // 使用软件绘制层
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        TypedArray array = null;
        if (attrs != null) {
            array = getContext().obtainStyledAttributes(attrs, R.styleable.MinuteHourView);
        }
        if (array != null) {
            this.hideAxisLabels = array.getBoolean(0, false);
            array.recycle();
        }

        this.gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isAttachedToWindow()) {
                    return super.onSingleTapUp(e);
                }
                if (!rest && lightningView != null && beans != null && beans.size() > 0 && viewWidth > 0) {
                    if (lightningView.getVisibility() == View.VISIBLE) {
                        lightningView.setVisibility(View.GONE);
                    } else {
                        lightningView.setVisibility(View.VISIBLE);
                    }
                    if (lightningView.getVisibility() == View.VISIBLE) {
                        //   1 求出 最后一点纵坐标 2 求出 当前屏幕的 纵坐标
                        float viewOutSideShadowWidth = lightningView.getOutShaderWidth();
                        int shadowWidthOffset = getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
                        float lightningWidth = ClickUtils.dp2px(getContext(), 245);
                        float lightningOffset = lightningWidth / 2;
                        float trueWidth = getTrueWidth();
                        float xCoordinate = (beans.size()) * xUnit;
                        float yCoordinate = (float) priceToY(beans.get(beans.size() - 1).getPrice());
                        float sizeTextButtonHeight = ClickUtils.dp2px(getContext(), 245);
                        float xCoordinateOffset = getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
                        float excludeTimeHeight = getExcludeTimeHeight();
                        float yCoordinateOffset = getResources().getDimensionPixelOffset(R.dimen.dimen_8dp);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ClickUtils.dp2px(getContext(), 245), ClickUtils.dp2px(getContext(), 245));

                        if (trueWidth - xCoordinate < lightningOffset) { // 右侧 小于 一半
                            layoutParams.setMargins((int) (viewWidth + shadowWidthOffset - sizeTextButtonHeight + viewOutSideShadowWidth), excludeTimeHeight - yCoordinate < sizeTextButtonHeight / 2 ? (int) (yCoordinateOffset + excludeTimeHeight - sizeTextButtonHeight + viewOutSideShadowWidth) : yCoordinate < sizeTextButtonHeight / 2 ? (int) (yCoordinateOffset - viewOutSideShadowWidth) : (int) (yCoordinateOffset + yCoordinate - sizeTextButtonHeight / 2), 0, 0);
                        } else if (xCoordinate < lightningOffset) {  // 左侧  小于 一半
                            layoutParams.setMargins((int) (xCoordinateOffset - viewOutSideShadowWidth), excludeTimeHeight - yCoordinate < sizeTextButtonHeight / 2 ? (int) (yCoordinateOffset + excludeTimeHeight - sizeTextButtonHeight + viewOutSideShadowWidth) : yCoordinate < sizeTextButtonHeight / 2 ? (int) (yCoordinateOffset - viewOutSideShadowWidth) : (int) (yCoordinateOffset + yCoordinate - sizeTextButtonHeight / 2), 0, 0);
                        } else {
                            layoutParams.setMargins((int) (xCoordinateOffset + xCoordinate - sizeTextButtonHeight / 2), excludeTimeHeight - yCoordinate < sizeTextButtonHeight / 2 ? (int) (yCoordinateOffset + excludeTimeHeight - sizeTextButtonHeight + viewOutSideShadowWidth) : yCoordinate < sizeTextButtonHeight / 2 ? (int) (yCoordinateOffset - viewOutSideShadowWidth) : (int) (yCoordinateOffset + yCoordinate - sizeTextButtonHeight / 2), 0, 0);
                        }
                        lightningView.setLayoutParams(layoutParams);
                    }
                }
                return super.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                if (crossView == null) {
                    return;
                }
                if (lightningView == null) {
                    return;
                }
                if (lightningView != null && lightningView.getVisibility() == GONE) {
                    if (e.getX() > 0) { // 绘制十字路线
                        if (crossView.getVisibility() == View.GONE) {
                            onTouchAt(e.getX(), e.getY());
                        }
                    } else {
                        if (crossView.getVisibility() == View.GONE) {
                            onTouchAt(0, e.getY());
                        }
                    }

                }
            }
        });
    }

    /**
     * @param data
     * @param typeCode         标的名称
     * @param times            x 轴 时间集合
     * @param defaultLastClose 默认的昨收
     */
    public void setData(ArrayList<MinuteHourBean> data, String typeCode, ArrayList<String> times, double defaultLastClose) {
        if (data == null || data.size() <= 0) {
            return;
        }
        this.beans = data;
        this.basePrice = defaultLastClose;
        this.times = times;
        this.typeCode = typeCode;
        postInvalidate();
    }

    public void bindCrossView(CrossView crossView, String typeCode) {
        this.crossView = crossView;
        crossView.setTypeCode(typeCode);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateSizes();
        drawGrid(canvas);

        drawArea(canvas);
        drawAxis(canvas);
        drawAverageLine(canvas);
        drawPriceLine(canvas);
    }

    private void drawArea(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (beans == null || beans.size() <= 0) {
            return;
        }
        String areaColor = nightMode ? "" : "";
        int i = Color.parseColor(areaColor);
        Path path = new Path();
        path.moveTo(0, excludeTimeHeight);
        path.lineTo(0, (float) priceToY(beans.get(0).getPrice()));
        for (int j = 0; j < beans.size(); j++) {
            path.lineTo(j * xUnit, (float) priceToY(beans.get(j).getPrice()));
        }
        path.lineTo(beans.size() * xUnit, excludeTimeHeight);
        path.close();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(i);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            canvas.save();
            canvas.clipPath(path);
            canvas.drawColor(i);
            canvas.restore();
        } else {
            Paint.Style style = paint.getStyle();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i);
            canvas.drawPath(path, paint);
            paint.setColor(color);
            paint.setStyle(style);
        }
    }

    private void updateSizes() {
        viewHeight = getMeasuredHeight();
        excludeTimeHeight = viewHeight - 70;
        viewWidth = getMeasuredWidth();
        computeScale();
    }

    private void computeScale() {
        if (beans == null || times == null) {
            return;
        }
        labelTextSize = getResources().getDimensionPixelSize(R.dimen.dimen_11sp);
        axisTextSize = getResources().getDimensionPixelSize(R.dimen.dimen_11sp);
        if (beans.size() > 0 && (TextUtils.isEmpty(typeCode) || !TextUtils.equals("", typeCode))) {
            String.valueOf((int) beans.get(0).getPrice());
        }
        xUnit = viewWidth / times.size();
        prices = new float[beans.size()];
        averages = new float[beans.size()];
        for (int i = 0; i < beans.size(); i++) {
            prices[i] = (float) beans.get(i).getPrice();
            averages[i] = (float) beans.get(i).average;
            if (i == 0) {
                maxPrice = beans.get(i).getPrice();
                minPrice = beans.get(i).getPrice();
            }
            maxPrice = beans.get(i).getPrice() > maxPrice ? beans.get(i).getPrice() : maxPrice;
            if (beans.get(i).getPrice() != 0) {
                minPrice = minPrice == 0 || beans.get(i).getPrice() < minPrice ? beans.get(i).getPrice() : minPrice;
            }


        }
    }

    /**
     * 绘制网格
     *
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (beans == null || beans.size() <= 0) {
            return;
        }
        String lineColor, guaideColor;
        if (nightMode) {
            lineColor = "";
            guaideColor = "";
        } else {
            lineColor = "";
            guaideColor = "";
        }
        int xlAreaColor = Color.parseColor(lineColor);
        int guaideLineColor = Color.parseColor(guaideColor);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{8, 8, 8, 8}, 1));
        paint.setAntiAlias(true);
        paint.setColor(xlAreaColor);
        // 绘制 6 条 虚线网格线
        canvas.drawLine(0, excludeTimeHeight * 2 / 4, viewWidth, excludeTimeHeight * 2 / 4, paint);
        canvas.drawLine(viewWidth * 2 / 4, 0, viewWidth * 2 / 4, excludeTimeHeight, paint);
        canvas.drawLine(0, excludeTimeHeight * 3 / 4, viewWidth, excludeTimeHeight * 3 / 4, paint);
        canvas.drawLine(0, excludeTimeHeight * 1 / 4, viewWidth, excludeTimeHeight * 1 / 4, paint);
        canvas.drawLine(viewWidth * 3 / 4, 0, viewWidth * 3 / 4, excludeTimeHeight, paint);
        canvas.drawLine(viewWidth * 1 / 4, 0, viewWidth * 1 / 4, excludeTimeHeight, paint);
        paint.reset();
        paint.setStrokeWidth(AppUtils.dpToPx(getContext(), 1));
        paint.setColor(guaideLineColor);
        // 画底部的 参考线
        canvas.drawLine(0, excludeTimeHeight - 2, viewWidth, excludeTimeHeight - 2, paint);
        paint.reset();
    }

    /**
     * 绘制均价线
     *
     * @param canvas
     */
    private void drawAverageLine(Canvas canvas) {
        int lineColor = Color.parseColor("");
        if (canvas == null || averages == null || averages.length == 0) {
            return;
        }
        float[] max2MinInfo = MinuteHourMath.findMaxMin(averages);
        float averageMax1 = max2MinInfo[0];
        float averageMin1 = max2MinInfo[1];
        if (averageMax1 == 0.01 && averageMin1 == 0.01) {
            return;
        }
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setAntiAlias(true);
        paint1.setColor(lineColor);
        paint1.setStrokeWidth(AppUtils.dpToPx(getContext(), 1));
        // 获取最大值 最小值
        double[] bounds = MinuteHourMath.calcYAxisBounds(maxPrice, minPrice, basePrice);
        float[] averageLineData = buildLinePoints(averages, xUnit, excludeTimeHeight, (float) bounds[0], (float) bounds[1], false, 0, 0);
        canvas.drawLines(averageLineData, paint1);
        paint1.reset();
    }

    /**
     * 绘制 收盘价 图
     *
     * @param canvas
     */
    private void drawPriceLine(Canvas canvas) {  //绘制收盘曲线图
        int lineColor = Color.parseColor(nightMode ? "#BACEFB" : "");
        if (canvas == null || prices == null || prices.length == 0) {
            return;
        }
        double[] bounds = MinuteHourMath.calcYAxisBounds(maxPrice, minPrice, basePrice);
        float priceMax1 = 0;
        float priceMin1 = 0;
        if (prices != null) {
            float[] priceMax2MinInfo = prices;
            for (float price : priceMax2MinInfo) {
                priceMin1 = priceMin1 > price ? price : priceMin1;
                priceMax1 = priceMax1 < price ? price : priceMax1;
            }
        }
        if (priceMin1 == 0 && priceMax1 == 0) {
            return;
        }
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(lineColor);
        borderPaint.setStrokeWidth(AppUtils.dpToPx(getContext(), 1));
        float[] priceLineData = buildLinePoints(prices, xUnit, excludeTimeHeight, (float) bounds[0], (float) bounds[1], false, 0, 0);  // 绘制收盘线
        canvas.drawLines(priceLineData, borderPaint);
        borderPaint.reset();
        // 绘制 收盘价 最高 ，最低 点标记
        drawExtremeLabels(canvas);
    }

    /**
     * 绘制 收盘价 图 最高 ，最低 点 标记
     *
     * @param canvas
     */
    private void drawExtremeLabels(Canvas canvas) {
        //  最高收盘 点标记
        int areaestedColor = Color.parseColor("");
        int lowestColor = Color.parseColor("");
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(areaestedColor);
        circlePaint.setStrokeWidth(2);

        float rectWidth = 110;
        float rectHeight = 40;
        float expendOffset = 0;

        float dashLineStartX = maxPoint[0];
        float dashLineStartY = maxPoint[1];
        double triggerHeight = 100; // 触发 最大最小 值 转向 标记 为 纵向坐标

        if (dashLineStartY < triggerHeight) {
            if (viewWidth - dashLineStartX < 200) {
                float[] labelDeepShadowData = new float[]{dashLineStartX, dashLineStartY, dashLineStartX - 80, dashLineStartY};
                canvas.drawLines(labelDeepShadowData, circlePaint);// 反向画法
                //  反向填充
                RectF deepRect = new RectF();
                deepRect.left = dashLineStartX - 100 - rectWidth - expendOffset;
                deepRect.top = dashLineStartY - rectHeight / 2 - 5;
                deepRect.right = dashLineStartX - 60;
                deepRect.bottom = dashLineStartY + rectHeight / 2 + 5;
                canvas.drawRoundRect(deepRect, 5, 5, circlePaint);//绘制圆角矩形

            } else {


                float[] labelDeepShadowData = new float[]{dashLineStartX, dashLineStartY, dashLineStartX + 80, dashLineStartY};
                canvas.drawLines(labelDeepShadowData, circlePaint);

                //  正向填充
                RectF deepRect = new RectF();
                deepRect.left = dashLineStartX + 60;
                deepRect.top = dashLineStartY - rectHeight / 2 - 5;
                deepRect.right = dashLineStartX + 100 + rectWidth + expendOffset;
                deepRect.bottom = dashLineStartY + rectHeight / 2 + 5;
                canvas.drawRoundRect(deepRect, 5, 5, circlePaint);//绘制圆角矩形

            }
        } else {
            float[] labelDeepShadowData = new float[]{dashLineStartX, dashLineStartY, dashLineStartX, dashLineStartY - rectHeight,

                    dashLineStartX, dashLineStartY - rectHeight,
                    dashLineStartX + 80, dashLineStartY - rectHeight};
            canvas.drawLines(labelDeepShadowData, circlePaint);
            //  填充
            RectF deepRect = new RectF();
            deepRect.left = dashLineStartX + 60;
            deepRect.top = dashLineStartY - rectHeight - rectHeight / 2 - 5;
            deepRect.right = dashLineStartX + 100 + rectWidth + expendOffset;
            deepRect.bottom = dashLineStartY - rectHeight + rectHeight / 2 + 5;
            canvas.drawRoundRect(deepRect, 5, 5, circlePaint);//绘制圆角矩形
        }

        //画最小收盘的点
        circlePaint.setColor(lowestColor);
        RectF rectMinPrice = new RectF();
        float[] min2LineData;
        if (excludeTimeHeight - 5 - minPoint[1] < triggerHeight) {
            if (viewWidth - minPoint[0] < 200) {
                // 反向的画法
                min2LineData = new float[]{minPoint[0], minPoint[1], minPoint[0] - 80, minPoint[1]};
                rectMinPrice.left = minPoint[0] - 100 - rectWidth;
                rectMinPrice.top = minPoint[1] - rectHeight / 2 - 5;
                rectMinPrice.right = minPoint[0] - 60;
                rectMinPrice.bottom = minPoint[1] + rectHeight / 2 + 5;
            } else {
                min2LineData = new float[]{minPoint[0], minPoint[1], minPoint[0] + 80, minPoint[1]};
                rectMinPrice.left = minPoint[0] + 60;
                rectMinPrice.top = minPoint[1] - rectHeight / 2 - 5;
                rectMinPrice.right = minPoint[0] + 100 + rectWidth;
                rectMinPrice.bottom = minPoint[1] + rectHeight / 2 + 5;
            }
        } else {
            min2LineData = new float[]{minPoint[0], minPoint[1], minPoint[0], minPoint[1] + 40, minPoint[0], minPoint[1] + 40, minPoint[0] + 80, minPoint[1] + 40};
            rectMinPrice.left = minPoint[0] + 60;
            rectMinPrice.top = minPoint[1] + rectHeight - rectHeight / 2 - 5;
            rectMinPrice.right = minPoint[0] + 100 + rectWidth;
            rectMinPrice.bottom = minPoint[1] + rectHeight + rectHeight / 2 + 5;

        }
        canvas.drawLines(min2LineData, circlePaint);
        canvas.drawRoundRect(rectMinPrice, 5, 5, circlePaint);//绘制圆角矩形

        //  绘制文字 最高点 最低点文字
        circlePaint.setColor(Color.WHITE);
        circlePaint.setTextSize(labelTextSize);

        String maxValueString = TextViewUtils.formatDoubleTrimmed(maxValue);
        String minValueString = TextViewUtils.formatDoubleTrimmed(minValue);
        float maxValueStringWidth = MinuteHourMath.measureTextWidth(circlePaint, maxValueString);
        float minValueStringWidth = MinuteHourMath.measureTextWidth(circlePaint, minValueString);
        //  最高点文字绘制
        if (dashLineStartY < triggerHeight) {
            if (viewWidth - dashLineStartX < 200) {
                float extraOffset = (rectWidth - maxValueStringWidth) / 2;
                canvas.drawText(maxValueString, dashLineStartX - 80 - rectWidth + extraOffset, dashLineStartY + 10, circlePaint); // 宽度调整

            } else {
                float extraOffset = (rectWidth - maxValueStringWidth) / 2;
                canvas.drawText(maxValueString, dashLineStartX + 80 + extraOffset, dashLineStartY + 10, circlePaint); // 宽度调整

            }
        } else {
            float extraOffset = (rectWidth - maxValueStringWidth) / 2;
            canvas.drawText(maxValueString, dashLineStartX + 80 + extraOffset, dashLineStartY - rectHeight + 10, circlePaint); // 宽度调整
        }

        //  最低点文字绘制  如果点的 位置 位于图标下方半部分，绘制反向 画线 ，文字

        if (excludeTimeHeight - 5 - minPoint[1] < triggerHeight) {

            if (viewWidth - minPoint[0] < 200) {
                float extraOffset = (rectWidth - minValueStringWidth) / 2;
                canvas.drawText(minValueString, minPoint[0] - 80 - rectWidth + extraOffset, minPoint[1] + 10, circlePaint);
            } else {
                float extraOffset = (rectWidth - minValueStringWidth) / 2;
                canvas.drawText(minValueString, minPoint[0] + 80 + extraOffset, minPoint[1] + 10, circlePaint);
            }

        } else {
            float extraOffset = (rectWidth - minValueStringWidth) / 2;
            canvas.drawText(minValueString, minPoint[0] + 80 + extraOffset, minPoint[1] + rectHeight + 10, circlePaint); // 宽度调整
        }

        circlePaint.reset();
    }


    /**
     * 将价格数组转换为折线图上的点坐标，用于画线
     */
    private float[] buildLinePoints(float values[], float xUnit, float height,
                                    float max, float min, boolean includeZero, float offsetY, float offsetX) {
        float[] points = new float[values.length * 4];
        float yUnit = (max - min) / height;

        for (int i = 0; i < values.length - 1; i++) {
            if (includeZero || values[i] != 0) {
                points[i * 4 + 0] = i * xUnit + offsetX;
                points[i * 4 + 1] = offsetY + height - (values[i] - min) / yUnit;
                points[i * 4 + 2] = (i + 1) * xUnit + offsetX;
                points[i * 4 + 3] = offsetY + height - (values[i + 1] - min) / yUnit;
            }
        }
        updateMaxPoint(values, xUnit, height, min, offsetY, offsetX, yUnit);
        updateMinPoint(values, xUnit, height, min, offsetY, offsetX, yUnit);
        return points;
    }

    /**
     * 更新 最高点坐标
     *
     * @param values
     * @param xUnit
     * @param height
     * @param min
     * @param offsetY
     * @param offsetX
     * @param yUnit
     */
    public void updateMaxPoint(float values[], float xUnit, float height,
                               float min, float offsetY, float offsetX, float yUnit) {
        // 获取最大值的位置
        int maxIndex = 0;
        for (int i = 1; i < values.length; i++) {
            if (values[i] > values[maxIndex]) {
                maxIndex = i;
            }
        }
        float maxY = offsetY + height - (values[maxIndex] - min) / yUnit;
        maxValue = values[maxIndex];
        maxPoint = new float[]{maxIndex * xUnit + offsetX, maxY};

    }

    /**
     * 更新最小值坐标
     *
     * @param values
     * @param xUnit
     * @param height
     * @param min
     * @param offsetY
     * @param offsetX
     * @param yUnit
     */
    private void updateMinPoint(float values[], float xUnit, float height,
                                float min, float offsetY, float offsetX, float yUnit) {

        int minIndex = 0;

        for (int i = 1; i < values.length; i++) {
            if (values[i] < values[minIndex]) {
                minIndex = i;
            }
        }

        float minY = offsetY + height - (values[minIndex] - min) / yUnit;
        minValue = values[minIndex];
        minPoint = new float[]{minIndex * xUnit + offsetX, minY};

    }

    protected void drawAxis(Canvas canvas) {
        if (beans == null || times == null) {
            return;
        }
        drawPriceLabels(canvas);
        drawTimeLabels(canvas);
    }

    public void drawPriceLabels(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        double[] bounds = MinuteHourMath.calcYAxisBounds(maxPrice, minPrice, basePrice);
        double topDeltaRate = (bounds[0] - basePrice) / basePrice;
        double bottomDeltaRate = (bounds[1] - basePrice) / basePrice;
        double deltaRate3ThreeQuarters = Math.abs(topDeltaRate) > Math.abs(bottomDeltaRate) ? topDeltaRate : bottomDeltaRate;
        double deltaRate3TwoQuarters = deltaRate3ThreeQuarters / 2;
        double approximationPrice = Math.abs(bounds[0] - basePrice) > Math.abs(bounds[1] - basePrice) ? Math.abs(bounds[0] - basePrice) : Math.abs(bounds[1] - basePrice);
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        String strapPrice1To4 = AppUtils.removeCommas(numberFormat.format(basePrice + approximationPrice));
        String strapPrice2To4 = AppUtils.removeCommas(numberFormat.format(basePrice + approximationPrice / 2));
        String strapPrice3To4 = AppUtils.removeCommas(numberFormat.format(basePrice - (approximationPrice / 2)));
        String strapPrice4To4 = AppUtils.removeCommas(numberFormat.format(basePrice - (approximationPrice)));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(axisTextSize);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.ttf"));
        float offset = (Math.abs(paint.ascent()) - paint.descent()) / 2;
        //绘制上 1/2
        paint.setColor(pickColor(1, 0));
        if (!hideAxisLabels) {
            canvas.drawText(MinuteHourMath.formatPercent(Math.abs(deltaRate3ThreeQuarters)), viewWidth - 8, 40, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(strapPrice1To4, 10, 40, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        if (!hideAxisLabels) {
            canvas.drawText(MinuteHourMath.formatPercent(Math.abs(deltaRate3TwoQuarters)), viewWidth - 8, excludeTimeHeight * 1 / 4 + offset, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(strapPrice2To4, 10, excludeTimeHeight * 1 / 4 + offset, paint);

        //绘制中间线
        paint.setColor(pickColor(0, 0));
        paint.setTextAlign(Paint.Align.RIGHT);
        if (!hideAxisLabels) {
            canvas.drawText("0.00%", viewWidth - 8, excludeTimeHeight / 2 + offset, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(AppUtils.removeCommas(numberFormat.format(basePrice)), 10, excludeTimeHeight / 2 + offset, paint);

        //绘制下 1/2
        paint.setColor(pickColor(0, 1));
        paint.setTextAlign(Paint.Align.RIGHT);
        if (!hideAxisLabels) {
            canvas.drawText("-" + MinuteHourMath.formatPercent(Math.abs(deltaRate3TwoQuarters)), viewWidth - 8, excludeTimeHeight * 3 / 4 + offset, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(strapPrice3To4, 10, excludeTimeHeight * 3 / 4 + offset, paint);

        paint.setTextAlign(Paint.Align.RIGHT);
        if (!hideAxisLabels) {
            canvas.drawText("-" + MinuteHourMath.formatPercent(Math.abs(deltaRate3ThreeQuarters)), viewWidth - 8, excludeTimeHeight - 4, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(strapPrice4To4, 10, excludeTimeHeight - 4, paint);
        paint.reset();
    }

    public int pickColor(double prop1, double prop2) {
        if (prop1 == prop2) {
            if (nightMode) {
                return Color.parseColor("");
            } else {
                return Color.parseColor("");
            }
        } else if (prop1 < prop2) {
            return getResources().getColor(R.color.main_green);
        } else {
            return getResources().getColor(R.color.main_red);
        }
    }

    /**
     * 绘制时间标签
     *
     * @param canvas
     */
    private void drawTimeLabels(Canvas canvas) {
        if (canvas == null || beans == null || beans.size() == 0) {
            return;
        }
        try {
            // 标识时间文字颜色
            int dateColor = Color.parseColor("");
            int size = times.size();
            String startTimeS = times.get(0);
            String time1 = times.get(size / 4);
            String time2 = times.get(size / 2);
            String time3 = times.get(size * 3 / 4);
            String endTime = times.get(size - 1);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(labelTextSize);
            // 标识时间字体格式
            paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.ttf"));
            paint.setColor(dateColor);
            // 绘制文字
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(startTimeS, 0, viewHeight - labelBottomMargin, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(time1, viewWidth / 4 - MinuteHourMath.measureStringWidth(labelTextSize, time1) / 2, viewHeight - labelBottomMargin, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(time2, viewWidth / 2 - MinuteHourMath.measureStringWidth(labelTextSize, time2) / 2, viewHeight - labelBottomMargin, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(time3, viewWidth * 3 / 4 - MinuteHourMath.measureStringWidth(labelTextSize, time3) / 2, viewHeight - labelBottomMargin, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(endTime, viewWidth, viewHeight - labelBottomMargin, paint);
        } catch (Exception e) {

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (crossView != null && crossView.getVisibility() != View.GONE) {
                    if (event.getX() > 0) { // 绘制十字路线
                        onTouchAt(event.getX(), event.getY());
                    } else {
                        onTouchAt(0, event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (crossView != null) {
                    crossView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return !hideAxisLabels;
    }

    /**
     * 更新十字线 ，基于此处 实时更新交易数据
     *
     * @param x
     * @param y
     */
    public void onTouchAt(float x, float y) {
        try {
            if (crossView == null || beans == null || beans.size() == 0) {
                return;
            }
            double i = Math.rint(new Double(x) / new Double(xUnit));
            //更新十字线
            if ((int) i < beans.size()) {
                MinuteHourBean tmp = beans.get((int) i);
                float pointerY = (float) priceToY(tmp.getPrice());
                ChartPoint endPoint = new ChartPoint((int) i * xUnit, pointerY);
                endPoint.message = tmp.getPrice() + "";
                endPoint.direction = tmp.getTime();
                endPoint.amount = tmp.getPercent();
                crossView.setPoint(endPoint);
                if (crossView.getVisibility() == View.GONE) {
                    crossView.setVisibility(View.VISIBLE);
                }
            } else {
                MinuteHourBean tmp = beans.get(beans.size() - 1);
                float xLocation = (float) priceToY(tmp.getPrice());
                ChartPoint endPoint = new ChartPoint((beans.size() - 1) * xUnit, xLocation);
                endPoint.message = tmp.getPrice() + "";
                endPoint.direction = tmp.getTime();
                endPoint.amount = tmp.getPercent();
                crossView.setPoint(endPoint);
                if (crossView.getVisibility() == View.GONE) {
                    crossView.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * 将输入价格 转化 为 自定绘制区域内 Y 轴 距离
     *
     * @param price
     * @return
     */
    public double priceToY(double price) {
        double[] bounds = MinuteHourMath.calcYAxisBounds(maxPrice, minPrice, basePrice);
        if (price == bounds[0]) {
            return 0;
        }
        if (price == bounds[1]) {
            return excludeTimeHeight;
        }
        return excludeTimeHeight - (new Float(price).floatValue() - bounds[1]) / ((bounds[0] - bounds[1]) / excludeTimeHeight);
    }

    public float getExcludeTimeHeight() {
        return excludeTimeHeight;
    }

    public float getTrueWidth() {
        return viewWidth;
    }

    public float getxUnit() {
        return xUnit;
    }

    public float getmLeftPriceTextWidth() {
        return 0;
    }

    public void setLightingView(LightningView lightningView) {
        this.lightningView = lightningView;
    }

    public void setIsRest(boolean rest) {
        this.rest = rest;
    }

    public void setOffsetXUnit(int offsetXUnitValue) {
        this.offsetXUnitValue = offsetXUnitValue;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        postInvalidate();
    }

    public ArrayList<MinuteHourBean> getmMinuteHourBeans() {
        return beans;
    }
}
