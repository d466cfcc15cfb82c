/*
 * Reports on the running device through one shared instance: the platform SDK level, whether the
 * active network is connected or mobile, and the SIM and network operator. Each query fetches its
 * system service afresh through DeviceInfo's instance rather than a context of its own. A missing
 * ConnectivityManager or TelephonyManager yields false, null or an empty string instead of an
 * exception.
 */
package com.fentenix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fentenix.DeviceInfo;

public class SdkEnvironment {

    public static final SdkEnvironment instance = new SdkEnvironment();

    public final MobileNetwork mobileNetwork = new MobileNetwork();

    public String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Checks only the network type, not isConnected, so a mobile network that is not connected
     * still counts.
     */
    public boolean is3GNetwork() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public CoreParams getCoreParams() {
        TelephonyManager tm = getTelephonyManager();
        // Without a telephony service the caller gets null, not a CoreParams, and must handle
        // that.
        if (tm == null) {
            return null;
        }
        return new CoreParams(new CoreParams.Operator(tm.getSimOperatorName()));
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) DeviceInfo.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm == null) ? null : cm.getActiveNetworkInfo();
    }

    private static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) DeviceInfo.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static class MobileNetwork {

        /**
         * operator code of the mobile network (MCC+MNC)
         */
        public String getNetworkId() {
            TelephonyManager tm = getTelephonyManager();
            // Empty string rather than null when telephony is unavailable.
            return (tm == null) ? "" : tm.getNetworkOperator();
        }
    }
}
