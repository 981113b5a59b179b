/*
 * Image view that opens a ShareDialog when clicked. setData and setCreateImg only store values;
 * share pushes both into the dialog on every click, creating the dialog on first use and reusing
 * it after that. In the layout editor's preview no click listener is attached.
 */
package com.ixvatro.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ShareButton extends AppCompatImageView implements View.OnClickListener {

    /**
     * Created on the first share and then kept, so later clicks reuse one dialog.
     */
    private ShareDialog shareDialog;
    private Context context;
    private ShareParams shareParams;
    private boolean createImg;

    public ShareButton(Context context) {
        super(context);
        this.context = context;

        // Preview rendering skips listener setup.
        if (isInEditMode())
            return;
        init(null);
    }


    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (isInEditMode())
            return;
        init(attrs);
    }

    public ShareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        if (isInEditMode())
            return;
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        setOnClickListener(this);
    }

    public void setCreateImg(boolean createImg) {
        this.createImg = createImg;
    }

    public void setData(ShareParams params) {
        this.shareParams = params;
    }


    @Override
    public void onClick(View v) {
        share();
    }


    public void share() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
        }
        // Values are pushed before the showing check, so a click while the dialog is open still
        // updates them.
        shareDialog.setCreateImg(createImg);
        shareDialog.setParams(shareParams);
        if (shareDialog.isShowing()) {
            return;
        }
        shareDialog.show();
    }
}
