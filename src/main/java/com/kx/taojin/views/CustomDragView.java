/*
 * Image view the user can drag with a finger, kept inside the screen width and the screen height
 * minus the status bar. onMeasure caches the view's size and these bounds. onTouchEvent records
 * the touch-down point and, on each move beyond a 10-pixel threshold, lays the view out again at
 * that offset, clamped to the bounds. The superclass still receives every event, so normal press
 * and click handling also runs.
 */
package com.kx.taojin.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.app.commonlibrary.utils.ClickUtils;

/**
 * 自定义拖动view
 */
@SuppressLint("AppCompatCustomView")
public class CustomDragView extends ImageView{
    public CustomDragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Touch-down position in view-local coordinates; because the view moves with the finger, each
     * move is measured against this point rather than the previous move.
     */
    private float downX;
    private float downY;
    private boolean dragging = false;
    private int viewHeight;
    private int viewWidth;
    private int maxHeight;
    private int screenWidth;
    private Context context;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);//调用父类方法
        viewWidth=this.getMeasuredWidth();
        viewHeight =this.getMeasuredHeight();
        screenWidth = ClickUtils.getScreenWidth(context);
        // Bottom limit for dragging: screen height minus status bar height.
        maxHeight = ClickUtils.getScreenHeight(context) - ClickUtils.getStatusBarHeight(context) ;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // When disabled the method returns false, so after a down event the view receives no more
        // events of that gesture and nothing moves.
        boolean canDrag = isEnabled();
        if (canDrag) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();

                float diffX = moveX - downX;
                float diffY = moveY - downY;

                // Moves of 10 pixels or less on both axes are ignored, so jitter during a tap
                // doesn't shift the view.
                if (Math.abs(diffX) > 10
                        || Math.abs(diffY) > 10) {
                    dragging = true;
                    // getX is local, so the difference from the down point is how far the finger
                    // moved relative to the view; e.g. left 100 and a finger 15 px right of its
                    // down point give left 115.
                    int left = (int) (getLeft() + diffX);
                    int right = left + viewWidth;
                    int top = (int) (getTop() + diffY);
                    int bottom = top + viewHeight;

                    // Clamp horizontally while keeping the width: with screenWidth 1080 and
                    // viewWidth 200, a right of 1100 becomes 1080 and left becomes 880.
                    if(left < 0){

                        left = 0;
                        right = left + viewWidth;
                    }else if(right > screenWidth){
                        right = screenWidth;
                        left = right - viewWidth;
                    }
                    if(top < 0){
                        top = 0;
                        bottom = top + viewHeight;
                    }else if(bottom > maxHeight){
                        bottom = maxHeight;
                        top = bottom - viewHeight;
                    }
                    // Sets the position directly without changing the view's layout params.
                    layout(left, top, right, bottom);
                    }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Clears the pressed state the superclass may have set during the gesture.
                setPressed(false);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
            default:
                break;
            }
        }
        return canDrag;
    }

}
