package com.kx.taojin.mvp.base;

import io.reactivex.FlowableTransformer;

/**
 * MVP 的视图
 */
public interface MvpView {

    /**
     * 视图销毁时结束请求，避免回调到已销毁的界面
     */
    <T> FlowableTransformer<T, T> bindToLifecycle();
}
