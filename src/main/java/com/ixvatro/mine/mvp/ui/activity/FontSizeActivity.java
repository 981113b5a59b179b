/*
 * Lets the user pick one of five text sizes with a seek bar and previews the choice on a sample
 * text. initView wires the bar and then calls show, which loads the stored size, moves the bar to
 * the matching stop and sizes the sample. While the user drags, onProgressChanged records the raw
 * position. On release the position snaps to the nearest of five stops (0, 25, 50, 75, 100). Only
 * a real change of size is saved through SettingsManager, reported to the optional listener and
 * applied to the sample, and textSize is the state that decides this.
 */
package com.ixvatro.mine.mvp.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.mine.R;
import com.ixvatro.mine.manager.SettingsManager;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/mine/font_size")
public class FontSizeActivity extends BaseToolBarActivity {

    /**
     * 文字大小修改布局
     */
    private RelativeLayout textSizeLayout;
    /**
     * 文字大小SeekBar
     */
    private SeekBar textSizeSeek;
    /**
     * 字体大小示例Text
     */
    private TextView textSizeExample;
    /**
     * 进度条当前进度
     */
    private int textProgress = 0;
    /**
     * 文字大小分段布局
     */
    private int SEGMENT = 4;
    /**
     * Seekbar分段距离
     */
    private int DISTANCE = 100 / SEGMENT / 2 + 1;
    /**
     * 标记Seekbar是否进行点击移动
     */
    private boolean isClicked = false;
    /**
     * 当前文字大小 1:小 2:中小 3:标准 4:中大 5:大
     */
    private int textSize;
    /**
     * Optional, and every notification is null-checked, so leaving it unset only skips the
     * callback.
     */
    private ChangeFontSizeListner listner;

    /**
     * interface文字大小变化监听器
     *
     */
    public interface ChangeFontSizeListner {
        /**
         * 通知文字大小改变
         */
        void onSizeChanged(int size);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fontsize_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        textSizeLayout = findViewById(R.id.mine_bottom_text_size_layout);
        textSizeExample = findViewById(R.id.fontsize_example_text);
        textSizeSeek = (SeekBar) findViewById(R.id.mine_news_details_more_font_seek);
        textSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // DISTANCE is 100 / 4 / 2 + 1 = 13 with integer division, which gives the bands
                // 0–13, 14–39, 40–65, 66–91 and 92–104 around stops 25 apart. Releasing at 60
                // falls in the third band, snaps to 50 and selects size 3 (16sp). A value above
                // 104 matches no band and is left where it is.
                if (textProgress <= DISTANCE) {
                    isClicked = true;
                    // setProgress fires onProgressChanged, so textProgress takes the snapped value
                    // and a release without further movement lands in the same band.
                    seekBar.setProgress(0);
                    // Saving, notifying and resizing are skipped when the band matches the current
                    // size, so snapping back to the same stop writes nothing.
                    if (textSize != 1) {
                        textSize = 1;
                        SettingsManager.setHtmlFontSize(FontSizeActivity.this, textSize);
                        if (listner != null) {
                            listner.onSizeChanged(textSize);
                        }
                        setExampleTextSize(textSize);
                    }

                } else if (textProgress > DISTANCE && textProgress <= DISTANCE * 3) {
                    isClicked = true;
                    seekBar.setProgress(25);
                    if (textSize != 2) {
                        textSize = 2;
                        SettingsManager.setHtmlFontSize(FontSizeActivity.this, textSize);
                        if (listner != null) {
                            listner.onSizeChanged(textSize);
                        }
                        setExampleTextSize(textSize);
                    }
                } else if (textProgress > DISTANCE * 3 && textProgress <= DISTANCE * 5) {
                    isClicked = true;
                    seekBar.setProgress(50);
                    if (textSize != 3) {
                        textSize = 3;
                        SettingsManager.setHtmlFontSize(FontSizeActivity.this, textSize);
                        if (listner != null) {
                            listner.onSizeChanged(textSize);
                        }
                        setExampleTextSize(textSize);
                    }
                } else if (textProgress > DISTANCE * 5 && textProgress <= DISTANCE * 7) {
                    isClicked = true;
                    seekBar.setProgress(75);
                    if (textSize != 4) {
                        textSize = 4;
                        SettingsManager.setHtmlFontSize(FontSizeActivity.this, textSize);
                        if (listner != null) {
                            listner.onSizeChanged(textSize);
                        }
                        setExampleTextSize(textSize);
                    }
                } else if (textProgress > DISTANCE * 7 && textProgress <= DISTANCE * 8) {
                    isClicked = true;
                    seekBar.setProgress(100);
                    if (textSize != 5) {
                        textSize = 5;
                        SettingsManager.setHtmlFontSize(FontSizeActivity.this, textSize);
                        if (listner != null) {
                            listner.onSizeChanged(textSize);
                        }
                        setExampleTextSize(textSize);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Records every position, including the ones set in code by setProgress, for the
                // release handler to read.
                textProgress = progress;
            }
        });
        show();
    }

    /**
     * 显示布局
     */
    public void show() {
        // Replaces any value given through setTextSize with the stored setting.
        textSize = SettingsManager.getHtmlFontSize(FontSizeActivity.this);
        // A stored value outside 1–5 leaves the bar where the layout put it, and the sample size
        // then stays unchanged as well.
        switch (textSize) {
            case 1:
                textSizeSeek.setProgress(0);
                break;
            case 2:
                textSizeSeek.setProgress(25);
                break;
            case 3:
                textSizeSeek.setProgress(50);
                break;
            case 4:
                textSizeSeek.setProgress(75);
                break;
            case 5:
                textSizeSeek.setProgress(100);
                break;
        }
        //设置可见
        textSizeLayout.setVisibility(View.VISIBLE);
        //设置示例Text大小
        setExampleTextSize(textSize);
    }

    /**
     * 设置文字实例textView大小
     */
    private void setExampleTextSize(int size) {
        // A size of 0 means "use the stored setting". Levels 1 to 5 map to 12, 14, 16, 18 and 20
        // sp, two sp apart, and any other value leaves the sample as it is.
        switch (size == 0 ? SettingsManager.getHtmlFontSize(FontSizeActivity.this) : size) {
            case 1:
                textSizeExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case 2:
                textSizeExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 3:
                textSizeExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case 4:
                textSizeExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
            case 5:
                textSizeExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                break;
        }
    }

    /**
     * setListner 设置文字大小监听器
     *
     * @param listner {@link ChangeFontSizeListner}
     */
    public void setListner(ChangeFontSizeListner listner) {
        this.listner = listner;
    }

    /**
     * setTextSize 设置文字示例初始大小
     *
     * @param textSize 1:小 2:中小 3:标准 4:中大 5:大
     */
    public void setTextSize(int textSize) {
        // Only sets the field. show, which runs from initView, overwrites it with the stored size,
        // and the release handler compares new stops against it.
        this.textSize = textSize;
    }

    private void setHtmlFontSize(int size) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", size);
    }


}
