/*
 * An image view the user can drag inside its parent that, on release, slides to the nearer side
 * edge. onDraw records the parent's size and the canvas size. The touch handler uses those values
 * to clamp moves and to choose the edge.
 */
package com.kx.taojin.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * <p>desc:悬浮点击事件控件</p>
 */

public class FloatButton extends ImageView{

    private int viewWidth;
    private int viewHeight;

    private int maxX;
    private int maxY;

    private float touchDownX;
    private float touchDownY;



    public FloatButton(Context context,AttributeSet attributeSet) {
        this(context,attributeSet,0);
    }

    public FloatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //可移动区域的宽高
        maxX = ((View) getParent()).getWidth() ;
        // These bounds stay zero until the first draw, and with zero bounds every move clamps the
        // view to 0,0.
        maxY = ((View) getParent()).getHeight() ;

        viewWidth = canvas.getWidth() ;
        viewHeight = canvas.getHeight() ;


    }


    /**
     * 事件拦截
     * @param event 事件
     * @return 是否拦截
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                clearAnimation() ;

                //记录点击时的xy坐标
                touchDownX = event.getX() ;
                touchDownY = event.getY() ;

                return true ;

            case MotionEvent.ACTION_MOVE:

                // Raw screen coordinates minus the touch offset inside the view give the new
                // top-left corner, so the point first touched stays under the finger.
                float moveX = event.getRawX() - touchDownX ;
                float moveY = event.getRawY() - touchDownY ;

                if(moveX < 0){
                    moveX = 0 ;
                } else if(moveX + viewWidth > maxX){
                    moveX = maxX - viewWidth ;
                }

                if(moveY < 0){
                    moveY = 0 ;
                } else if(moveY + viewHeight > maxY){
                    moveY = maxY - viewHeight ;
                }

                this.setY(moveY) ;
                this.setX(moveX) ;

                return true ;

            case MotionEvent.ACTION_UP:

                // The view's centre is compared with the middle of the parent using integer
                // halves. Example: with maxX 1080, width 120 and x 600, the centre is 660, which
                // is greater than 540. xBy(360) then ends the view at x 960, flush with the right
                // edge.
                if((getX() + viewWidth/2) > maxX/2){
                    animate()
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(500)
                            .xBy(maxX - viewWidth - getX())
                            .start();

                }else{
                    //回弹到自己的位置
                    animate()
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(500)
                            .x(0)
                            .start();
                }
                return true ;
        }

        return super.onTouchEvent(event) ;
    }

}
