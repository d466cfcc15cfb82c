/*
 * Builds GaleGameManager through Robolectric and checks the SDK glue: the application class and
 * Umeng set-up, SdkManager's tracking of the current activity, the messages Unity gets on each
 * resume and after a payment, and the test device info from GA. Messages to Unity are read back
 * from Android's log under UnityPlayer.TAG, where UnitySendMessage writes them. JUnit makes a new
 * instance per test, so each test starts with a freshly set-up activity.
 */
package com.cs.unitysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.cs.galegame.GaleGameManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    private final ActivityController<GaleGameManager> controller = Robolectric.buildActivity(GaleGameManager.class).setup();
    private final GaleGameManager activity = controller.get();

    /** The JSON that GameWorld.OnAndroidCallBack received last, of count messages so far. */
    private static JSONObject lastUnityMessage(int count) throws Exception {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(UnityPlayer.TAG);
        // Checking the count first makes a missing or extra message fail here instead of reading
        // the wrong one.
        assertEquals(count, items.size());
        // Strips the object and method prefix that UnitySendMessage logs, leaving only the JSON.
        return new JSONObject(items.get(count - 1).msg.replace("GameWorld.OnAndroidCallBack: ", ""));
    }

    @Test
    public void appStartsAsSdkApplicationWithUmengInitialised() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SdkApplication);
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("YOUR_UMENG_APPKEY", UMConfigure.sAppkey);
    }

    @Test
    public void lifecycleTracksTheActivityAndTellsUnityOfEachResume() throws Exception {
        assertSame(activity, SdkManager.activity);
        // setup() has already resumed the activity once, hence one message before any step here.
        assertEquals("sdkOnResume", lastUnityMessage(1).getString("callbackType"));
        controller.pause().resume();
        assertEquals("sdkOnResume", lastUnityMessage(2).getString("callbackType"));

        // The back key needs its down and up events before the activity finishes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertNull(SdkManager.activity);
    }

    @Test
    public void paymentAnswerReachesUnityUnpaid() throws Exception {
        activity.Initialize();
        activity.StartPay("order-17");
        // Two messages so far: the resume from setup and the payment answer.
        JSONObject answer = lastUnityMessage(2);
        assertEquals("GaleGamePayFinished", answer.getString("callbackType"));
        // The answer carries a non-zero result code and names both the order and this activity's
        // appID.
        assertTrue(answer.getInt("resultCode") != 0);
        assertTrue(answer.getString("info").contains("transid order-17 of appid " + activity.appID));
    }

    @Test
    public void testDeviceInfoIsUmengsForTheRunningDevice() throws Exception {
        // The device id and mac must equal what Umeng's DeviceConfig derives for this activity.
        JSONObject info = new JSONObject(GA.GAGetTestDeviceInfo());
        assertEquals(DeviceConfig.getDeviceIdForGeneral(activity), info.getString("device_id"));
        assertEquals(DeviceConfig.getMac(activity), info.getString("mac"));
    }
}
