// Stand-in for com.suqi.commonutils's ApiCallback.
package com.suqi.commonutils.http;

import org.json.JSONException;

/**
 * Answer of a callback request, delivered on the main thread.
 *
 * @param <E> the error type
 * @param <T> the reply type (the raw body)
 */
public interface ApiCallback<E extends Exception, T> {
    /** The raw reply body, whatever its meta.code. */
    void onSuccess(T t) throws JSONException;

    /** A transport failure. */
    void onError(E e);
}
