package com.renneza.baselib.base;

import com.renneza.baselib.http.ApiException;
import com.renneza.baselib.http.ExceptionHandler;

import io.reactivex.observers.DisposableObserver;

/**
 * Opens the envelope: data of a code 0 goes to onSuccess; any other code, and every failed
 * request, goes to onError, which by default lets ExceptionHandler tell the user.
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {

    protected abstract void onSuccess(T t);

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.getCode() == 0) {
            onSuccess(response.getData());
        } else {
            onError(new ApiException(response.getCode(), response.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandler.handleException(e);
    }

    @Override
    public void onComplete() {
    }
}
