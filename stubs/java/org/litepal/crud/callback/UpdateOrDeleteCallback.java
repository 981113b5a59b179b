// Stand-in for LitePal written for this project (not the original library): async update/delete callback.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    /** Called on the main thread with the number of rows affected (0 when the operation failed). */
    void onFinish(int rowsAffected);
}
