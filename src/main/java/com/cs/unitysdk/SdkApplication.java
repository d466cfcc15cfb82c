/*
 * Application subclass that initialises Umeng for a phone device when the process starts and turns
 * on automatic page collection.
 */
package com.cs.unitysdk;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class SdkApplication extends Application{
	public void onCreate() {
        super.onCreate();
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", null, UMConfigure.DEVICE_TYPE_PHONE, null);
        //selecting scenarios mode
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
	}
}
