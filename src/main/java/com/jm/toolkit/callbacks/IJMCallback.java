package com.jm.toolkit.callbacks;

/**
 * The answer of a toolkit request: onSuccess with the parsed data, or onError with the error.
 */
public interface IJMCallback<T, E> {
    void onSuccess(T data);

    void onError(E error);
}
