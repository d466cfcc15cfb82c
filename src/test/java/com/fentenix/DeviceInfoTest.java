/*
 * Checks DeviceInfo against a Robolectric device whose telephony, Wi-Fi, secure settings and build
 * values are set by hand: once initialised it returns those values, and getNetworkId follows the
 * active network's type. DeviceInfo is one shared instance, so an @After reset gives each test an
 * uninitialised start.
 */
package com.fentenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DeviceInfo info = DeviceInfo.getInstance();

    @After
    public void startOver() {
        // Without the reset, init from one test would carry into the next through getInstance.
        info.reset();
    }

    /** Sets the active network: connected, of the given type, or none when type is -1. */
    private void setActiveNetwork(int type) {
        // A connected, available NetworkInfo of the given type, or no active network for -1.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type == -1 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    @Test
    public void answersFromTheDeviceOnceInitialised() throws Exception {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setDeviceId("356938035643809");
        shadowOf(tm).setNetworkOperator("46001");
        shadowOf(tm).setSimOperatorName("China Unicom");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // Set as an InetAddress; getWlanIp must turn it back into the same dotted string.
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ShadowBuild.setModel("Pixel Test");
        ShadowBuild.setVersionRelease("15");

        // Every device value is in place before init runs.
        info.init(app);
        info.setChannel("store");
        assertEquals("356938035643809", info.getDeviceId());
        assertEquals("192.168.1.23", info.getWlanIp());
        assertEquals("China Unicom", info.getOperatorName());
        assertEquals("Pixel Test", info.getDeviceModel());
        assertEquals("15", info.getOsVersion());
        assertEquals("store", info.getChannel());
        assertEquals("a1b2c3d4e5f60718", info.getAndroidId());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), DeviceInfo.getSdkVersion());

        // Wi-Fi gives the Wi-Fi IP, mobile gives the operator code 46001, and no active network
        // gives an empty string.
        setActiveNetwork(ConnectivityManager.TYPE_WIFI);
        assertEquals("192.168.1.23", info.getNetworkId());
        setActiveNetwork(ConnectivityManager.TYPE_MOBILE);
        assertEquals("46001", info.getNetworkId());
        setActiveNetwork(-1);
        assertEquals("", info.getNetworkId());
    }

    @Test
    public void initWithoutContextLeavesItUninitialisedAndResetStartsOver() {
        // A null context leaves DeviceInfo uninitialised, and getAndroidId then gives an empty
        // string rather than null.
        info.init(null);
        assertFalse(info.isInitialized());
        assertEquals("", info.getAndroidId());

        info.init(app);
        info.reset();
        // Read through a fresh getInstance call to show the reset acted on the shared object.
        assertFalse(DeviceInfo.getInstance().isInitialized());
    }
}
