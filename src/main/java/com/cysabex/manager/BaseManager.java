/*
 * Shared base for the data managers: it sends HTTP requests and feeds the replies to a parser
 * chosen by the subclass. JSON calls go through getJsonStr or getUserJsonStr, which make up to two
 * attempts with an HttpBot set to 20-second timeouts. getWebList or getWebObj then pass the text
 * to a BaseJsonParser. XML calls go through getParsedHandler, which loads text from a URL or takes
 * the string itself and runs a SAX parse into the given BaseHandler. addPostParams adds device
 * details to a parameter map, and getPostResult is a separate form POST through Apache HttpClient.
 */
package com.cysabex.manager;

import android.os.Build;

import com.cysabex.http.HttpBot;
import com.cysabex.manager.parser.json.BaseJsonParser;
import com.ixvatro.arms.utils.DeviceParameter;
import com.cysabex.utils.HttpUtil;
import com.ixvatro.commonsdk.utils.StringUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BaseManager {

	/**
	 * Milliseconds; 20 * 1000 is 20 seconds, applied by getHttpBot for both connect and read.
	 */
	public static final int DEFAULT_CONNECT_TIMEOUT = 20 * 1000;
	public static final int DEFAULT_READ_TIMEOUT = 20 * 1000;
	public static final int DEFAULT_IMAGE_CONNECT_TIMEOUT = 5 * 1000;
	public static final int DEFAULT_IMAGE_READ_TIMEOUT = 10 * 1000;
	public static final String SUCCESS_RESULT = "0";

	protected List getWebList(String url, boolean needUnCompress,
			BaseHandler handler) {

		// Starts empty so a failed parse returns an empty list, not null. On success the handler's
		// list replaces it, and that is null for a handler that does not override getObjectList.
		List list = new ArrayList();

		BaseHandler respHandler = getParsedHandler(url, needUnCompress, handler);
		if (respHandler != null) {
			list = respHandler.getObjectList();
		}

		return list;
	}

	/**
	 * Gets a configured HttpBot
	 * 
	 * @return
	 */
	public static HttpBot getHttpBot() {
		HttpBot http = new HttpBot();
		http.setReadTimeOut(DEFAULT_READ_TIMEOUT);
		http.setConnectTimeOut(DEFAULT_CONNECT_TIMEOUT);
		return http;
	}

	/**
	 * Gets the JSON string
	 * 
	 * @param uri
	 * @param param
	 * @param method
	 * @return
	 * @throws Exception
	 */
	protected String getJsonStr(String uri, Map<String, String> param,
			String method) throws Exception {
		HttpBot http = getHttpBot();
		// retried on IOException; null once all attempts have failed
		int retryTime = 2;
		while (retryTime > 0) {
			try {
				// Method matching ignores case; any value other than POST or GET returns null
				// without sending anything. GET ignores param, so query values must already be in
				// the URI.
				if ("POST".equalsIgnoreCase(method)) {
					return http.post(uri, param);
				} else if ("GET".equalsIgnoreCase(method)) {
					return http.get(uri);
				} else {
					return null;
				}
			} catch (IOException e) {
				retryTime--;
			} finally {
				// Runs after every attempt, including the one that returns, so the bot is closed
				// before the next try.
				http.close();
			}
		}
		return null;
	}

	protected List getWebList(String url, Map<String, String> params,
			String httpType, BaseJsonParser parser) throws Exception {
		String requestResult = null;
		try {
			requestResult = getJsonStr(url, params, httpType);

		} catch (Exception e) {
			throw e;
		}
		return parser == null ? null : (List) parser
				.getObjectList(requestResult);
	}

	protected Object getWebObj(String url, Map<String, String> params,
			String httpType, BaseJsonParser parser) throws Exception {
		String requestResult = null;
		try {
			requestResult = getJsonStr(url, params, httpType);
		} catch (Exception e) {
			throw e;
		}
		return parser == null ? null : parser.getObject(requestResult);
	}

	/**
	 * Gets the JSON string
	 * 
	 * @param uri
	 * @param param
	 * @param headers
	 * @param method
	 * @return
	 * @throws Exception
	 */
	protected String getUserJsonStr(String uri, Map<String, String> param,
			Map<String, String> headers, String method) throws Exception {
		HttpBot http = getHttpBot();
		// retried on IOException; null once all attempts have failed
		int retryTime = 2;
		while (retryTime > 0) {
			try {
				// Unlike getJsonStr, the method string is passed on to HttpBot, and headers are
				// sent along.
				return http.post(uri, param, headers, method);
			} catch (IOException e) {
				retryTime--;
			} finally {
				http.close();
			}
		}
		return null;
	}

	protected Object getWebObj(String url, Map<String, String> params,

	Map<String, String> headers,

	String httpType, BaseJsonParser parser) throws Exception {

		String requestResult = null;

		try {
			requestResult = getUserJsonStr(url, params, headers, httpType);

		} catch (Exception e) {

			throw e;

		}

		return parser == null ? null : parser.getObject(requestResult);

	}

	/**
	 * Gets the JSON string
	 * 
	 * @param url
	 * @param params
	 * @param httpType
	 * @return
	 * @throws Exception
	 */
	protected String getWebString(String url, Map<String, String> params,
			String httpType) throws Exception {
		String requestResult = null;
		try {
			requestResult = getJsonStr(url, params, httpType);
		} catch (Exception e) {
			throw e;
		}
		return requestResult;
	}

	public Map<String, String> addPostParams(Map<String, String> params) {
		// With null a new map is created; otherwise the caller's map is changed in place and
		// returned, and existing keys with these names are overwritten.
		if (params == null) {
			params = new HashMap<String, String>();
		}

		String udid = DeviceParameter.getDeviceId();

		int version = DeviceParameter.getCurrentVersionCode();

		String devicetype = "2";

		params.put("udid", udid);
		params.put("version",((Integer) version).toString());
		params.put("devicetype", devicetype);
		// Width and height joined by x, e.g. 1080 and 1920 give 1080x1920.
		params.put("device_size", new StringBuffer().append(DeviceParameter.getScreenWidth())
				.append("x").append(DeviceParameter.getScreenHeight()).toString());
		// Manufacturer and model joined by a dash, then URL-encoded as UTF-8.
		params.put(
				"devicemodel",
				StringUtils.encodeURL(
						new StringBuffer().append(Build.MANUFACTURER)
								.append("-").append(Build.MODEL)
								.toString(), "UTF-8"));

		return params;
	}

	protected Object getWebObj(String url, boolean needUnCompress,
			BaseHandler handler) {
		BaseHandler respHandler = getParsedHandler(url, needUnCompress, handler);

		return respHandler != null ? respHandler.getObject() : null;
	}

	private BaseHandler getParsedHandler(String url, boolean needUnCompress,
			BaseHandler handler) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser parser = null;
		XMLReader xmlReader = null;
		try {
			parser = factory.newSAXParser();
			xmlReader = parser.getXMLReader();
			try {
				// External entities are turned off where the parser supports these features; a
				// parser that rejects them still parses, with its defaults.
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
				// feature not supported by this parser
			}
			xmlReader.setContentHandler(handler);

			String xmlStr = null;
			// anything not starting with "http" is parsed as XML text itself
			if (url.startsWith("http")) {
				if (needUnCompress) {
					// Compressed replies are read through the uncompressing helper; otherwise the
					// plain reader is used, with 15 passed as its last argument.
					xmlStr = HttpUtil.readUnCompressTextFromUrl(url,
							"UTF-8");
				} else {
					xmlStr = HttpUtil.readTextFromUrl(url,
							"UTF-8", 15);
				}
			} else {
				xmlStr = url;
			}

			xmlReader.parse(new InputSource(new StringReader(xmlStr)));

		} catch (Exception e) {
			// Any failure, from parser setup, download or a malformed document, makes the method
			// return null, which the callers turn into an empty list or null.
			handler = null;
		}

		return handler;

	}

	public String getPostResult(String url, List<NameValuePair> postParams) {
		String result = null;

		HttpParams parmas = new BasicHttpParams();

		// Connect and socket timeouts of 10 seconds each, an 8192-byte buffer and redirect
		// following.
		HttpConnectionParams.setConnectionTimeout(parmas, 10000);

		HttpConnectionParams.setSoTimeout(parmas, 10000);

		HttpConnectionParams.setSocketBufferSize(parmas, 8192);

		HttpClientParams.setRedirecting(parmas, true);

		HttpClient httpclient = new DefaultHttpClient(parmas);

		HttpPost httpRequest = new HttpPost(url);

		try {
			HttpEntity httpEntity = new UrlEncodedFormEntity(postParams,
					"UTF-8");
			httpRequest.setEntity(httpEntity);

			HttpResponse httpResponse = httpclient.execute(httpRequest);

			// Only a 200 status sets the body; any other status, and any exception, leaves result
			// null.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				result = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
		} finally {
			// Each call builds its own client, so its connection manager is shut down here
			// whatever the outcome.
			httpclient.getConnectionManager().shutdown();
		}

		return result;
	}
}
