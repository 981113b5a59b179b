/*
 * Submits a question to the ask service and can upload a picture first. onExecute stores the
 * listener and copies the request values into fields, then starts PostAskMsgAsyncTask. The task's
 * background step builds the form, calls getPicReturn when a picture is present, and hands the
 * form to AskManager.submitAskMsg. The upload and the question post run one after the other on the
 * same background thread, so the attachment path is known before the question is sent.
 * onPostExecute reports on the main thread: a non-null result is wrapped under "detail_by_web" for
 * onFinish, and anything else becomes onFail(4000).
 */
package com.cysabex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.cysabex.controller.IResultListener;
import com.cysabex.entry.FileResult;
import com.cysabex.manager.AskManager;
import com.cysabex.manager.parser.json.FileResultJsonParser;
import com.ixvatro.commonsdk.utils.CheckUtils;

import java.io.File;
import java.util.HashMap;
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
 * 添加提问及图片上传
 */
public class PostAskByWeb  extends BaseWebAction {

    private AskManager manager;
    private IResultListener resultListener;
    private String govId;
    private String domainId;
    //问题种类
    private String typeId;
    //标题
    private String title;
    //提问内容
    private String content;
    
    //用户ID
    private String userId;
    //用户姓名
    private String userName;
    //用户电话
    private String userPhone;
    //用户ip地址
    private String userIp;
    //udid的设备地址信息
    private String udid;
    //附件上传,文件object
    private File picture;
    
    //上传成功后返回图片的路径名称
    private String attachment;
   
    //上传成功后返回图片的文件名
    private String fileName;
    
    //上传成功后返回图片的类型
    private String fileType;
    
    //图片上传后,返回的信息
    private FileResult files;

	@Override
	public void onExecute(Context context, Map<String, Object> parameters, IResultListener listener) {
		// onStart is signalled before any work, so the caller sees it even when the task later
		// fails.
		listener.onStart();
		resultListener = listener;	
		// With null parameters the fields keep their earlier values (null on a fresh instance),
		// and the request is still sent.
		if(parameters != null){
			govId = (String) parameters.get("governmentId");
			domainId = (String) parameters.get("domainId");
			typeId = (String) parameters.get("typeId");
			title = (String) parameters.get("title");
			content = (String) parameters.get("questionContent");		
			userId = (String) parameters.get("userId");
			userName = (String) parameters.get("userName");
			userPhone = (String) parameters.get("userPhone");
			userIp = (String) parameters.get("userIP");
			udid = (String) parameters.get("udid");
			// The "attachment" entry must be a File; any other type fails this cast outside the
			// try block and propagates to the caller.
			picture = (File) parameters.get("attachment");
		}

		try {
			manager = AskManager.getInstance();		
			new PostAskMsgAsyncTask().execute();
		} catch (Exception e) {
			// Catches failures from getInstance or from starting the task, so the listener still
			// gets a final callback.
			listener.onFail(4000);
		}	
	}
	
	 
	/*上传图片,成功时记录返回的图片路径
	 */
	private boolean getPicReturn() {

		// Uploads picture as a multipart form and, on success, stores the parsed FileResult in
		// files and the cleaned URL in attachment; returns true only when the server answered 200
		// with a non-empty body that parsed.
		HttpParams httpParams = new BasicHttpParams();
		 
	 	//连接超时
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		 
		//请求超时
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		 
		//设置缓存大小
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		
		//是否允许重定向
		HttpClientParams.setRedirecting(httpParams, true);
		//http连接客户端创建
		HttpClient httpClient = new DefaultHttpClient(httpParams);

		boolean postReturn = false;
		HttpPost httpPost = new HttpPost("http://203.0.113.161/uploadimg.php");
		try {
			MultipartEntity ename = new MultipartEntity();
			//参数是String标识和File对象，用来换成是图片文件
			ename.addPart("uploadfile", new FileBody(picture));
			httpPost.setEntity(ename);
			//成功返回图片上传  服务器返回的值
			HttpResponse httpResponse = httpClient.execute(httpPost);
								
			// Any status other than 200 leaves postReturn false without reading the body.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String resolve = EntityUtils.toString(httpResponse.getEntity());
					if(!CheckUtils.isEmptyStr(resolve)){
						FileResultJsonParser parser  = new FileResultJsonParser();
						//在这边拿到后封装到一个信感的对象里面
						files = (FileResult) parser.getObject(resolve);
						// Commas are stripped from the returned URL, so "img/a,b.jpg" becomes
						// "img/ab.jpg"; a result without data throws here and, through the empty
						// catch, yields false.
						attachment = files.getData().getFile_url().replace(",", "");
						
						postReturn = true;
					}
			}
		} catch (Exception e) {
		} finally {	
			// Runs on success and failure alike and releases the connections of the client built
			// for this single upload.
			httpClient.getConnectionManager().shutdown();
		}
		return postReturn;
	}
		
	class PostAskMsgAsyncTask extends AsyncTask<Void, Void, Map<String, String>>{

		@Override
		protected Map<String, String> doInBackground(Void... arg0) {
			Map<String, String> map = null;
			try{
				//获取网络的返回值
				String url = "http://203.0.113.162:8080/appcms/api/ask/questions/add";
				HashMap<String, String> parameter = new HashMap<String, String>();
				//必须的参数
				parameter.put("governmentId", govId);
				parameter.put("domainId", domainId);
				parameter.put("typeId", typeId);
				parameter.put("title", title);
				parameter.put("questionContent", content);
		
				//用户信息的参数
				if(CheckUtils.isNoEmptyStr(userId)){
					parameter.put("userId", userId);
				}
				if(CheckUtils.isNoEmptyStr(userName)){
					parameter.put("userName", userName);
				}
				if(CheckUtils.isNoEmptyStr(userPhone)){
					parameter.put("userPhone", userPhone);
				}
				if(CheckUtils.isNoEmptyStr(userIp)){
					parameter.put("userIP", userIp);
				}
				
				//后台提供的上传图片所返回的文件的信息
				if(picture != null){
					// 上传并且发送到网络
					boolean isPostFile  = getPicReturn();
					// A failed upload does not stop the question: it is submitted without the
					// attachment keys.
					if(isPostFile){
						parameter.put("attachment", attachment);
						parameter.put("fileName", fileName);
						parameter.put("fileType", fileType);
					}
				}
				
				// Any exception here or above is swallowed and leaves map null, which
				// onPostExecute turns into onFail.
				map =  manager.submitAskMsg(url, parameter, "POST");
			}catch (Exception e) {
			}
			return map;
		}
		
		@Override
		protected void onPostExecute(Map<String, String> result) {
			if(result != null){
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("detail_by_web", result);
				resultListener.onFinish(map);
			}else{
				resultListener.onFail(4000);
			}
		}	
	}
}
