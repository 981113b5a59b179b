/*
 * Single-method callback through which an image request hands back its result of type T.
 */
package com.ixvatro.arms.http.imageloader;

/**
 * Receives what an image request produced (a file path, a bitmap...), or null when it failed.
 */
public interface ImageCallBack<T> {
    void call(T result);
}
