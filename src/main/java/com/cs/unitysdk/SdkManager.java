/*
 * Base Unity activity that ties Umeng game analytics into the activity lifecycle and sends JSON
 * messages to Unity's GameWorld object through OnAndroidCallBack. Subclasses override
 * onSdkBackPressed to consume the back key and call CallUnity to report results.
 */
package com.cs.unitysdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkManager extends UnityPlayerActivity {
	
	public SdkManager() {
	}
	
	
	/**
	 * Shared reference read by static helpers; this class never assigns it, and subclasses set it.
	 */
	public static Activity activity = null;

	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMConfigure.setLogEnabled(false);
        UMGameAgent.init(this);   
    }
    protected void onPause() {
    	super.onPause();
    	UMGameAgent.onPause(this);
    }
    protected void onResume() {
    	super.onResume();
    	UMGameAgent.onResume(this);   
    	
        try {
            JSONObject jsonObj = new JSONObject();
            // Tells Unity the activity resumed, after Umeng has recorded the resume.
            jsonObj.put("callbackType", "sdkOnResume");
            CallUnity(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        
        // Returning true swallows the back key so Unity never sees it; the default false passes it
        // on.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && onSdkBackPressed())
            return true;

        return super.onKeyUp(keyCode, event);
    }
    
    public boolean onSdkBackPressed() { return false; }

    public boolean CallUnity(JSONObject a_param){
        boolean bRet = true;
        try {
            // Through reflection a missing UnityPlayer class is caught and reported as false; a
            // null param sends an empty message.
            Class<?> cls = Class.forName("com.unity3d.player.UnityPlayer");
            Method method = cls.getMethod("UnitySendMessage", new Class[]{String.class, String.class, String.class});
            if(a_param == null) {
                method.invoke(cls, "GameWorld", "OnAndroidCallBack", "");
            } else {
                method.invoke(cls, "GameWorld", "OnAndroidCallBack", a_param.toString());
            }
        } catch(Exception e) {
            e.printStackTrace();
            bRet= false;
        }
        return bRet;
    }
}
