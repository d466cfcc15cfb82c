/*
 * Checks that GA.GAOnEvent and GA.GAOnEventValue record events in Umeng's ua.db under their
 * event_id, and that JSON with no event_id records nothing. recordedAfterPause, also used by
 * GAGameTest, pauses the activity, then polls the database until the expected number of ids is
 * read or the tries run out.
 */
package com.cs.unitysdk;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cs.galegame.GaleGameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Umeng stays bound to the first application of a JVM: a class that reads ua.db keeps one test, in a fork of its own.
@RunWith(RobolectricTestRunner.class)
public class GAEventsTest {

    /** Pauses the game, then reads the ids of the events that Umeng writes to ua.db, its own ($$_...) left out. */
    static List<String> recordedAfterPause(ActivityController<GaleGameManager> controller, int expected) throws Exception {
        controller.pause();
        File db = controller.get().getDatabasePath("ua.db");
        List<String> ids = new ArrayList<String>();
        // Up to 100 rounds of 100 ms, about ten seconds; each round idles the main looper so
        // posted work runs, then rereads the whole table.
        for (int i = 0; i < 100 && ids.size() < expected; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            // Cleared because every query returns all rows again, so ids holds only the latest
            // complete read.
            ids.clear();
            if (db.exists()) {
                // try-with-resources closes cursor and database even when the query throws; a
                // RuntimeException is taken as the table not being written yet, and the next round
                // retries.
                try (SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                     Cursor cursor = database.rawQuery("SELECT __e FROM __et WHERE __e NOT LIKE '$$%' ORDER BY id", null)) {
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0));
                    }
                } catch (RuntimeException tableNotYetWritten) {
                }
            }
        }
        // After the last round this may hold fewer ids than expected, letting the caller's
        // assertEquals show what was found.
        return ids;
    }

    @Test
    public void eventsAreRecordedUnderTheirIdAndJsonWithoutIdIsDropped() throws Exception {
        ActivityController<GaleGameManager> controller = Robolectric.buildActivity(GaleGameManager.class).setup();
        GA.GAOnEvent("{\"event_id\":\"with_label\",\"event_label\":\"stage1\"}");
        GA.GAOnEvent("{\"event_id\":\"with_map\",\"map\":{\"weapon\":\"sword\",\"count\":2}}");
        GA.GAOnEvent("{\"event_label\":\"no id\"}");
        GA.GAOnEvent("{\"event_id\":\"plain\"}");
        GA.GAOnEventValue("{\"event_id\":\"with_value\",\"map\":{\"stage\":\"3\"},\"value\":42}");

        // Of five calls, the one without event_id leaves no row; rows come back in id order, which
        // matches call order.
        assertEquals(Arrays.asList("with_label", "with_map", "plain", "with_value"), recordedAfterPause(controller, 4));
    }
}
