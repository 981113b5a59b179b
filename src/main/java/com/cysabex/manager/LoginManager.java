/*
 * Handles user account requests over the network. Login and profile calls go through BaseManager's
 * getWebObj with a UserJsonParser built from the caller's flag. The avatar upload builds a
 * multipart POST by hand and parses the reply with a UserJsonParser fixed at flag 10. The class is
 * a lazily created singleton. The upload sends UserManager's stored token as a JSESSIONID cookie,
 * so a token should already be saved for that context.
 */
package com.cysabex.manager;

import android.content.Context;

import com.cysabex.http.HttpBot;
import com.cysabex.manager.parser.json.UserJsonParser;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.UUID;

public class LoginManager extends BaseManager{
	  
    private static LoginManager manager = null;

    public static synchronized LoginManager getInstance() {
        if (manager == null) {
            manager = new LoginManager();
        }
        return manager;
    }  
   
    /** 
     * 用户登录
     * @param url
     * @param params
     * @param headers
     * @param type
     * @param flag 
     * @throws Exception
     */  
    @SuppressWarnings("unchecked")
	public Map<String, Object> postLoginInfo(String url,final Map<String, String> params,Map<String, String>headers,String type,int flag) throws Exception{
    	try {
    		// The cast is unchecked because of erasure: only the Map type is checked here, and a
    		// wrong value type shows up only when an entry is read.
    		return (Map<String,Object>)getWebObj(url,params,headers,type,new UserJsonParser(flag));
		} catch (Exception e) {
			throw e;
		}
    }
    
    /** 
     * 获取用户资料
     * @param url
     * @param params
     * @param headers
     * @param type
     * @param flag 
     * @throws Exception
     */  
    @SuppressWarnings("unchecked")
	public Map<String, String> postUserInfo(String url,final Map<String, String> params,Map<String, String>headers,String type,int flag) throws Exception{
    	try {
    		return (Map<String,String>)getWebObj(url,params,headers,type,new UserJsonParser(flag));
		} catch (Exception e) {
			throw e;
		}
    }
    
    /** 
     * 上传头像
     * @param fileUploader
     * @param mContext
     * @param path
     * @throws Exception
     */  
    @SuppressWarnings("unchecked")
	public Map<String, String> postImage(File fileUploader,Context mContext,String path) throws Exception{
    	// post returns null for a null file or any failure, and that null is what the parser then
    	// receives.
    	String json = post(path,fileUploader,mContext);
    	Map<String, String> map = (Map<String,String>)(new UserJsonParser(10).getObject(json));
    	return map;
    }
    
    public String post(String requestURL, File file,Context context) {
        // A fresh random UUID per request marks the part limits, so the image bytes are very
        // unlikely to contain it by chance.
        String BOUNDARY = UUID.randomUUID().toString(); //数据分隔线 
        String PREFIX = "--";
        String LINEND = "\r\n";
        String MULTIPART_FROM_DATA = "multipart/form-data";
        HttpBot http = new HttpBot();
        try {
        	HttpURLConnection conn = http.getHttpURLConnection(requestURL, "POST");
            conn.setDoInput(true);//允许读取数据
            conn.setDoOutput(true);//允许写出数据
            conn.setUseCaches(false);//不允许使用缓存
            conn.setRequestProperty("connection", "keep-alive");//维持长连接
            conn.setRequestProperty("Charsert", "UTF-8");
            // The boundary declared in this header must match the one written around the part
            // below, or the body cannot be split.
            conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);
            conn.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            conn.setRequestProperty("Cookie", "JSESSIONID="+UserManager.getUserToken(context));
	        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
	        StringBuffer sb = null;
	        if(file != null) {
	            // 发送图片数据  
	        	sb = new StringBuffer();
	            // The part header is "--boundary", CRLF, a disposition naming field "image" and
	            // the file's name, the content type, then an empty line that separates the headers
	            // from the raw bytes.
	            sb.append(PREFIX);
	            sb.append(BOUNDARY);
	            sb.append(LINEND);
	            sb.append("Content-Disposition: form-data; name=\"image\"; filename=\"" 
	                            + file.getName() + "\"" + LINEND);
	            sb.append("Content-Type: image/jpeg; " + LINEND);
	            sb.append(LINEND);
	            dos.write(sb.toString().getBytes());
	            InputStream is = new FileInputStream(file);
	            // The file is copied in 1 KB chunks, so a 2500-byte image goes out as writes of
	            // 1024, 1024 and 452 bytes.
	            byte[] buffer = new byte[1024];
	            int len = 0;
	            while((len = is.read(buffer)) != -1) {
	                dos.write(buffer, 0, len);
	            }
	            is.close();
	            // A CRLF ends the part data, then "--boundary--" closes the whole body.
	            dos.write(LINEND.getBytes());
	            final byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
	            dos.write(end_data);
	            dos.flush();
	            String msg = http.getResponseStringFromConnection(conn);
	            return msg;
	        }
        }catch(Exception e) {
        	// Failures in connecting, reading the file or reading the response all give null
        	// instead of an exception.
        	return null;
        }
        // Reached only when file is null, so no request body is written.
        return null;
    }
}
