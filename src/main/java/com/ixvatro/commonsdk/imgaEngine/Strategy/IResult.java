/*
 * Single-method callback that receives one asynchronous result, which is null on failure.
 */
package com.ixvatro.commonsdk.imgaEngine.Strategy;

public interface IResult<T> {
    void onResult(T data);
}
