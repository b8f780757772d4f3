/*
 * Keeps a reference to its view between attachView and detachView. getView returns null after
 * detach, so callers check it before each use.
 */
package com.kx.taojin.mvp.base;

/**
 * MVP 的 Presenter，持有视图直到视图销毁
 */
public abstract class BasePresenter<V extends MvpView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * 视图已销毁时为 null
     */
    protected V getView() {
        return view;
    }
}
