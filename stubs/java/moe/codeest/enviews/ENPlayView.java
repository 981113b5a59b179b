// Stand-in for moe.codeest:enviews (not served): the play/pause button view; it keeps its state
// and draws nothing of its own.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    private int duration;
    private boolean playing;

    public ENPlayView(Context context) {
        super(context);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Length of the play/pause animation, in ms. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void play() {
        playing = true;
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }
}
