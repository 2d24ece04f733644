package com.bravaren.lingyang.api;

/**
 * Answer of one server call: the parsed reply bean, or the error text.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(String msg);
}
