/*
 * Static bridge that takes JSON strings from the game, unpacks them, and forwards them to the
 * Umeng game analytics agent as events, payments, exchanges and player level. Each method that
 * parses its argument returns without reporting anything when parsing fails or a required key is
 * missing. The event calls use the activity stored in SdkManager.activity.
 */
package com.cs.unitysdk;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GA extends UMGameAgent{

	/**
	 * Requires event_id; when both event_label and map are present the label wins and the map is
	 * dropped, e.g. {"event_id":"e","event_label":"l","map":{}} calls onEvent(activity,"e","l").
	 */
	public static void GAOnEvent(String a_strJsonParam){
		String event_id = null;
		String event_label = null;
		Map<String,Object> map = null;
		try {
			JSONObject jsonObj = new JSONObject(a_strJsonParam);
			event_id = jsonObj.getString("event_id");
			if(jsonObj.has("event_label"))
			{
				event_label = jsonObj.getString("event_label");
			}
			if(jsonObj.has("map"))
			{
				JSONObject jsonObjectMap = jsonObj.getJSONObject("map");
				if(jsonObjectMap != null){
					map = new HashMap<String,Object>();
					Iterator<String> iter = jsonObjectMap.keys();
					while(iter.hasNext()){
						String key = iter.next();
						// Values keep their JSON types here, unlike GAOnEventValue, which reads
						// each one as a string.
						map.put(key, jsonObjectMap.get(key));
					}
				}
			}
	
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		if(event_label != null){
			UMGameAgent.onEvent(SdkManager.activity, event_id, event_label);
		}else if(map != null){
			UMGameAgent.onEventObject(SdkManager.activity, event_id, map);
		}else{
			UMGameAgent.onEvent(SdkManager.activity, event_id);
		}		
	}
	
	public static void GAOnEventValue(String a_strJsonParam){
		String event_id = null;
		Map<String,String> map = null;
		int value = 0;
		try {
			JSONObject jsonObj = new JSONObject(a_strJsonParam);
			event_id = jsonObj.getString("event_id");
			if(jsonObj.has("map"))
			{
				JSONObject jsonObjectMap = jsonObj.getJSONObject("map");
				if(jsonObjectMap != null){
					map = new HashMap<String,String>();
					Iterator<String> iter = jsonObjectMap.keys();
					while(iter.hasNext()){
						String key = iter.next();
						map.put(key, jsonObjectMap.getString(key));
					}
				}
			}
			// value is required, so a map given without value still drops the whole call.
			value = jsonObj.getInt("value");
	
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		
		UMGameAgent.onEventValue(SdkManager.activity, event_id, map, value);
	}
	
	/**
	 * Text that is not an integer, such as "5a", is silently ignored.
	 */
	public static void GASetPlayerLevel(String a_strLevel){
		int level = 0;
		try {
			level = Integer.parseInt(a_strLevel);
		} catch (Exception e) {
			return;
		}
		
		UMGameAgent.setPlayerLevel(level);
	}	
	
	/**
	 * money, number and source are required; price defaults to 1.0 and is only used when item is
	 * given.
	 */
	public static void GAPay(String a_strJsonParam){

		double money = 0.0d;
		int number = 0;
		int source = 0;
		String item = null;
		double price = 1.0;

		try {
			JSONObject jsonObj = new JSONObject(a_strJsonParam);
			money = jsonObj.getDouble("money");
			number = jsonObj.getInt("number");
			source = jsonObj.getInt("source");
			if(jsonObj.has("item"))
			{
				item = jsonObj.getString("item");
			}
			if(jsonObj.has("price"))
			{
				price = jsonObj.getDouble("price");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		
		// Without item the three-argument overload is used, so any supplied price is ignored.
		if(item == null)
		{
			UMGameAgent.pay(money, number, source);
		}
		else
		{
			UMGameAgent.pay(money, item, number, price, source);
		}
	}	
	
	/**
	 * Every key except currency_type is required; currency_type stays an empty string when absent.
	 */
	public static void GAExchange(String a_strJsonParam){

		double currency_amount = 0.0d;
		String currency_type = "";
		double virtual_amount = 0.0d;
		int channel = 0;
		String order_id = "";

		try {
			JSONObject jsonObj = new JSONObject(a_strJsonParam);
			currency_amount = jsonObj.getDouble("currency_amount");
			virtual_amount = jsonObj.getDouble("virtual_amount");
			channel = jsonObj.getInt("channel");
			order_id = jsonObj.getString("order_id");
			if(jsonObj.has("currency_type"))
			{
				currency_type = jsonObj.getString("currency_type");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		
		UMGameAgent.exchange(currency_amount,currency_type,virtual_amount,channel,order_id);
	}
	
    /**
     * Returns JSON with device_id and mac read through Umeng's DeviceConfig, or an empty string if
     * building the JSON fails.
     */
    public static String GAGetTestDeviceInfo(){
    	String result = "";
    	try {
			JSONObject json = new JSONObject();
			json.put("device_id", DeviceConfig.getDeviceIdForGeneral(SdkManager.activity));
			json.put("mac", DeviceConfig.getMac(SdkManager.activity));
			result = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}  	
    	return result;
    }		
}
