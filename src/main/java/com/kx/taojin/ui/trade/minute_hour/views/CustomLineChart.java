package com.kx.taojin.ui.trade.minute_hour.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.j;
import com.github.mikephil.charting.e.a.g;
import com.github.mikephil.charting.e.b.h;
import com.github.mikephil.charting.i.i;
import com.kx.taojin.entity.OtherKlineBean;
import com.kx.taojin.util.NumberUtils;

import java.util.Calendar;

public class CustomLineChart extends BarLineChartBase<j> implements g {

    boolean checkMode;
    Paint textPaint;
    Rect textBounds;
    RectF labelRect;

    public CustomLineChart(Context context) {
        super(context);
    }

    public CustomLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void a() {
        super.a();
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(i.a(11f));
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.ttf"));
        textBounds = new Rect();
        labelRect = new RectF();
        O = new com.github.mikephil.charting.h.j(this, R, Q) {
            @Override
            protected void a(Canvas c, float x, float y, h high) {
                super.a(c, x, y, high);
                drawHighlightLabels(c, x, y, high);
            }
        };
    }

    /**
     * 绘制选中的视图
     */
    private void drawHighlightLabels(Canvas canvas, float x, float y, h high) {
        Entry entry = c(x, y);
        String numY = NumberUtils.formatOptionalDecimals(entry.b());
        long ux = ((OtherKlineBean) entry.h()).getUptime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ux);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String h = hour < 10 ? "0" + hour : String.valueOf(hour);
        String m = minute < 10 ? "0" + minute : String.valueOf(minute);
        String numX = h + ":" + m;
        float numYW = textPaint.measureText(numY, 0, numY.length());
        float numYH = i.b(textPaint, numY);
        float numXW = textPaint.measureText(numX, 0, numX.length());
        float numXH = i.b(textPaint, numX);
        float tb = measureTextHeight(textPaint, numY);

        textPaint.setColor(getResources().getColor(com.kx.taojin.R.color.main_purple));
        textPaint.setStyle(Paint.Style.FILL);
        labelRect.set(x - numXW / 2 - 10, Q.f(), x + numXW / 2 + 10, Q.f() + numXH + 10);
        canvas.drawRect(labelRect, textPaint);

        textPaint.setColor(getResources().getColor(com.kx.taojin.R.color.main_purple));
        textPaint.setStyle(Paint.Style.FILL);
        labelRect.set(Q.h() - numYW - 20, y - numYH / 2 - 5, Q.h() , y + numYH / 2 + 5);
        canvas.drawRect(labelRect, textPaint);

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawText(numX, x, Q.f() - tb + 5 + numXH / 2, textPaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawText(numY, Q.h() - 10 - numYW / 2, y - tb, textPaint);
    }

    @Override
    public j getLineData() {
        return C;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (O != null && O instanceof com.github.mikephil.charting.h.j) {
            ((com.github.mikephil.charting.h.j) O).b();
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (C == null)
            return;

        System.currentTimeMillis();

        a(canvas);

        if (c) {
            i();
        }
        if (o.z()) {
            q_2.a(o.u, o.t, o.G());
        }
        if (p.z()) {
            r.a(p.u, p.t, p.G());
        }

        if (H.z()) {
            u.a(H.u, H.t, false);
        }

        u.b(canvas);
        q_2.b(canvas);
        r.b(canvas);

        if (H.p())
            u.c(canvas);
        if (o.p())
            q_2.c(canvas);
        if (p.p())
            r.c(canvas);

        if (H.z() && H.o())
            u.d(canvas);
        if (o.z() && o.o())
            q_2.e(canvas);
        if (p.z() && p.o())
            r.e(canvas);

        int clipRestoreCount = canvas.save();
        canvas.clipRect(Q.l());
        O.a(canvas);
        if (!H.p())
            u.c(canvas);
        if (!o.p())
            q_2.c(canvas);
        if (!p.p())
            r.c(canvas);
        canvas.restoreToCount(clipRestoreCount);
        O.c(canvas);

        u.a(canvas);
        q_2.a(canvas);
        r.a(canvas);

        if (H.z() && !H.o())
            u.d(canvas);
        if (o.z() && !o.o())
            q_2.e(canvas);
        if (p.z() && !p.o())
            r.e(canvas);


        if (x())
            O.a(canvas, S);

        if (r()) {
            int clipRestoreCount2 = canvas.save();
            canvas.clipRect(Q.l());
            O.b(canvas);
            canvas.restoreToCount(clipRestoreCount2);
        } else {
            O.b(canvas);
        }
        N.a(canvas);
        b(canvas);
        c(canvas);
    }

    @Override
    public boolean s() {
        //选中模式下始终返回 true
        return checkMode ? checkMode : Q.t();
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    private float measureTextHeight(Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return (textBounds.top - textBounds.bottom) / 2;
    }
}
