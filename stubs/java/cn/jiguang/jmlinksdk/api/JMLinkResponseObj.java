// Stand-in for the JMLink deep-link SDK (not served): a routed link and its parameters.
package cn.jiguang.jmlinksdk.api;

import android.net.Uri;

import java.util.Map;

public class JMLinkResponseObj {
    public Map<String, String> paramMap;
    public Uri uri;

    public JMLinkResponseObj(Map<String, String> paramMap, Uri uri) {
        this.paramMap = paramMap;
        this.uri = uri;
    }
}
