// Stand-in for LitePal written for this project (not the original library): async multi-row find callback.
package org.litepal.crud.callback;

import java.util.List;

public interface FindMultiCallback {
    /** Receives the found rows; empty when nothing matched or the query failed (the error is logged). Called on the main thread. */
    <T> void onFinish(List<T> t);
}
