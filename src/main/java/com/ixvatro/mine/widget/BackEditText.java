/*
 * An EditText that tells an optional listener about the Back key before the input method sees it,
 * so the owner can react when the keyboard is about to close.
 */
package com.ixvatro.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public class BackEditText extends EditText {
    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public interface BackListener {
        void back(TextView editText);
    }

    private BackListener listener;

    public void setBackListener(BackListener listener) {
        this.listener = listener;
    }

    /**
     * Runs for each Back key event, both down and up, since the action is not checked. Returning
     * false lets the input method and the view still handle the key, so Back still closes the
     * keyboard.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监听返回键
            if (listener != null) {
                listener.back(this);
            }
        }
        return false;
    }
}
