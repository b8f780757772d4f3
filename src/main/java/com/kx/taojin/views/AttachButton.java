/*
 * Lets the user drag a View inside its parent by moving it with setX/setY as the finger moves;
 * when snapping is on, the view bounces to the nearer left or right edge on release. ACTION_DOWN
 * records the finger position and the parent's size and window top. ACTION_MOVE uses these to skip
 * out-of-range points, clamp the new position and mark a drag once a step reaches 2 pixels.
 * ACTION_UP picks the edge from the last recorded finger x. The dragging flag decides whether an
 * event is consumed or passed to normal View handling such as clicks.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.kx.taojin.R;

/**
 * 可拖动的按钮
 * 松手后可左右靠边
 */
public class AttachButton extends View {

    private final String logTag = "AttachButton";

    /**
     * Raw screen coordinates of the previous accepted touch point. They are updated after each
     * move, so each move applies only the step since the last one.
     */
    private float downX, downY;
    /**
     * Set only on ACTION_DOWN when a parent exists, and 0 before the first press.
     */
    private int parentWidth, parentHeight, parentTop;
    private boolean snapToEdge;
    private boolean touchEnabled;
    /**
     * Cleared on every ACTION_DOWN and set once a move step reaches 2 pixels; it then stays set
     * for the rest of the gesture.
     */
    private boolean dragging = false;//触摸事件是否拦截
    private Context context;

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadAttributes(context, attrs);
    }

    /**
     * 获取自定义属性
     * @param context
     * @param attrs
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        // Indices 0 and 1 of the AttachButton styleable array; both default to true.
        snapToEdge = typedArray.getBoolean(0, true);
        touchEnabled = typedArray.getBoolean(1, true);
        typedArray.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returns true whatever super returns, so this view stays the target for the rest of every
        // gesture it receives.
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if(!touchEnabled) {
            return dragging ? dragging : super.onTouchEvent(event);
        }
        // Raw coordinates are relative to the screen, which is why they are checked against
        // parentTop taken from the parent's window location.
        float currentX = event.getRawX();
        float currentY = event.getRawY();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //记录按下位置和父布局的尺寸与位置
                dragging = false;
                downX = currentX;
                downY = currentY;
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    int[] location = new int[2];
                    parent.getLocationInWindow(location);
                    parentHeight = parent.getMeasuredHeight();
                    parentWidth = parent.getMeasuredWidth();
                    parentTop = location[1];
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //对于一些跨屏的非正常滑动不拦截
                if(currentX < 0 || currentX > parentWidth || currentY < parentTop || currentY > parentHeight + parentTop) {
                    break;
                }
                //计算x和y方向移动的距离
                float deltaX = currentX - downX;
                float deltaY = currentY - downY;
                //对于一些不正常的滑动不拦截(比如在一个view上单击触发mDragging为true)
                if(!dragging) {
                    //求出滑动的距离s
                    double s = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                    // A step of (1,1) gives s of about 1.41 and is not a drag; a step of (3,4)
                    // gives s=5 and starts one.
                    if(s < 2) {
                        dragging = false;
                    } else {
                        dragging = true;
                    }
                }
                //计算view的新的位置坐标
                float translateX = getX() + deltaX;
                float translateY = getY() + deltaY;
                //将view的最小运动范围限制在磁贴界内(防止拖出去找不到)
                float maxX = parentWidth - getWidth();
                // maxY keeps 70dp clear at the parent's bottom; for example, a 1000px parent, a
                // 100px view and density 3 give 1000-100-210 = 690.
                float maxY = parentHeight - getHeight() - dpToPx(context, 70);
                if(translateX < 0) {
                    translateX = 0;
                } else if(translateX > maxX) {
                    translateX = maxX;
                }
                if(translateY < 0) {
                    translateY = 0;
                } else if(translateY > maxY) {
                    translateY = maxY;
                }
                //设置view的新位置
                setX(translateX);
                setY(translateY);
                // The reference point moves forward after every applied step, which keeps the
                // movement incremental.
                downX = currentX;
                downY = currentY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if(!snapToEdge) {
                    break; // 不靠边直接退出
                }
                //拖动时左右吸附
                if(dragging) {
                    //最后触摸点的x坐标
                    float halfX = downX;
                    //父view中点的x坐标
                    float halfParentX = parentWidth / 2;
                    if(halfX <= halfParentX) {
                        //play animation
                        animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(0).start();
                    } else {
                        //play animation
                        animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(parentWidth - getWidth()).start();
                    }
                }
                break;
            }
        }
        // During a drag the event is consumed; otherwise View's own handling runs, so a tap that
        // never reached 2 pixels still acts as a click.
        return dragging ? dragging : super.onTouchEvent(event);
    }

    /**
     * dp转像素
     * @return  int
     */
    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before the int cast; for example, 70dp at density
        // 2.75 gives 192.5+0.5, which becomes 193.
        return (int) (dp * scale + 0.5f);
    }
}
