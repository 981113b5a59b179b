/*
 * Screen for writing a comment on one Weibo post. The post id comes from the intent and the access
 * token from AccessTokenKeeper. On send, empty or whitespace-only text only shows a toast.
 * Otherwise a background thread posts the token, comment and id as a UTF-8 form to Weibo's
 * comment-create endpoint. A 200 status shows a success toast and closes the screen; any other
 * status or an exception leaves it open without a message.
 */
package com.cysabex.activity.mypub;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 
 * 新浪微博评论
 */
public class SinaWeiboCommentActivity extends BaseActivity {

	private String access_token;
	private EditText et_comment_etEdit;
	private Button btn_comment_Send;
	private Button btn_comment_Close;
	private String weibo_Id;//微博的ID号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.comment_mblog_view);
		super.onCreate(savedInstanceState);
		weibo_Id = getIntent().getStringExtra("id");
		et_comment_etEdit = (EditText) findViewById(R.id.et_comment_etEdit);
		// The stored token is read once at startup and reused for every send from this screen.
		access_token = AccessTokenKeeper.readAccessToken(SinaWeiboCommentActivity.this).getToken();
		btn_comment_Send = (Button) findViewById(R.id.btn_comment_Send);
		btn_comment_Close = (Button) findViewById(R.id.btn_comment_Close);
		btn_comment_Close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_comment_Send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Trimming means text made only of spaces counts as empty.
				String contString = et_comment_etEdit.getText().toString().trim();
				if("".equals(contString)){
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast.makeText(getApplicationContext(), "评论为空!",0).show();
				}else{
					// The request runs on its own thread; its answer comes back to the UI thread.
					new Thread() {
						public void run() {
							try {
								String urlString = "https://api.weibo.com/2/comments/create.json";
								HttpPost post = new HttpPost(urlString);
								List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
								nameValuePairs.add(new BasicNameValuePair("access_token", access_token));
								// contString is effectively final, which lets the anonymous thread
								// read it directly.
								nameValuePairs.add(new BasicNameValuePair("comment",contString));
								nameValuePairs.add(new BasicNameValuePair("id",weibo_Id));
								// UTF-8 form encoding keeps non-ASCII comment text intact in the
								// request body.
								post.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
								DefaultHttpClient httpClient = new DefaultHttpClient();
								HttpResponse httpResponse = httpClient.execute(post);
								if(httpResponse.getStatusLine().getStatusCode() == 200){
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(getApplicationContext(), "评论成功",0).show();
											finish();
										}
									});
								}
							} catch (Exception e) {
							}
						}
					}.start();
				}
			}
		});
	}
}
