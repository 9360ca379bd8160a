/*
 * Wraps a server answer and keeps just the data payload, typed by T.
 */
package com.jaldevex.android.amazinglocator.network;

public class BaseResponse<T> {
    public T data;
}
