// Stand-in for LitePal written for this project (not the original library): async save callback.
package org.litepal.crud.callback;

public interface SaveCallback {
    /** Called on the main thread with whether the save succeeded. */
    void onFinish(boolean success);
}
