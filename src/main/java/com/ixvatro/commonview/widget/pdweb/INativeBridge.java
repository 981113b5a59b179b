package com.ixvatro.commonview.widget.pdweb;

import android.content.Intent;

//原生桥接接口
public interface INativeBridge{


    /**
     * 处理回调
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

}
