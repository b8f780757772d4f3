/*
 * Draws an animated trend inside a circular clip. It shows dashed horizontal grid rows with value
 * labels around the newest value, and a line that starts at the centre and runs leftward back
 * through earlier values. loadValues seeds values and durations once, collapsing repeated strings
 * into counts. addValue appends later readings timed in elapsed seconds, and startAnimation drives
 * animFraction from 0 to 1 over a second, so the newest segment and the grid slide into place.
 * onDraw runs updateMetrics, clipToCircle, drawGridAndLabels and drawTrendLine in that order; the
 * save made in clipToCircle is restored at the end of drawTrendLine.
 */
package com.kx.taojin.views.lightning;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.view.View;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.ui.trade.minute_hour.support.MinuteHourMath;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class AnimLineViewTest extends View {
    private long            lastUpdateTime;
    private float           latestValue;
    /**
     * Progress of the latest transition, 0 to 1; at 1 the newest segment and the grid are fully
     * settled.
     */
    private float           animFraction;
    private float           viewWidth;
    private float           viewHeight;
    private float           xStep;
    private float           yScale;
    private float           lastDrawX;
    private float           lastDrawY;
    /**
     * Value covered by one grid row: 0.01 for type code HG_NI, otherwise 1.
     */
    private float           unitScale;
    private String          typeCode;
    /**
     * Length of the last run seen by loadValues; the first live value after loading adds it to the
     * elapsed seconds.
     */
    private int             initialCount;
    /**
     * True from loadValues until addValue receives the first value that differs from the last
     * loaded one.
     */
    private boolean         awaitingUpdate;
    /**
     * Parallel lists: durations.get(i) is the horizontal length, in xStep units, of the segment
     * between values i-1 and i.
     */
    private volatile List<Float> values;
    private volatile List<Integer> durations;
    private NumberFormat preciseFormat = NumberFormat.getNumberInstance();
    private NumberFormat wholeFormat = NumberFormat.getNumberInstance();
    public AnimLineViewTest(Context context) {
        super(context);
        // A software layer is used because hardware-accelerated canvases before API 18 do not
        // support the clipPath call in clipToCircle.
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        values = new ArrayList<>();
        durations = new ArrayList<>();
        // preciseFormat always shows two decimals and wholeFormat none; labels use the first for
        // HG_NI and the second otherwise.
        preciseFormat.setMinimumFractionDigits(2);
        preciseFormat.setMaximumFractionDigits(2);
        wholeFormat.setMinimumFractionDigits(0);
        wholeFormat.setMaximumFractionDigits(0);
    }

    /**
     * Seeds the lists only once: it returns on null or empty input, or when values already holds
     * data. Each new distinct string is stored with the length of the run before it. Example:
     * 5,5,6,7,7,7 gives values [5,6,7], durations [0,2,1] and initialCount 3.
     */
    public void loadValues(List<String> mValues){
        if(mValues == null || mValues.size() == 0 || values.size() > 0){
            return;
        }
        String last = "&";
        int count = 1;
        for(int i = 0; i < mValues.size(); i++){
            if(i == 0){
                // Unparseable entries are skipped without notice.
                try{
                    values.add(Float.valueOf(mValues.get(0)));
                    durations.add(0);
                    last = mValues.get(0);
                    count = 1;
                }catch (Exception e){
                }
            }else{
                if(TextUtils.equals(mValues.get(i),last)){
                    // Repeats are counted only once a first value has been stored.
                    if(durations.size() > 0){
                        count++;
                    }
                }else{
                    last = mValues.get(i);
                    try{
                        values.add(Float.valueOf(last));
                        durations.add(count);
                        count = 1;
                    }catch (Exception e){
                    }
                }
            }
        }
        // animFraction 1 draws the loaded series already settled, with no animation.
        initialCount = count;
        awaitingUpdate = true;
        animFraction = 1.0f;
        postInvalidate();
        // Starts the clock that addValue measures whole elapsed seconds against.
        lastUpdateTime = System.currentTimeMillis();
    }
    /**
     * Unparseable input is ignored.
     */
    public void addValue(String newValue){
        float value = 0;
        try{
            value = Float.valueOf(newValue);
        }catch (Exception e){
            return;
        }
        // The first change after loading gets initialCount plus the elapsed whole seconds, so 3
        // and 4.7 s give 7. A value equal to the last loaded one is dropped.
        if(awaitingUpdate && values.size() > 0){
            if(value != values.get(values.size() - 1)){
                values.add(value);
                int deltaSeconds = (int) ((System.currentTimeMillis() - lastUpdateTime)/1000);
                int newDuration = initialCount + deltaSeconds;
                durations.add(newDuration);
                lastUpdateTime = System.currentTimeMillis();
                latestValue = value;
                awaitingUpdate = false;
                startAnimation();
            }
        }else{
            if(value != latestValue){
                // Keeps at most 100 points; the oldest value and its duration are removed together
                // so the two lists stay aligned.
                if(values.size() >= 100){
                    values.remove(0);
                    durations.remove(0);
                }
                latestValue = value;
                // With nothing loaded, the first point gets a fixed duration of 6; adding at index
                // size-1 appends.
                if(durations.size() == 0){
                    values.add(value);
                    durations.add(values.size() -1 , 6);
                    lastUpdateTime = System.currentTimeMillis();
                }else{
                    values.add(value);
                    int deltaSeconds = (int) ((System.currentTimeMillis() - lastUpdateTime)/1000);
                    // Later points use the elapsed whole seconds, but never less than 2, so 1.5 s
                    // gives 2 and 7.9 s gives 7.
                    int duration = deltaSeconds >= 2 ? deltaSeconds : 2;
                    durations.add(values.size() -1 , duration);
                    lastUpdateTime = System.currentTimeMillis();
                }
                startAnimation();
            }
        }
    }

    /**
     * Resets animFraction to 0, then animates it to 1 over 1000 ms, requesting a redraw on each
     * frame.
     */
    private void startAnimation(){
        animFraction = 0.0f;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animFraction = animation.getAnimatedFraction();
                postInvalidate();
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateMetrics();
        clipToCircle(canvas);
        drawGridAndLabels(canvas);
        drawTrendLine(canvas);
    }

    /**
     * 更新坐标系参数
     */
    private void updateMetrics(){
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        unitScale = 1;
        // A null or empty typeCode keeps unitScale at 1.
        if(!TextUtils.isEmpty(typeCode)){
            switch (typeCode) {
                case "HG_NI":
                    unitScale = 0.01f;
                    break;
                default:
                    unitScale = 1f;
                    break;
            }
        }
        // xStep is 1% of the width; one row is an eighth of the height, so yScale turns a value
        // difference into pixels. A 400-pixel height gives 50 px per unit, or for HG_NI 50 px per
        // 0.01.
        xStep = 0.01f * viewWidth;
        yScale = viewHeight / 8f / unitScale;
    }

    /**
     * 绘制栅格
     * @param canvas
     */
    private void drawGridAndLabels(Canvas canvas) {
        if (canvas == null || values.size() <= 0) {
            return;
        }
        int itemLineColor = Color.parseColor("#f0f0f0");
        Paint itemLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemLinePaint.setAntiAlias(true);
        itemLinePaint.setColor(itemLineColor);
        itemLinePaint.setStyle(Paint.Style.STROKE);
        itemLinePaint.setStrokeWidth(1.6f);
        itemLinePaint.setPathEffect(new DashPathEffect(new float[]{10, 10, 10, 10}, 1));
        Paint textPaintUp = new Paint();
        Paint textPaintCommon = new Paint();

        float common_text_size = getResources().getDimension(R.dimen.dimen_9sp);
        float red_text_size=getResources().getDimension(R.dimen.dimen_12sp);
        float upText = MinuteHourMath.measureTextHeight(common_text_size)/2;
        float downText = MinuteHourMath.measureTextHeight(red_text_size)/2;
        textPaintUp.setTextSize(common_text_size);
        textPaintCommon.setTextSize(red_text_size);
        textPaintUp.setAntiAlias(true);
        textPaintCommon.setAntiAlias(true);
        textPaintUp.setColor(Color.parseColor("#00CE64"));
        textPaintCommon.setColor(Color.parseColor("#00CE64"));
        // 中央Y值
        float centerValue = values.get(values.size() - 1);
        float lastValue;
        if(values.size()==1){
            lastValue = centerValue;
        }else{
            lastValue = values.get(values.size() - 2);
        }
        // The grid shift for this frame is the change between the last two values, in pixels,
        // scaled by animFraction, so the rows slide with the newest segment.
        float yTrans = (centerValue - lastValue) * yScale * animFraction;
        // 起始数量
        int startCount = Math.round(Math.abs(centerValue - lastValue) / unitScale);
        //平移后的中央Y值
        float transformCenterValue = lastValue + animFraction * (centerValue - lastValue);
        // Reference value stored under typeCode + "close". Labels above it and below it get
        // different colours, and labels equal to it, or all labels when it is missing, get the
        // neutral colour.
        String closeKey = typeCode + "close";
        String closeValue = SpUtils.getString(getContext(), closeKey, "");
        float yStartValue = 0;
        // The top label value is four rows above the newest value, rounded up to a multiple of
        // unitScale. With unitScale 1 and newest 102.4: 106.4 % 1 = 0.4, so 106.4 + 0.6 = 107.
        if (((unitScale * 4) + centerValue) % unitScale == 0) {
            yStartValue = ((unitScale * 4) + centerValue);
        } else {
            yStartValue = ((unitScale * 4) + centerValue) + (unitScale - (((centerValue) + (unitScale * 4)) % unitScale));
        }
        // There is one row per unitScale step down from yStartValue; a bigger jump between the
        // last two values adds rows so both stay covered.
        for (int i = 0; i < startCount + 9; i++) {
            // Value v lands at height/2 + (lastValue - v) rows + yTrans. At animFraction 1 this is
            // height/2 + (centerValue - v)·yScale, so the newest value sits on the centre line
            // where the trend line starts.
            float yPos = (-((yStartValue - lastValue) / unitScale) + i + 4) * (viewHeight/8f) + yTrans;
            String numberText="";
            switch (typeCode){
                case "HG_NI":
                    numberText = preciseFormat.format(yStartValue - (unitScale * i));
                    numberText= AppUtils.removeCommas(numberText);
                    break;
                default:
                    numberText = wholeFormat.format(yStartValue - (unitScale * i));
                    numberText= AppUtils.removeCommas(numberText);
                    break;
            }
            canvas.drawLine(0, yPos, viewWidth, yPos, itemLinePaint);
            // The right margin is the same 25/795 fraction of the width that clipToCircle insets
            // the circle by.
            float gap=viewWidth* 25/795f;
            if (TextUtils.isEmpty(closeValue)) {
                textPaintCommon.setColor(Color.parseColor("#FF323232"));
                textPaintUp.setColor(Color.parseColor("#FF323232"));
            } else if (Float.valueOf(numberText) > Float.valueOf(closeValue)) {
                textPaintCommon.setColor(Color.parseColor("#FFFF5376"));
                textPaintUp.setColor(Color.parseColor("#FFFF5376"));
            } else if (Float.valueOf(numberText) < Float.valueOf(closeValue)) {
                textPaintCommon.setColor(Color.parseColor("#FF00CE64"));
                textPaintUp.setColor(Color.parseColor("#FF00CE64"));
            } else {
                textPaintCommon.setColor(Color.parseColor("#FF323232"));
                textPaintUp.setColor(Color.parseColor("#FF323232"));
            }
            // The row whose label equals the animated centre value uses the larger text size and
            // its own half-height baseline shift.
            if(transformCenterValue==Float.valueOf(numberText)){
                canvas.drawText(numberText,viewWidth-(gap+(MinuteHourMath.measureStringWidth(red_text_size,String.valueOf(numberText))+25)),yPos+downText,textPaintCommon);
            }else{
                canvas.drawText(numberText,viewWidth-(gap+(MinuteHourMath.measureStringWidth(common_text_size,String.valueOf(numberText))+25)),yPos+upText,textPaintUp);
            }

        }
    }

    public float getOutShaderWidth(){
        // Converts 245 dp to pixels and takes 24/795 of it; unlike the clip inset, it does not
        // depend on the measured width.
        return ClickUtils.dp2px(getContext(), 245f) * 24f / 795f;
    }

    /**
     * 添加圆形遮罩
     *
     * @param canvas
     */
    private void clipToCircle(Canvas canvas) {
        // The matching restore is in drawTrendLine, so both the grid and the line are clipped;
        // every onDraw path must reach that restore.
        canvas.save();
        Path circlePath = new Path();
        float width=(viewWidth)*25/795f;
        // Both centre coordinates use the width. The radius is half the width minus the inset:
        // width 795 gives 397 - 25 = 372.
        circlePath.addCircle(getMeasuredWidth()/2, getMeasuredWidth()/2, getMeasuredWidth()/2-width, Path.Direction.CCW);
        canvas.clipPath(circlePath);
    }
    /**
     * 闪电形线
     * @param canvas
     */
    private void drawTrendLine(Canvas canvas) {
        // Fewer than two values draws nothing but still undoes the save from clipToCircle.
        if (canvas == null || values.size() <= 1) {
            if (canvas != null) {
                canvas.restore();
            }
            return;
        }
        // Also resyncs latestValue with the newest point, which addValue compares incoming values
        // against.
        latestValue = values.get(values.size() - 1);
        int lineColor = Color.parseColor("#79B7FF");
        float strokeWidth = ClickUtils.dp2px(getContext(), 1.2f);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(strokeWidth);
        int lineCount = values.size();
        // Walks from the newest point to the oldest, starting at the centre. Each segment moves
        // left by durations.get(i)·xStep and down by (newer - older)·yScale. With xStep 4, yScale
        // 50, values [100,101] and duration 3, the line runs from (200, h/2) to (188, h/2+50).
        for (int i = lineCount - 1; i >= 1; i--) {
            float startY = values.get(i);
            float lastY = values.get(i - 1);
            lastDrawX = i == lineCount - 1 ? getMeasuredWidth() / 2 : lastDrawX;
            lastDrawY = i == lineCount - 1 ? getMeasuredHeight() / 2 : lastDrawY;
            float drawEndX;
            float drawEndY;
            // Only the newest segment is scaled by animFraction, so it grows out from the centre
            // while the older ones, chained from its end, slide along with it.
            if(i == lineCount - 1){
                drawEndX = lastDrawX - (durations.get(i) * xStep * animFraction);
                drawEndY = lastDrawY + ((startY - lastY) * yScale * animFraction);
            }else{
                drawEndX = lastDrawX - durations.get(i) * xStep;
                drawEndY = lastDrawY + (startY - lastY) * yScale;
            }
            canvas.drawLine(lastDrawX, lastDrawY, drawEndX , drawEndY, mPaint);
            lastDrawX = drawEndX;
            lastDrawY = drawEndY;
        }
        canvas.restore();
    }
    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
