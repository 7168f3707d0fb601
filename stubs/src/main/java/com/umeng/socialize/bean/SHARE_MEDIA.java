/* Stand-in for UMeng share (not served here): the share platforms the app offers. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
