/*
 * Generic callback that hands over a finished result of type T.
 */
package com.briravel.m2m.callback;

public interface Callback<T> {
    void onReady(final T data);
}
