/*
 * Optional hooks for start, one result, a list of results and failure; each does nothing.
 */
package com.norsalix.tiansehaiyang.by.number.core.http;

import java.util.List;

public abstract class DataCallback<T> {

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t) {
    }

    public void onListSuccess(List<T> list) {
    }

}
