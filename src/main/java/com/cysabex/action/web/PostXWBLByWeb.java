/*
 * Submits a report form with optional image attachments. onExecute calls onStart, copies name,
 * phone, title, content and the image list from params, and starts PostXWBLMsgAsyncTask. On its
 * background thread the task first uploads any images through getPicReturn. That call stores the
 * returned file URL in attachment. The task then posts the form, adding picurl only when the
 * upload step succeeded. onPostExecute wraps the reply under "detail_by_web" for onFinish, or
 * calls onFail(4000) when the reply is null.
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.FileResult;
import com.cysabex.manager.XWBLManager;
import com.cysabex.manager.parser.json.FileResultJsonParser;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 向网监提交信息接口
 */
public class PostXWBLByWeb extends BaseWebAction{
    private String title;
	private String content;
	private String name;
	private String phone;
	private String userId;
	private String userName;
	private String userPhone;
	private String userIp;
	private String udid;
	/**
	 * Starts empty and is overwritten only when the upload reply is parsed.
	 */
	private String attachment="";
	private XWBLManager manager;
	private List<File> imgs;
	private FileResult files;
	private IResultListener resultListener;
	
	@Override
	public void onExecute(Context context, Map<String, Object> params, IResultListener resultListener) {
		// onStart runs on the caller's thread before any work begins, even if starting the task
		// later fails.
		resultListener.onStart();
		this.resultListener=resultListener;
		if(params!=null){
			name = (String)params.get("name");
			phone = (String)params.get("phone");
			title = (String)params.get("title");
			content = (String)params.get("content");
			// Unchecked cast; the elements are used as File in getPicReturn, where a wrong element
			// type raises an exception that is caught there and returns false.
			imgs=(List)params.get("attachment");
		}
		try {
			manager=XWBLManager.getInstance();
			new PostXWBLMsgAsyncTask().execute();
		} catch (Exception e) {
			resultListener.onFail(4000);
		}
	}
	
	class PostXWBLMsgAsyncTask extends AsyncTask<Void, Void, Map<String, String>>{

		@Override
		protected Map<String, String> doInBackground(Void... arg0) {
			Map<String, String> result = null;
			try {
				HashMap<String, String> param=new HashMap<String, String>();
				param.put("username", name);
				param.put("contact", phone);
				param.put("title", title);
				param.put("content", content);
				// With no image list there is no upload and no picurl. An empty list still sends
				// an upload request with no parts.
				if(imgs!=null){
					boolean isPostFile=getPicReturn();
					// A failed upload does not stop the report; it is sent without picurl.
					if(isPostFile){
						param.put("picurl", attachment);		
					}
				}
				String url = "http://203.0.113.165/i/views/reported.json";
				result=manager.submitXWBLMsg(url, param,"POST");
			} catch (Exception e) {
				// Any exception from building or posting the form is reported as onFail(4000).
				return null;
			}
		return result;
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			if(result!=null){
				Map<String, Object> map=new HashMap<String, Object>();
				map.put("detail_by_web", result);
			    resultListener.onFinish(map);
			}else {
				resultListener.onFail(4000);				
			}
		}
	}
   /**
    * Runs synchronously on the task's background thread and returns whether the report may include
    * picurl. A non-200 status skips parsing yet still returns true, so picurl gets attachment's
    * current value.
    */
   private boolean getPicReturn(){
	    HttpParams params=new BasicHttpParams();
	    // Ten seconds each for connecting and for reading, an 8192-byte socket buffer, and
	    // redirects are followed.
	    HttpConnectionParams.setConnectionTimeout(params, 10000);  
		HttpConnectionParams.setSoTimeout(params, 10000);  
		HttpConnectionParams.setSocketBufferSize(params, 8192);  
		HttpClientParams.setRedirecting(params, true); 
		HttpClient httpClient = new DefaultHttpClient(params);
		HttpPost httpPost = new HttpPost("http://203.0.113.161/uploadimg.php");
		try {
			MultipartEntity entity   = new MultipartEntity();
			// Each file is added under the same part name "uploadfile"; only one file URL is read
			// back from the reply.
			for(int i=0;i<imgs.size();i++){
				File f=imgs.get(i);
				FileBody bin =new FileBody(f);
				entity.addPart("uploadfile", bin);
			}
			httpPost.setEntity(entity);
			HttpResponse response=httpClient.execute(httpPost);
			if(response.getStatusLine().getStatusCode()==200){
				String result=EntityUtils.toString(response.getEntity());
				// An empty body counts as a failed upload.
				if(CheckUtils.isEmptyStr(result)){
					return false;
				}
				// A reply that does not parse makes this or the next line throw, which the catch
				// turns into false.
				files=(FileResult)new FileResultJsonParser().getObject(result);
				attachment=files.getData().getFile_url();
			}
		} catch (Exception e) {
			return false;
		}finally{
			// Runs on every path, so each call builds and then tears down its own client.
			httpClient.getConnectionManager().shutdown();
		}
		return true;
   }
  
}
