/*
 * Wraps the item_live_left_room layout for BaseLiveViewHolder; newInstance inflates it with no
 * parent, so the layout root's own layout parameters are not applied.
 */
package com.ixvatro.live.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvatro.live.R;

public class LiveRoomViewHolder extends BaseLiveViewHolder {

    public LiveRoomViewHolder(View itemView) {
        super(itemView);
    }

    public static LiveRoomViewHolder newInstance(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_left_room, null, false);
        return new LiveRoomViewHolder(view);
    }
}
