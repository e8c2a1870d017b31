/*
 * Abstract start, success and finish hooks for a typed response.
 */
package com.norsalix.tiansehaiyang.by.number.core.http;

public abstract class CallbackAdapter<T> {
    public abstract void onStart();
    public abstract void onSuccess(T response);
    public abstract void onFinish();
}
