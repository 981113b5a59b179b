/*
 * Raised when a cache read finds no stored value; the message names the key.
 */
package com.ixvatro.arms.rxcache.exception;

/**
 * Nothing is cached under the requested key.
 */
public class RxCacheNullException extends Exception {
    public RxCacheNullException(String key) {
        super("Nothing cached under " + key);
    }
}
