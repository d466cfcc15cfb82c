/*
 * Checks that the GA game calls are recorded in ua.db as player_level, pay, pay_item and exchange,
 * read back with GAEventsTest.recordedAfterPause.
 */
package com.cs.unitysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cs.galegame.GaleGameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

// Reads ua.db: one test in a fork of its own, as GAEventsTest.
@RunWith(RobolectricTestRunner.class)
public class GAGameTest {

    @Test
    public void gameCallsAreRecordedAndALevelThatIsNoNumberIsIgnored() throws Exception {
        ActivityController<GaleGameManager> controller = Robolectric.buildActivity(GaleGameManager.class).setup();
        // A level that is no number records nothing, so these five calls give four events.
        GA.GASetPlayerLevel("high");
        GA.GASetPlayerLevel("7");
        GA.GAPay("{\"money\":6.0,\"number\":60,\"source\":2}");
        GA.GAPay("{\"money\":12.0,\"number\":1,\"source\":2,\"item\":\"sword\",\"price\":12.0}");
        GA.GAExchange("{\"currency_amount\":6.0,\"virtual_amount\":60.0,\"channel\":3,\"order_id\":\"o-1\",\"currency_type\":\"USD\"}");

        // Index 3 is the fourth UMGameAgent log line, the exchange, because the rejected level is
        // never logged; its currency type must pass through unchanged.
        assertTrue(ShadowLog.getLogsForTag("UMGameAgent").get(3).msg.contains("currency_type=USD"));
        assertEquals(Arrays.asList("player_level", "pay", "pay_item", "exchange"), GAEventsTest.recordedAfterPause(controller, 4));
    }
}
