/*
 * A bottom sheet dialog whose seek bar picks one of five font-size levels. Each level is saved and
 * read through RouterDataManager. Releasing the thumb snaps it to the nearest of five stops, 0,
 * 25, 50, 75 or 100. If the level changes, the new level is saved and the listener is told. show()
 * reads the saved level, positions the thumb and records a statistics event with the matching
 * point size.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ixvatro.commonsdk.utils.thirdsdk.StatisticsUtil;
import com.ixvatro.commonview.R;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

public class ChangeFontSizeDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    private ImageView fontGestureDes;

    private View mClose;

    private SeekBar textSizeSeek;
    /**
     * SEGMENT 4 gives a stop every 100/4 = 25. DISTANCE is (25/2)+1 = 13, so the snap bounds are
     * 13, 39, 65, 91 and 104.
     */
    private int textProgress = 0, SEGMENT = 4, DISTANCE = ((100 / SEGMENT) / 2) + 1;
    private ChangeFontSizeListner listener;

    /**
     * Any value given through setTextSize is replaced by the stored level in show().
     */
    private int textSize;//字号档位1-5
    private boolean isClicked = false;

    private boolean showFontGestureDes = false;//是否显示字号手势滑动提示

    public interface ChangeFontSizeListner {
        void onSizeChanged(int fontSize);
    }

    public ChangeFontSizeDialog(Context context) {
        super(context, R.style.detailMoreDialogTheme);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setListener(ChangeFontSizeListner listener) {
        this.listener = listener;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private void init() {
        setContentView(R.layout.layout_article_font_size_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        fontGestureDes=findViewById(R.id.change_font_des);
        mClose = findViewById(R.id.close);
        mClose.setOnClickListener(this);
        textSizeSeek = (SeekBar) findViewById(R.id.news_details_more_font_seek);
        textSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Tracks the latest position, including the one set when snapping, so
                // onStopTrackingTouch reads the released value.
                textProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // For example, releasing at 45 passes the 39 bound and stays within 65, so the
                // thumb snaps to 50 and the level becomes 3. A position above 104 matches no
                // branch and is left as it is.
                if (textProgress <= DISTANCE) {
                    isClicked = true;
                    seekBar.setProgress(0 * (100 / SEGMENT));
                    // Saving and notifying happen only on a real level change, so snapping back to
                    // the current stop has no side effect.
                    if (textSize != 1) {
                        textSize = 1;
                        setHtmlFontSize(getContext(), textSize);
                        if (listener != null) {
                            listener.onSizeChanged(textSize);
                        }
                    }
                } else if (textProgress > DISTANCE && textProgress <= 3 * DISTANCE) {
                    isClicked = true;
                    seekBar.setProgress(1 * (100 / SEGMENT));
                    if (textSize != 2) {
                        textSize = 2;
                        setHtmlFontSize(getContext(), textSize);
                        if (listener != null) {
                            listener.onSizeChanged(textSize);
                        }
                    }
                } else if (textProgress > 3 * DISTANCE && textProgress <= 5 * DISTANCE) {
                    isClicked = true;
                    seekBar.setProgress(2 * (100 / SEGMENT));
                    if (textSize != 3) {
                        textSize = 3;
                        setHtmlFontSize(getContext(), textSize);
                        if (listener != null) {
                            listener.onSizeChanged(textSize);
                        }
                    }
                } else if (textProgress > 5 * DISTANCE && textProgress <= 7 * DISTANCE) {
                    isClicked = true;
                    seekBar.setProgress(3 * (100 / SEGMENT));
                    if (textSize != 4) {
                        textSize = 4;
                        setHtmlFontSize(getContext(), textSize);
                        if (listener != null) {
                            listener.onSizeChanged(textSize);
                        }
                    }
                } else if (textProgress > 7 * DISTANCE && textProgress <= 8 * DISTANCE) {
                    isClicked = true;
                    seekBar.setProgress(4 * (100 / SEGMENT));
                    if (textSize != 5) {
                        textSize = 5;
                        setHtmlFontSize(getContext(), textSize);
                        if (listener != null) {
                            listener.onSizeChanged(textSize);
                        }
                    }
                }
            }
        });

        //全宽显示在底部
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full width and anchored to the bottom edge of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close) {
            dismiss();
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, so init has created textSizeSeek before it
        // is used below.
        super.show();
        if(fontGestureDes!=null){
            fontGestureDes.setVisibility(showFontGestureDes?View.VISIBLE:View.GONE);
        }
        textSize = getHtmlFontSize();
        HashMap<String, String> map = new HashMap<>();
        // Levels 1 to 5 map to stops 0 to 100 and to the logged sizes 14 to 22 in steps of 2. Any
        // other level moves nothing and logs nothing.
        switch (textSize) {
            case 1:
                textSizeSeek.setProgress(0 * (100 / SEGMENT));
                map.put("font_size", "14");
                StatisticsUtil.onEvent(mContext, "set_font_size", map);
                break;
            case 2:
                textSizeSeek.setProgress(1 * (100 / SEGMENT));
                map.put("font_size", "16");
                StatisticsUtil.onEvent(mContext, "set_font_size", map);
                break;
            case 3:
                textSizeSeek.setProgress(2 * (100 / SEGMENT));
                map.put("font_size", "18");
                StatisticsUtil.onEvent(mContext, "set_font_size", map);
                break;
            case 4:
                textSizeSeek.setProgress(3 * (100 / SEGMENT));
                map.put("font_size", "20");
                StatisticsUtil.onEvent(mContext, "set_font_size", map);
                break;
            case 5:
                textSizeSeek.setProgress(4 * (100 / SEGMENT));
                map.put("font_size", "22");
                StatisticsUtil.onEvent(mContext, "set_font_size", map);
                break;
            default:
                break;
        }
    }

    //=========设置字体大小========
    private int getHtmlFontSize() {
        // The router result must be an Integer, or the cast fails. A null result falls back to
        // level 3.
        Object obj = RouterDataManager.doMineMethod(getContext(), "getHtmlFontSize", null);
        if (obj != null) {
            return (int) obj;
        } else {
            return 3;
        }
    }


    private void setHtmlFontSize(Context context, int size) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("size", size);
        // The level is passed under the key "size", and the return value is ignored.
        RouterDataManager.doMineMethod(context, "setHtmlFontSize", map);

    }

    /**
     * 设置手势滑动提示
     */
    public void setGestureDesVisibility(boolean des){
        // Takes effect at the next show(), which toggles the hint's visibility.
        showFontGestureDes=des;
    }
}
