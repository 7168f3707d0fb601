/*
 * Inherits all of its behaviour from WXCallbackActivity and adds nothing.
 */
package com.zenvevel.lxk3project.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
