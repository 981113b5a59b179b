// Stand-in for LitePal written for this project (not the original library): async single-row find callback.
package org.litepal.crud.callback;

public interface FindCallback {
    /** Receives the found row, or null when nothing matched or the query failed (the error is logged). Called on the main thread. */
    <T> void onFinish(T t);
}
