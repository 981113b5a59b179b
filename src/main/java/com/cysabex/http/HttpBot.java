/*
 * Sends one HTTP request at a time and returns the body as UTF-8 text. get, post and request all
 * go through post with headers and method, which builds a form body; postJS sends raw JSON
 * instead. Both reach send, which opens the connection through getHttpURLConnection, writes the
 * headers and body, and reads the answer through getResponseStringFromConnection. The connection
 * field is the only state kept between calls. Each new request first disconnects the previous one,
 * so one bot must not run two requests at once.
 */
package com.cysabex.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The older version's HTTP client on HttpURLConnection: GET, form POST (with headers and a chosen
 * method) and JSON POST, answered as UTF-8 text. A failed request or an HTTP error status throws
 * IOException; close() ends the last connection.
 */
public class HttpBot {

    private static final String CHARSET = "UTF-8";

    /**
     * In milliseconds: 20 000 ms for both connect and read, unless a setter changes them before
     * the next request.
     */
    private int connectTimeOut = 20 * 1000;
    private int readTimeOut = 20 * 1000;
    private HttpURLConnection connection;

    /** A new bot with the default timeouts (20 s), so that callers on several threads share none. */
    public static HttpBot getInstance() {
        return new HttpBot();
    }

    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public String get(String url) throws IOException {
        return request(url, null, "GET");
    }

    public String post(String url, Map<String, String> params) throws IOException {
        return request(url, params, "POST");
    }

    public String post(String url, Map<String, String> params, Map<String, String> headers, String method)
            throws IOException {
        // A body is built only when params is non-null and the method is not GET, so GET
        // parameters must already be in the url.
        return send(url, headers, method, params == null || "GET".equalsIgnoreCase(method) ? null : form(params),
                "application/x-www-form-urlencoded; charset=UTF-8");
    }

    /** Posts a JSON body. */
    public String postJS(String url, Map<String, String> headers, String body, String method) throws IOException {
        return send(url, headers, method, body, "application/json; charset=UTF-8");
    }

    /** A request with the parameters as a form body (POST) or none (GET). */
    public String request(String url, Map<String, String> params, String method) throws IOException {
        return post(url, params, null, method);
    }

    public HttpURLConnection getHttpURLConnection(String url, String method) throws IOException {
        // Disconnects any earlier connection of this bot before opening the new one.
        close();
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeOut);
        connection.setReadTimeout(readTimeOut);
        // The method is upper-cased, so "post" and "POST" both work.
        connection.setRequestMethod(method.toUpperCase());
        return connection;
    }

    public String getResponseStringFromConnection(HttpURLConnection conn) throws IOException {
        int status = conn.getResponseCode();
        // An error status such as 404 or 500 throws instead of returning the error page.
        if (status >= 400) {
            throw new IOException("HTTP " + status + " from " + conn.getURL());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // Decoding the whole body at once keeps a multi-byte character whole even when it spans
        // two 4096-byte reads.
        return out.toString(CHARSET);
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    private String send(String url, Map<String, String> headers, String method, String body, String type)
            throws IOException {
        HttpURLConnection conn = getHttpURLConnection(url, method);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (body != null) {
            conn.setDoOutput(true);
            // Content-Type is set after the caller's headers, so it overrides any Content-Type
            // among them.
            conn.setRequestProperty("Content-Type", type);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(CHARSET));
            }
        }
        return getResponseStringFromConnection(conn);
    }

    private static String form(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Keys and values are URL-encoded, and a null value becomes empty. For example {"q":"a
            // b","p":null} gives "q=a+b&p=", in the map's iteration order.
            form.append(URLEncoder.encode(param.getKey(), CHARSET)).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), CHARSET));
        }
        return form.toString();
    }
}
