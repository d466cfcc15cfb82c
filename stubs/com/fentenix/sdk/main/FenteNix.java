/*
 * Stand-in for the payment SDK (a billing service, not served and not rebuilt):
 * init starts the SDK's DeviceInfo with the activity; startPay never charges and
 * always answers unpaid, naming the order it was given.
 */
package com.fentenix.sdk.main;

import android.app.Activity;
import android.net.Uri;

import com.fentenix.DeviceInfo;
import com.fentenix.interfaces.callback.IPayResultCallback;

public class FenteNix {

    public static final int PAY_FAIL = 1;

    public static void init(Activity activity, int screenType, String appId) {
        DeviceInfo.getInstance().init(activity);
    }

    public static void startPay(Activity activity, String params, IPayResultCallback callback) {
        Uri query = Uri.parse("?" + params);
        callback.onPayResult(PAY_FAIL, null, "unpaid: transid " + query.getQueryParameter("transid")
                + " of appid " + query.getQueryParameter("appid"));
    }
}
