/* Stand-in for UMeng share (not served here): the WeChat callback activity, a plain activity that handles
 * nothing. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
