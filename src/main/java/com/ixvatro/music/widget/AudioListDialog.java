/*
 * Shows track titles in a bottom-anchored dialog, highlights one, and lets the user jump to a
 * track or cycle PDMusicManager's play mode. Titles and highlight given before the first show wait
 * in fields and are passed to a new AudioListAdapter in onCreate, which Dialog runs on that first
 * show. After that, setCurrentPos forwards straight to the adapter, while setData only updates the
 * field. Tapping a row plays that index in the player's current list and closes the dialog.
 */
package com.ixvatro.music.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixvatro.android.style.StyleManager;

import com.ixvatro.music.R;
import com.ixvatro.music.application.PDMusicManager;
import com.ixvatro.music.enums.PlayModeEnum;

import java.util.ArrayList;

public class AudioListDialog extends Dialog {

    private RecyclerView mRecyclerView;

    private TextView mModeTxt;

    private Context mContext;

    private ArrayList<String> data;

    private AudioListAdapter adapter;
    private int currentPos;

    private ImageView mModeIcon;

    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_list_dialog);

        mRecyclerView = findViewById(R.id.recyclerView);
        mModeTxt = findViewById(R.id.modeTxt);
        mModeIcon = findViewById(R.id.modeIcon);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new AudioListAdapter(mContext);
        adapter.setList(data);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Plays by index in the player's own list, so the titles must come from that same
                // list for a tap to hit the right track. The context must be an Activity.
                PDMusicManager.play((Activity) mContext, pos);
                dismiss();
            }
        });

        adapter.setCurrentPos(currentPos);
        mRecyclerView.setAdapter(adapter);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setMode();
        // Cycles SINGLE to LOOP to ORDER and back to SINGLE, then redraws the icon and text. A
        // mode outside these three is left unchanged.
        findViewById(R.id.modeLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int playMode = PDMusicManager.getPlayMode().value();
                if (playMode == PlayModeEnum.SINGLE.value()) {
                    PDMusicManager.setPlayMode(PlayModeEnum.LOOP);
                } else if (playMode == PlayModeEnum.LOOP.value()) {
                    PDMusicManager.setPlayMode(PlayModeEnum.ORDER);
                } else if (playMode == PlayModeEnum.ORDER.value()) {
                    PDMusicManager.setPlayMode(PlayModeEnum.SINGLE);
                }
                setMode();
            }
        });

        // Stretches the window to full width at the bottom of the screen, then pushes the changed
        // attributes to the window through onWindowAttributesChanged.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;

        onWindowAttributesChanged(wl);

        StyleManager.setStyle(getWindow());
    }

    /**
     * The public constructor fixes the theme. The context is kept for the layout manager, the
     * adapter and the Activity cast.
     */
    private AudioListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;



    }

    public AudioListDialog(@NonNull Context context) {
        this(context,R.style.action_sheet_select_theme);
    }

    /**
     * Does nothing until onCreate has found the views, which is why show calls it again after
     * super.show.
     */
    public void setMode() {
        if (mModeIcon != null) {
            int playMode = PDMusicManager.getPlayMode().value();
            if (playMode == PlayModeEnum.SINGLE.value()) {
                mModeIcon.setImageResource(R.drawable.btn_mode_single);
                mModeTxt.setText(R.string.mode_one);
            } else if (playMode == PlayModeEnum.LOOP.value()) {
                mModeIcon.setImageResource(R.drawable.btn_mode_loop);
                mModeTxt.setText(R.string.mode_loop);
            } else if (playMode == PlayModeEnum.ORDER.value()) {
                mModeIcon.setImageResource(R.drawable.btn_mode_list);
                mModeTxt.setText(R.string.mode_list);
            }
        }
    }

    @Override
    public void show() {
        // Re-reading the mode on each show picks up changes made elsewhere while the dialog was
        // hidden.
        super.show();
        setMode();
    }

    public void setData(ArrayList<String> data){
        this.data = data;
    }

    /**
     * Before onCreate the adapter is null, so the value only waits in the field. Afterwards the
     * adapter is updated and fully rebound.
     */
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        if (adapter!=null){
            adapter.setCurrentPos(currentPos);
            adapter.notifyDataSetChanged();
        }
    }
}
