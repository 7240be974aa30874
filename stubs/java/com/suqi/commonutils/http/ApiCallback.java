// Stand-in for com.suqi.commonutils's ApiCallback.
package com.suqi.commonutils.http;

import org.json.JSONException;

/**
 * Answer of a callback request (E the error, T the raw body), delivered on the main thread.
 */
public interface ApiCallback<E extends Exception, T> {
    /** The raw reply body, whatever its meta.code. */
    void onSuccess(T t) throws JSONException;

    /** A transport failure. */
    void onError(E e);
}
