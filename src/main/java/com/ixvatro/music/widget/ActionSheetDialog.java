/*
 * Shows a bottom sheet whose rows come from an outside RecyclerView adapter, with a cancel button
 * that dismisses it. The adapter can be given before or after the dialog is created: setAdapter
 * stores it, onCreate attaches the stored one, and a later setAdapter attaches the new one
 * straight away. onCreate also stretches the window to full width, anchors it to the bottom and
 * applies StyleManager's window style.
 */
package com.ixvatro.music.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixvatro.android.style.StyleManager;

import com.ixvatro.music.R;

/**
 * 底部弹出的选择列表，行由 setAdapter 传入的 adapter 提供；setAdapter 可以在第一次 show 之前调用。
 */
public class ActionSheetDialog extends Dialog {

    /**
     * Null until onCreate, which runs when the dialog is first shown; setAdapter checks for that.
     */
    private RecyclerView mRecyclerView;

    private Context mContext;

    /**
     * Keeps an adapter set before onCreate so onCreate can attach it.
     */
    private RecyclerView.Adapter adapter;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public ActionSheetDialog(@NonNull Context context) {
        this(context, R.style.action_sheet_select_theme);
    }

    private ActionSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_sheet_dialog);

        mRecyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // May attach null when setAdapter was never called, which gives an empty list.
        mRecyclerView.setAdapter(adapter);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Full width, height from content and bottom gravity make the dialog a sheet along the
        // bottom edge.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;

        // Applies the edited attributes to the window; the fields above do nothing until this
        // call.
        onWindowAttributesChanged(wl);

        StyleManager.setStyle(getWindow());
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // After onCreate the new adapter goes straight to the list; before it, only the field is
        // set.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }
}
