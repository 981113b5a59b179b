/*
 * Chat row holder that inflates the left-side chat layout and binds through BaseChatViewHolder
 * unchanged.
 */
package com.ixvatro.live.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvatro.live.R;
import com.ixvatro.live.bean.LiveRoomData;

public class ChatLeftViewHolder extends BaseChatViewHolder {
    public ChatLeftViewHolder(View view) {
        super(view);
    }
    public static ChatLeftViewHolder newInstance(Context context){
        // Inflated with a null parent and not attached, so the layout root's own layout attributes
        // are not applied.
        return new ChatLeftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_left_room,null,false));
    }

    @Override
    public void setView(Context context, LiveRoomData data, boolean isNewRoom) {
        super.setView(context, data, isNewRoom);
    }
}
