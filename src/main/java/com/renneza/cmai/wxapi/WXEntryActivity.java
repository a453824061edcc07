/*
 * Exists so WeChat can return to this package after a share or login; all handling is inherited
 * from WXCallbackActivity.
 */
package com.renneza.cmai.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
