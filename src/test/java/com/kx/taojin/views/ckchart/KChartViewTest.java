/*
 * Draws KChartView on a canvas that records rectangles, lines and paths with their paint colours.
 * Checks candle placement and colours, moving-average paths, the long-press cross-hair and the
 * over-scroll limit of a drag. Each test lays the chart out at 800 by 400 with a fresh adapter,
 * sends touch events through dispatchTouchEvent, then redraws to see the result.
 */
package com.kx.taojin.views.ckchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class KChartViewTest {

    /**
     * Layout width; the newest candle is expected to end near this right edge.
     */
    private static final int WIDTH = 800;
    /**
     * The paint colours the chart should use for the cross-hair lines and the five-candle average.
     * They are matched exactly against the recorded colours.
     */
    private static final int CROSS_COLOR = Color.parseColor("#333333");
    private static final int MA5_COLOR = Color.parseColor("#FF9300");

    /** Records the shapes drawn on it with their colours. */
    static class RecordingCanvas extends Canvas {
        final List<RectF> rects = new ArrayList<>();
        final List<Integer> rectColors = new ArrayList<>();
        final List<float[]> lines = new ArrayList<>();
        final List<Integer> pathColors = new ArrayList<>();

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            rects.add(new RectF(left, top, right, bottom));
            rectColors.add(paint.getColor());
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            // The colour is stored as a fifth float. An opaque colour as an int lies between −2^24
            // and 0, which a float holds exactly, so lines(int) compares it back without loss.
            lines.add(new float[]{startX, startY, stopX, stopY, paint.getColor()});
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            pathColors.add(paint.getColor());
        }

        List<RectF> rects(int color) {
            List<RectF> result = new ArrayList<>();
            for (int i = 0; i < rects.size(); i++) {
                if (rectColors.get(i) == color) {
                    result.add(rects.get(i));
                }
            }
            return result;
        }

        List<float[]> lines(int color) {
            List<float[]> result = new ArrayList<>();
            for (float[] line : lines) {
                if ((int) line[4] == color) {
                    result.add(line);
                }
            }
            return result;
        }
    }

    private static KLinePoint point(float open, float close, float high, float low) {
        KLinePoint point = new KLinePoint();
        // The time is only a label built from the open price; the tests never read it.
        point.time = "10:0" + (int) open;
        point.open = open;
        point.close = close;
        point.high = high;
        point.low = low;
        return point;
    }

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and chart.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final KChartView chart = new KChartView(activity);

    /**
     * Sets a fresh adapter, lays the chart out at WIDTH by 400, hands the points to the adapter
     * and draws once.
     */
    private RecordingCanvas chartOf(List<KLinePoint> points) {
        KChartAdapter adapter = new KChartAdapter();
        chart.setAdapter(adapter);
        chart.layout(0, 0, WIDTH, 400);
        adapter.setData(points);
        return draw();
    }

    private RecordingCanvas draw() {
        RecordingCanvas canvas = new RecordingCanvas();
        chart.draw(canvas);
        return canvas;
    }

    /**
     * All events of one gesture share its down time. y is fixed at 200, the middle of the
     * 400-pixel height.
     */
    private void touch(int action, long downTime, float x) {
        chart.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 200, 0));
    }

    @Test
    public void drawsOneCandleAPointNewestAtTheRightRedUpGreenDown() {
        List<KLinePoint> points = new ArrayList<>();
        // The candles are rising 10→12, falling 12→11 and flat 11→11; the flat one is drawn in the
        // up colour.
        points.add(point(10, 12, 13, 9));
        points.add(point(12, 11, 12.5f, 10.5f));
        points.add(point(11, 11, 11.5f, 10.8f));
        RecordingCanvas canvas = chartOf(points);

        List<RectF> up = canvas.rects(KChartView.UP_COLOR);
        List<RectF> down = canvas.rects(KChartView.DOWN_COLOR);
        assertEquals("rising and flat candles", 2, up.size());
        assertEquals(1, down.size());
        RectF first = up.get(0);
        RectF falling = down.get(0);
        RectF newest = up.get(1);
        assertTrue(first.right < falling.left && falling.right < newest.left);
        // The newest candle's right edge lies within 8 pixels of the chart's right edge.
        assertEquals(WIDTH, newest.right, 8);
        // higher prices are higher up: the first body reaches down to 10, the falling one to 11
        assertEquals(first.top, falling.top, 0.01);
        assertTrue(first.bottom > falling.bottom);
        // Each candle has one wick line in its own colour.
        assertEquals(3, canvas.lines(KChartView.UP_COLOR).size() + canvas.lines(KChartView.DOWN_COLOR).size());
        assertTrue("no moving average before five candles", canvas.pathColors.isEmpty());
    }

    @Test
    public void normalizesCandlesAndDrawsTheirMovingAverages() {
        List<KLinePoint> points = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            // Six candles have open i (0 for the third), close i + 0.5, high 0 and low i − 0.5 (0
            // for the fourth), so normalizing must fill in the missing open, high and low.
            points.add(point(i == 3 ? 0 : i, i + 0.5f, 0, i == 4 ? 0 : i - 0.5f));
        }
        ChartDataUtils.normalizeData(points);
        assertEquals("a missing open takes the previous close", 2.5f, points.get(2).open, 0.001);
        assertEquals("high contains the close", 3.5f, points.get(2).high, 0.001);
        assertEquals("a missing low is the lower of open and close", 4f, points.get(3).low, 0.001);
        assertTrue(Float.isNaN(points.get(3).ma5));
        // The fifth average is the mean of closes 1.5 to 5.5, which is 3.5. The fourth candle has
        // fewer than five closes behind it and the sixth fewer than ten, so those averages are
        // NaN.
        assertEquals((1.5f + 2.5f + 3.5f + 4.5f + 5.5f) / 5, points.get(4).ma5, 0.001);
        assertTrue(Float.isNaN(points.get(5).ma10));

        RecordingCanvas canvas = chartOf(points);
        // After normalizing, every close is above its open (the third runs 2.5→3.5), so all six
        // candles use the up colour.
        assertEquals(6, canvas.rects(KChartView.UP_COLOR).size());
        assertTrue(canvas.pathColors.contains(MA5_COLOR));
    }

    @Test
    public void longPressShowsTheCrossHairOnTheCandleAndATapHidesIt() {
        List<KLinePoint> points = new ArrayList<>();
        points.add(point(10, 12, 13, 9));
        points.add(point(12, 11, 12.5f, 10.5f));
        // With two candles the newest is the falling one, the only rectangle in the down colour.
        RectF newest = chartOf(points).rects(KChartView.DOWN_COLOR).get(0);
        assertTrue(draw().lines(CROSS_COLOR).isEmpty());

        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, newest.centerX());
        // Advances the main looper by a second while the finger is still down, so the pending long
        // press fires before ACTION_UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(MotionEvent.ACTION_UP, down, newest.centerX());
        List<float[]> cross = draw().lines(CROSS_COLOR);
        assertEquals(2, cross.size());
        assertEquals("vertical through the candle", newest.centerX(), cross.get(0)[0], 0.5);
        // The falling candle closes at 11, the low end of its body, so the horizontal line lies at
        // the body's bottom.
        assertEquals("horizontal at its close", newest.bottom, cross.get(1)[1], 0.5);

        down = SystemClock.uptimeMillis();
        // A plain tap at x = 100 hides the cross-hair.
        touch(MotionEvent.ACTION_DOWN, down, 100);
        touch(MotionEvent.ACTION_UP, down, 100);
        assertTrue(draw().lines(CROSS_COLOR).isEmpty());
    }

    @Test
    public void theCrossHairFollowsTheFingerAfterTheLongPress() {
        List<KLinePoint> points = new ArrayList<>();
        points.add(point(10, 12, 13, 9));
        points.add(point(12, 11, 12.5f, 10.5f));
        RecordingCanvas canvas = chartOf(points);
        RectF first = canvas.rects(KChartView.UP_COLOR).get(0);
        RectF newest = canvas.rects(KChartView.DOWN_COLOR).get(0);

        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, newest.centerX());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the long press, moving the finger to the first candle moves the vertical line
        // there.
        touch(MotionEvent.ACTION_MOVE, down, first.centerX());
        touch(MotionEvent.ACTION_UP, down, first.centerX());
        assertEquals(first.centerX(), draw().lines(CROSS_COLOR).get(0)[0], 0.5);
    }

    @Test
    public void dragsPastTheNewestCandleOnlyUpToTheOverScrollRange() {
        List<KLinePoint> points = new ArrayList<>();
        points.add(point(10, 12, 13, 9));
        float right = chartOf(points).rects(KChartView.UP_COLOR).get(0).right;
        // Set after the first draw, so it applies to the drag below.
        chart.setOverScrollRange(40);

        long down = SystemClock.uptimeMillis();
        // The finger moves 200 pixels left in two steps (500→450→300), far more than the 40-pixel
        // range. The only candle must therefore end exactly 40 pixels left of where it started.
        touch(MotionEvent.ACTION_DOWN, down, 500);
        touch(MotionEvent.ACTION_MOVE, down, 450);
        touch(MotionEvent.ACTION_MOVE, down, 300);
        touch(MotionEvent.ACTION_UP, down, 300);

        assertEquals(right - 40, draw().rects(KChartView.UP_COLOR).get(0).right, 0.5);
    }
}
