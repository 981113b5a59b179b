/*
 * Shows one logged HTTP response body in a full-screen dialog with no title, pretty-printed as
 * JSON when it parses. setDetail has to be called before the dialog is first shown, because
 * onCreate reads the text once. The back icon dismisses the dialog.
 */
package com.ixvatro.commonbusiness.utils.log;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.ixvatro.commonbusiness.R;

public class HttpShowDetailDialog extends Dialog {

    private String detail;
    public HttpShowDetailDialog(@NonNull Context context) {
        super(context);
    }
    public void setDetail(String detail) {
        this.detail=detail;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.activity_httpdetail, null));
        // The transparent background and the MATCH_PARENT size let the inflated layout fill the
        // screen without the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The detail is reparsed and pretty-printed as JSON with HTML escaping off, so characters
        // like < and = stay readable. Text that is not valid JSON is shown as it is.
        String detailPrint;
        try {
            detailPrint = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(new JsonParser().parse(detail));
        } catch (RuntimeException e) {
            // A null detail also ends up here, because the parser throws on it.
            detailPrint = detail;
        }
        TextView tvDetail= (TextView) findViewById(R.id.tv_detail);
        ImageView backIcon= (ImageView) findViewById(R.id.back_icon);
        tvDetail.setText(detailPrint);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
