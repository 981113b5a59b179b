/*
 * Plain RecyclerView holder that wraps a header view as given, with no view lookups or binding of
 * its own.
 */
package com.ixvatro.usercenter.mvp.ui.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class IntegralForGiftsHeaderHolder extends RecyclerView.ViewHolder{

    public IntegralForGiftsHeaderHolder(@NonNull View itemView) {
        super(itemView);
    }
}
