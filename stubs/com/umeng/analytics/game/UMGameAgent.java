/*
 * Stand-in for Umeng's game analytics SDK (not served): the served MobclickAgent with the
 * game calls added, each recorded through MobclickAgent as an event with its values and logged
 * under the tag UMGameAgent.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UMGameAgent extends MobclickAgent {

    private static Context context;

    public static void init(Context a_context) {
        context = a_context.getApplicationContext();
    }

    /** Records event_id with the values given as name, value, name, value... */
    private static void record(String event_id, Object... namesAndValues) {
        Map<String, Object> values = new HashMap<String, Object>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        Log.i("UMGameAgent", event_id + " " + values);
        onEventObject(context, event_id, values);
    }

    public static void setPlayerLevel(int level) {
        record("player_level", "level", level);
    }

    public static void pay(double money, int coin, int source) {
        record("pay", "money", money, "coin", coin, "source", source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        record("pay_item", "money", money, "item", item, "number", number, "price", price, "source", source);
    }

    public static void exchange(double currencyAmount, String currencyType, double virtualAmount, int channel, String orderId) {
        record("exchange", "currency_amount", currencyAmount, "currency_type", currencyType,
                "virtual_amount", virtualAmount, "channel", channel, "order_id", orderId);
    }
}
