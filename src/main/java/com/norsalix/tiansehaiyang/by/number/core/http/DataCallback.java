package com.norsalix.tiansehaiyang.by.number.core.http;

import java.util.List;

/**
 * Every hook is an empty default, except that onFailure passes on to onError; override only the
 * ones needed.
 */
public abstract class DataCallback<T> {

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    /**
     * By default passes the error on to onError.
     */
    public void onFailure(Throwable t) {
        onError(t);
    }

    public void onListSuccess(List<T> list) {
    }

    /**
     * Runs after onSuccess or onListSuccess.
     */
    public void onComplete() {
    }

    public void onError(Throwable t) {
    }

}
