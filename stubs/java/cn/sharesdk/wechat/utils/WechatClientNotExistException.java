// Stand-in for ShareSDK (not served): the error for a missing WeChat client. The stand-in's
// platforms never raise it (they report isClientValid() false instead).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
}
