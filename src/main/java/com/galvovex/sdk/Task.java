/*
 * Sends one form-encoded POST of name/value pairs to a URL through the OkHttp client it is given.
 * The constructor only stores the URL, list and client. call() builds the form body, enqueues the
 * request and returns at once. The callback later logs the outcome and invokes onSent on a
 * successful response, which subclasses can override to react to delivery.
 */
package com.galvovex.sdk;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Task {

	private static final String TAG = "REC";

	private String url;

	private List<NameValuePair> paramList;
	private OkHttpClient okHttpClient;

	public Task(String url, List<NameValuePair> paramList , OkHttpClient mOkHttpClient) {
		this.url = url;
		this.paramList = paramList;
		this.okHttpClient = mOkHttpClient;
	}

	public String call() {

		FormBody.Builder builder = new FormBody.Builder();
		//添加参数
		if(paramList!=null && paramList.size()>0) {
			for (NameValuePair namePair : paramList) {
				// Pairs with a null value are skipped rather than sent; a null or empty list still
				// posts an empty form.
				if(namePair.getValue()!=null){
					builder.add(namePair.getName(), namePair.getValue());
				}
			}
		}

		Request request = new Request.Builder()
				.url(url)
				.post(builder.build())
				.build();
		Call call1 = okHttpClient.newCall(request);

		// Both outcomes are logged only when debuggable is set; nothing is retried. An accepted
		// request is reported to onSent.
		call1.enqueue(new okhttp3.Callback() {

			@Override
			public void onFailure(okhttp3.Call call, IOException e) {
				if (DataAnalySdkInit.debuggable) {
					Log.i("Rec", "Recommend onFailure"+e.toString());
				}
			}

			@Override
			public void onResponse(okhttp3.Call call, Response response) throws IOException {
				if (DataAnalySdkInit.debuggable) {
					// Batch commits log only the response body, while real-time sends also log
					// their URL and params; string() consumes the body.
					if(UrlContents.batchcommit.equals(url)){
						Log.i("Rec", "延时发送请求,返回结果:"	+ response.body().string());
					}else{
						Log.i("REC", "实时发送请求,返回结果:"	+ response.body().string());
						Log.i("REC", "实时发送请求,返回结果 url:"	+ url);
						Log.i("REC", "实时发送请求,返回结果 params:"	+ paramList.toString());
					}
				}
				if (response.isSuccessful()) {
					onSent();
				}
				// Closing releases the response even when debuggable is off and the body was never
				// read.
				response.close();

			}
		});

		return "";
	}

	/** Runs on the client's thread once the server has taken the request. */
	protected void onSent() {
	}
}
