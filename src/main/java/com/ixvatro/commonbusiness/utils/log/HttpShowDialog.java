/*
 * Lists logged HTTP requests stored through LitePal in a full-screen dialog, each row showing the
 * URL and time. onCreate sets up the window and starts an asynchronous load of every HttpLog row.
 * When the load finishes, the list is reversed and an inner RecyclerView adapter that reads the
 * dialog's mList is attached. Tapping a row's URL opens HttpShowDetailDialog with that entry's
 * response data. When more than 100 rows are stored, the whole table is deleted after loading, so
 * this opening still shows them but the next one starts empty.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatro.commonbusiness.R;
import com.ixvatro.commonsdk.http.HttpLog;

import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

public class HttpShowDialog extends Dialog {

    /**
     * Filled by the asynchronous load and read by the inner adapter; while it is null,
     * getItemCount reports zero rows.
     */
    private List<HttpLog> mList;
    private RecyclerView rv_http;

    public HttpShowDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.activity_httpshow, null));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rv_http = (RecyclerView) findViewById(R.id.rv_http);
        ImageView backIcon = (ImageView) findViewById(R.id.back_icon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        loadData();
    }

    private void loadData() {
        DataSupport.findAllAsync(HttpLog.class).listen(new FindMultiCallback() {
            @Override
            public <T> void onFinish(List<T> t) {
                mList = (List<HttpLog>) t;
                    // Above 100 stored rows the table is wiped, but the rows already loaded stay
                    // in mList; for example, 101 rows are listed this time, and the next opening
                    // shows only newer entries.
                    if (mList!=null && mList.size()>100){
                        DataSupport.deleteAll(HttpLog.class);
                    }
                // Reversing puts the last row the query returned at the top of the list.
                Collections.reverse(mList);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                rv_http.setLayoutManager(mLayoutManager);
                // The adapter is created only after mList is set, because it reads that outer
                // field for every count and bind.
                HttpShowAdapter adapter = new HttpShowAdapter(getContext());
                rv_http.setAdapter(adapter);
            }
        });
    }

    public class HttpShowAdapter extends RecyclerView.Adapter<HttpShowAdapter.HttpShowHolder> {

        private final LayoutInflater mLayoutInflater;
        private final Context mContext;

        public HttpShowAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
            this.mContext = context;
        }

        @Override
        public HttpShowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HttpShowHolder(mLayoutInflater.inflate(R.layout.item_http_show, parent, false));
        }

        @Override
        public void onBindViewHolder(HttpShowHolder holder, int position) {
            // The position indexes straight into the reversed mList, so row 0 is the last row the
            // query returned.
            final HttpLog httpLog = mList.get(position);
            holder.mTvSow.setText(httpLog.getUrl());
            holder.mTvTime.setText(httpLog.getTime());
            holder.mTvSow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HttpShowDetailDialog dialog = new HttpShowDetailDialog(mContext);
                    // The detail view shows only the response body, not the URL or the time.
                    dialog.setDetail(httpLog.getResponseData());
                    dialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList ==null?0:mList.size();
        }

        class HttpShowHolder extends RecyclerView.ViewHolder{
            TextView mTvSow;
            TextView mTvTime;
            public HttpShowHolder(View itemView) {
                super(itemView);
                mTvSow = (TextView)itemView.findViewById(R.id.tv_show);
                mTvTime = (TextView)itemView.findViewById(R.id.tv_time);
            }
        }

    }

    @Override
    public void show() {
        super.show();
    }
}
