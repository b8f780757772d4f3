/*
 * A vertical LinearLayout that stacks a header loading image, the wrapped scrollable view and a
 * footer loading image. Negative top and bottom padding equal to the loading height pushes both
 * images out of sight. Touch handling checks whether the wrapped view is at its edge, scrolls this
 * container by the finger movement divided by FRICTION to reveal one image, and shows the frame
 * for the current distance. Releasing past loadingHeight calls startRefreshing, which keeps the
 * image in view and notifies one listener. The refreshing flag blocks all touch handling until
 * onRefreshComplete scrolls back to 0. Subclasses supply the wrapped view through
 * createRefreshableView.
 */
package com.app.commonlibrary.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.commonlibrary.utils.loading.LoadingFrames;

/**
 * 下拉(或上拉)刷新容器: 顶部和底部各有一个藏在边界外的 loading 视图, 被包裹的视图滚到头后继续拖动时露出,
 * 拖动中按距离显示 LoadingFrames 的帧, 拉过 loading 视图的高度后松手即进入刷新并回调监听器,
 * 直到 onRefreshComplete 收起
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * DISABLED ignores pulls. PULL_FROM_START reveals the header when the view is at its top, and
     * PULL_FROM_END reveals the footer when it is at its bottom. Only one direction is active at a
     * time.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END
    }

    /**
     * If both listener types are set, startRefreshing calls only this one.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    //拖动距离与手指移动距离之比为 1 / FRICTION
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final ImageView headerView;
    private final ImageView footerView;
    private final int loadingHeight;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private float downY;
    private boolean dragging;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60dp in pixels, for example 165 at density 2.75. It is both the height of each image and
        // the pull distance needed to refresh.
        loadingHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createLoadingView(context);
        footerView = createLoadingView(context);
        // This call runs inside the base constructor, so subclass fields are not yet initialized
        // when the subclass method runs.
        refreshableView = createRefreshableView(context, attrs);
        // super.addView is needed because the overridden addView sends children into the wrapped
        // view.
        super.addView(headerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        // Zero height with weight 1 lets the wrapped view fill all the space between the two
        // images.
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingHeight));
        //把顶部和底部的 loading 视图推到边界外
        setPadding(0, -loadingHeight, 0, -loadingHeight);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private ImageView createLoadingView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return view;
    }

    /**
     * 布局文件里写在本视图内的子视图放进被包裹的视图
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    /**
     * Must be called when loading ends. It turns touch handling back on and scrolls both images
     * out of sight.
     */
    public void onRefreshComplete() {
        refreshing = false;
        dragging = false;
        scrollTo(0, 0);
    }

    /**
     * dy is measured from the down point and is positive when the finger moves down. A start pull
     * needs more than touchSlop of downward movement and a view that cannot scroll further up. An
     * end pull negates dy and checks downward scrolling.
     */
    private boolean isReadyForPull(float dy) {
        if (mode == Mode.PULL_FROM_START) {
            return dy > touchSlop && !refreshableView.canScrollVertically(-1);
        }
        return mode == Mode.PULL_FROM_END && -dy > touchSlop && !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing or disabled, touches go straight through to the wrapped view.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !dragging) {
            // Once a pull is recognized, returning true takes the rest of the gesture away from
            // the wrapped view.
            dragging = isReadyForPull(event.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                // Claims the down event so later moves arrive here when no child took the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = isReadyForPull(event.getY() - downY);
                }
                if (dragging) {
                    int distance = pullDistance(event);
                    // A negative scroll y reveals the header above; a positive one reveals the
                    // footer below.
                    scrollTo(0, mode == Mode.PULL_FROM_START ? -distance : distance);
                    loadingView().setImageBitmap(LoadingFrames.getLoadingFrame(getContext(), loadingHeight, distance));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // With loadingHeight 165 and FRICTION 2, the finger must travel at least 330px
                    // from the down point. A shorter pull springs back to 0.
                    if (pullDistance(event) >= loadingHeight) {
                        startRefreshing();
                    } else {
                        scrollTo(0, 0);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private int pullDistance(MotionEvent event) {
        float dy = event.getY() - downY;
        // Dividing by FRICTION halves the movement, and Math.max turns a drag in the wrong
        // direction into 0.
        float distance = (mode == Mode.PULL_FROM_START ? dy : -dy) / FRICTION;
        return (int) Math.max(0, distance);
    }

    private ImageView loadingView() {
        return mode == Mode.PULL_FROM_START ? headerView : footerView;
    }

    private void startRefreshing() {
        refreshing = true;
        boolean fromStart = mode == Mode.PULL_FROM_START;
        // Keeps exactly one image height of the loading view visible while refreshing.
        scrollTo(0, fromStart ? -loadingHeight : loadingHeight);
        loadingView().setImageResource(LoadingFrames.getRefreshDrawable());
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
