/*
 * Declares an empty activity that takes all its behaviour from the Umeng WeChat callback activity.
 */
package com.galvotia.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
