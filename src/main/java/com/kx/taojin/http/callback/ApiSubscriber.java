package com.kx.taojin.http.callback;

import com.kx.taojin.http.exception.ApiException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

/**
 * Receives one API answer: the decoded {@code data} in {@link #onSuccess}, or the envelope's
 * error code and text in {@link #onFailure} (an HTTP status or -1 when no envelope came back).
 */
public abstract class ApiSubscriber<T> extends DisposableSubscriber<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(int code, String message);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onFailure(((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof HttpException) {
            onFailure(((HttpException) e).code(), e.getMessage());
        } else {
            onFailure(-1, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
