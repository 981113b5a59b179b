// Stand-in for the JMLink deep-link SDK (not served): receives the parameters of a routed link.
package cn.jiguang.jmlinksdk.api;

public interface JMLinkResponse {
    void response(JMLinkResponseObj obj);
}
