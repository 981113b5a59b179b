// Stand-in for moe.codeest:enviews (not served): the loading indicator view; it draws nothing of
// its own.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    public ENDownloadView(Context context) {
        super(context);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to the idle look. */
    public void reset() {
        invalidate();
    }
}
