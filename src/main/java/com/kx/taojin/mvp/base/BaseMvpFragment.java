/*
 * Base fragment that ties the layout, bound views, presenter and event-bus messages to the
 * fragment's lifecycle. Each new view is marked alive, then inflated, bound, given a new
 * presenter, and then initViews and initData run, in that order. When the view is destroyed it is
 * marked dead, the presenter is detached and the views are unbound. Requests composed with
 * bindToLifecycle end once the view is marked dead. Bus registration lasts from onCreate to
 * onDestroy, and Bundle events reach onBusEvent.
 */
package com.kx.taojin.mvp.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.BehaviorProcessor;

/**
 * MVP 页面的基类：加载布局并绑定控件，创建 Presenter，接收事件总线的事件，
 * 视图销毁时解绑并结束未完成的请求。
 */
public abstract class BaseMvpFragment extends Fragment implements MvpView {

    private BasePresenter presenter;
    private Unbinder unbinder;
    /**
     * Replays its latest value: false while a view exists and true after it is destroyed. It
     * outlives each view, which is why onCreateView pushes false again.
     */
    private final BehaviorProcessor<Boolean> viewDestroyed = BehaviorProcessor.create();

    protected abstract BasePresenter createPresenter();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDestroyed.onNext(false);
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new presenter is made for each view, so none outlives the view it was attached to;
        // null means the page has no presenter.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        viewDestroyed.onNext(true);
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public <T> FlowableTransformer<T, T> bindToLifecycle() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // Only a true value ends the stream, so the false pushed for a new view does not
                // cancel the requests started for that view.
                return upstream.takeUntil(viewDestroyed.filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean destroyed) {
                        return destroyed;
                    }
                }));
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        // Events that are not Bundles are ignored. A Bundle without event_bus_code arrives with
        // code 0, because that is what getInt returns for a missing key.
        if (object instanceof Bundle) {
            Bundle bundle = (Bundle) object;
            onBusEvent(bundle.getInt("event_bus_code"), bundle);
        }
    }

    /**
     * 事件总线的事件，code 为 event_bus_code
     */
    public void onBusEvent(int code, Bundle args) {
    }
}
