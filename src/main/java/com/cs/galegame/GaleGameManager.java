/*
 * Activity that extends SdkManager to set up the FenteNix payment library and start payments,
 * reporting each payment result to Unity as a JSON callback.
 */
package com.cs.galegame;

import android.os.Bundle;

import com.cs.unitysdk.SdkManager;
import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.sdk.main.FenteNix;

import org.json.JSONException;
import org.json.JSONObject;

public class GaleGameManager extends SdkManager {
	
    // Initialization
	
	public String appID = "YOUR_FENTENIX_APP_ID";
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published so static helpers such as GA can reach the running activity; onDestroy clears
        // it again.
        SdkManager.activity = this;
        
    }
	
	protected void onDestroy() {
		super.onDestroy();
		SdkManager.activity = null;
	}
	 
	public void Initialize () {
		FenteNix.init(this, 1, appID);
	}
	
	
	/**
	 * Turns each payment result into JSON with callbackType GaleGamePayFinished; signvalue is not
	 * passed on.
	 */
	IPayResultCallback m_iPayResultCallback = new IPayResultCallback() {

        @Override
        public void onPayResult(int resultCode, String signvalue, String resultInfo) {
            JSONObject jsonObj = new JSONObject();
            try {
				jsonObj.put("resultCode", resultCode);
				jsonObj.put("info", resultInfo);
				jsonObj.put("callbackType", "GaleGamePayFinished");
				CallUnity(jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        
        }
    };
   
    public void StartPay(String a_transID) {
    	// Example: transID "T1" with appID "A" gives "transid=T1&appid=A".
    	String params = String.format("transid=%s&appid=%s", a_transID, this.appID);
    	FenteNix.startPay(this, params, m_iPayResultCallback);
    }	
}
