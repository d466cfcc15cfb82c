/*
 * Process-wide holder of device and network facts, created lazily as a double-checked singleton
 * and holding the application context set by init. Several getters cache their first non-null
 * result in a field, so later calls return it without asking the system again. Calls that need the
 * context return null or an empty string before init. reset clears the singleton so the next
 * getInstance builds a fresh, uninitialised object.
 */
package com.fentenix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.fentenix.log.Logger;
import com.fentenix.utils.WifiUtils;
import com.fentenix.utils.CoreParams;
import com.fentenix.utils.SdkEnvironment;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class DeviceInfo {
	/**
	 * volatile is what makes the double-checked locking in getInstance publish a fully built
	 * object.
	 */
	private static volatile DeviceInfo instance;
	public static final String TAG = DeviceInfo.class.getSimpleName();

    public int sdkMode = 0;
    public String userId="";
    public String extraData="";
    private Context context;
    private String deviceId;
    private String wlanIp;
    private boolean initialized = false;
    private String sessionId = null;
    
    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }

        return instance;
    }

    public static String getSdkVersion() {
	        return SdkEnvironment.instance.getSdkVersion();
	    }
    
    public final Intent registerReceiver(BroadcastReceiver receiver,IntentFilter filter)
    {
    	// Before init, or after init refused its argument, there is no context and both wrappers
    	// return null.
    	if (context != null)
    	{
    		return context.registerReceiver(receiver,filter);
    	}
    	return null;
    }
    
    public final Object getSystemService(String name) {
        if (context != null)
    	{
    		return context.getSystemService(name);
    	}
    	return null;
    }
    
    public void init(Context context) {
        if (context == null) {
            Logger.error(TAG, "mContext is null");
            return;
        }

        if (null == context.getApplicationContext()) {
            Logger.error(TAG, "mContext.getApplicationContext() is null");
            return;
        }

        // Only the application context is kept, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();//保存全局的context
        initialized = true;
        
    }

    public boolean isInitialized() {
    	return initialized;
    }
    
    public Context getContext() {

      return this.context;
  }

    
    
	/**
	 * IMEI
	 * 
	 * @return
	 */
	public String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        
        // Before init tm is null, so getDeviceId throws; the catch turns that, or any other
        // failure, into the cached value N/A, while a null result is left uncached and queried
        // again next time.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            deviceId = "N/A";
            Logger.warn(TAG, "get device id fail" + e.toString());
        }
        return deviceId;
    }
	
	/**
	 * IPv4 address of wlan0; only the address found on wlan0 is cached.
	 * 
	 * @return String
	 */
	public String getWlanIp() {
		if (wlanIp != null) {
            return wlanIp;
        }
		String ipAddress = null;
		// On Android M and later the address comes from WifiUtils and is not cached; earlier
		// versions scan the interfaces for wlan0 and cache its first IPv4 address.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			ipAddress = WifiUtils.getWifiIpAddress();
		}else{
			try {
				for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
					if (networkInterface.getDisplayName().equals("wlan0")) {
						for (InetAddress address : Collections.list(networkInterface.getInetAddresses()))
							if (address instanceof Inet4Address) {
									ipAddress = address.getHostAddress();
									wlanIp = ipAddress;
									return wlanIp;
								}
							   }
						}
			}catch(SocketException ex){
				Logger.error(TAG, "getHardwareAddress fail", ex);
			}
		}
		// Null when no wlan0 IPv4 address was found or the interface scan failed.
		return ipAddress;
	}
	
    

    public String getNetworkId() {
        // Mobile networks report an id from SdkEnvironment; any other connected network falls back
        // to the wlan0 address.
        if (!SdkEnvironment.instance.isNetworkAvailable()) {
            return "";
        }

        if (SdkEnvironment.instance.is3GNetwork()) {
            return SdkEnvironment.instance.mobileNetwork.getNetworkId();
        } else {
            return getWlanIp();
        }
    }

    public String getOperatorName() {
        CoreParams corePar = SdkEnvironment.instance.getCoreParams();
        // Without core parameters the operator name is empty rather than null.
        if (corePar == null) {
            return "";
        }

        return corePar.getOperator().getName();
    }
   

    private String model;

    public String getDeviceModel() {
        if (model != null) {
            return model;
        }
        model = Build.MODEL;
        return model;
    }
    
    private String osVersion;
	public String getOsVersion() {
        if (osVersion != null) {
            return osVersion;
        }
        osVersion = Build.VERSION.RELEASE;
        return osVersion;
    }
    

    private String channel;
    
	    public void setChannel(String channel) {
	        this.channel = channel;
	    }
	    
	    
	    
	    public String getChannel() {
	        return channel;
	    }

 /**
     * 获得android id
     *
     * @return
     */
    public String getAndroidId() {
        if (context != null) {
            String androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Never returns null: a missing context or a null ANDROID_ID gives an empty string.
            return (androidId == null) ? "" : androidId;
        } else {
            return "";
        }
    }
    
    /**
     * Only the flag and the singleton slot are cleared; holders of the old reference keep its
     * cached fields and context.
     */
    public void reset() {
    	initialized = false;
    	instance = null;
    	
    }
    
}
