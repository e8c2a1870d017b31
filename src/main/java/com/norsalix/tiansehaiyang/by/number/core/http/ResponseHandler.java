/*
 * Takes the raw body; JsonCallback passes each delivered response to it.
 */
package com.norsalix.tiansehaiyang.by.number.core.http;

public interface ResponseHandler<T> {
    void onSuccess(String response);
}
