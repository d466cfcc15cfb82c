package com.cs.galegame;

import com.cs.unitysdk.GA;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the Unity engine's part and no more. It launches the game activity from the manifest,
 * calls what the game's scripts call, and prints what GameWorld received.
 * Run with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void playOneSession() {
        ActivityController<GaleGameManager> controller = Robolectric.buildActivity(GaleGameManager.class).setup();
        GaleGameManager game = controller.get();

        game.Initialize();
        game.StartPay("order-1001");
        GA.GAOnEvent("{\"event_id\":\"level_start\",\"event_label\":\"1-1\"}");
        GA.GASetPlayerLevel("3");
        GA.GAPay("{\"money\":6.0,\"number\":60,\"source\":2}");
        String deviceInfo = GA.GAGetTestDeviceInfo();
        // The whole lifecycle runs before the log is read, so messages sent during teardown print
        // too.
        controller.pause().stop().destroy();

        // The UnityPlayer stub logs each UnitySendMessage under its TAG, and that log is the only
        // record of what Unity got.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            System.out.println("Unity received " + item.msg);
        }
        System.out.println("GAGetTestDeviceInfo() = " + deviceInfo);
    }
}
