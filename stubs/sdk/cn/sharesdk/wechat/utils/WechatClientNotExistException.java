/* Stand-in for ShareSDK's WechatClientNotExistException (not the vendor's SDK): the error given while no client is installed. */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
