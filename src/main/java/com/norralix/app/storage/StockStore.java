package com.norralix.app.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.model.StockInfo;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.mode.request.RequestClickEvent;
import com.norralix.app.network.mode.request.RequestStayTime;
import com.norralix.app.network.mode.request.StayTime;
import com.norralix.app.network.mode.response.ResponseOptionalData;
import com.norralix.app.network.mode.response.ResponseStockAppList;
import com.norralix.app.network.mode.response.StockAllResult;
import com.norralix.app.network.mode.response.StockAppItem;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;
import com.tencent.beacon.event.UserAction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SharedPreference存储实现
 */
public class StockStore {

	/**
	 * 保存全部股票及更新日期
	 *
	 * @param stockAllResult
	 */
	public static void saveAllStock(StockAllResult stockAllResult) {
		// Static store over SPUtil keys. The update date is written under the key that
		// PreferenceStore.isStockUpdateNeeded reads.
		SPUtil.putString("key_store_stock_update_time", TimeUtil.getDate());
		SPUtil.putObject("key_store_all_stock", stockAllResult);
	}

	public static List<StockInfo> getAllStocks() {
		StockAllResult result = SPUtil.getObject("key_store_all_stock", StockAllResult.class);
		List<StockInfo> list = null;
		if (result != null) {
			list = result.getStocklist();
		}
		return list;
	}

	public static Map<String, String> getAllStockMap() {
		StockAllResult result = SPUtil.getObject("key_store_all_stock", StockAllResult.class);
		Map<String, String> map = new HashMap<>();
		if (result != null) {
			// If a code appears twice, the later name wins. Returns null rather than an empty map
			// when nothing is stored.
			for (StockInfo info : result.getStocklist()) {
				map.put(info.getStockCode(), info.getStockName());
			}
		} else {
			map = null;
		}

		return map;
	}

	public static void clearAllStocks() {
		SPUtil.putString("key_store_stock_update_time", "");
		SPUtil.putObject("key_store_all_stock", null);
	}


	public static List<StockBoardOptionalValue> getFavoriteList() {
		ResponseOptionalData list = SPUtil.getObject("key_store_favorite", ResponseOptionalData.class);
		List<StockBoardOptionalValue> favoriteList = null;
		if (list != null) {
			favoriteList = list.getData();
		}
		return favoriteList;
	}

	public static void saveStockDetail(WatchList stocksList) {
		SPUtil.putObject("key_store_stock_to_detail_list", stocksList);
	}

	/**
	 * Returns null when nothing is stored under the key.
	 */
	public static WatchList getStockDetail() {
		String json = SPUtil.getString("key_store_stock_to_detail_list");
		WatchList stocks = null;
		if(json != null) {
			stocks = new Gson().fromJson(json, WatchList.class);
		}
		return stocks;
	}

	public static void saveStockAppList(ResponseStockAppList responseStockAppList){
		String json = null;
		if(responseStockAppList != null){
			json = new Gson().toJson(responseStockAppList);
		}
		SPUtil.putString("key_store_stock_app_list", json);
	}

	public static List<StockAppItem> getStockAppItems(){
		String json = SPUtil.getString("key_store_stock_app_list");
		List<StockAppItem> items = null;
		if(json != null){
			items = new Gson().fromJson(json, ResponseStockAppList.class).getItems();
		}
		return items;
	}

	/**
	 * 保存搜索历史，相同代码的旧记录移除后放到最前
	 * @param stockInfo
	 */
	public static void addHistoryStock(StockInfo stockInfo){
		// Most recent first, with no size limit. Example: [A, B, C] plus B gives [B, A, C].
		List<StockInfo> stockInfoList =  getHistoryStocks();
		StockInfo existing = new StockInfo();
		if(stockInfoList == null){
			stockInfoList = new ArrayList<>();
		}
		for(StockInfo item: stockInfoList){
			if(item.getStockCode().equals(stockInfo.getStockCode())){
				existing = item;
			}
		}

		// The blank placeholder keeps a null code when nothing matched, so removal only happens
		// for an existing entry. With duplicate codes, the last match is removed.
		if(existing.getStockCode() != null){
			stockInfoList.remove(existing);
		}
		stockInfoList.add(0, stockInfo);
		StockAllResult stockAllResult =new StockAllResult();
		stockAllResult.setStocklist(stockInfoList);
		SPUtil.putObject("key_store_history_stock_list", stockAllResult);
	}

	public static List<StockInfo> getHistoryStocks(){
		StockAllResult stockAllResult = SPUtil.getObject("key_store_history_stock_list", StockAllResult.class);
		List<StockInfo> stockInfoList = null;
		if(stockAllResult != null){
			stockInfoList = stockAllResult.getStocklist();
		}

		return stockInfoList;
	}

	/**
	 * 读取点击事件
	 *
	 * @return
	 */
	public static RequestClickEvent getClickEvent(){
		return SPUtil.getObject("key_store_click_event", RequestClickEvent.class);
	}

	public static void saveStayTime(int position, int stayTime, String stockCode, String stockName){
		StayTime entry = new StayTime("");
		entry.setStayTime(stayTime);
		entry.setStockCode(stockCode);
		entry.setStockName(stockName);

		RequestStayTime requestStayTime =getStayTime();
		List<StayTime> items = null;
		if(requestStayTime == null){
			requestStayTime = new RequestStayTime();
			items = new ArrayList<>();
		}else {
			items = requestStayTime.getItems();
		}

		// Appends one entry per call. The stored list grows until the key is overwritten.
		items.add(entry);
		requestStayTime.setItems(items);
		SPUtil.putObject("key_store_stay_time", requestStayTime);
	}

	/**
	 * 股票停留时长保存
	 * @param position
	 * @param stayTime
	 */
	public static void recordStayTime(int position, int stayTime){
		saveStayTime(position, stayTime,null,null);
	}

	public static RequestStayTime getStayTime(){
		return SPUtil.getObject("key_store_stay_time", RequestStayTime.class);

	}

	private static Map<String, Long> stockTimeCache = null;

	/**
	 * 读取股票时间缓存
	 * @return
	 */
	public static Map<String, Long> getStockTimes(){
		// Reloaded from storage on every call. Edits to the returned map persist only through
		// saveStockTimes.
		stockTimeCache = SPUtil.getMapL("key_store_stock_time");
		if(stockTimeCache == null){
			stockTimeCache = new HashMap<>();
		}

		return stockTimeCache;
	}

	/**
	 * 存储股票时间缓存
	 * @param stockTimeCache
	 */
	public static void saveStockTimes(Map<String, Long> stockTimeCache){
		SPUtil.putObject("key_store_stock_time", stockTimeCache);
	}

	public static Map<String, String> clickEventParams;
	public static Map<String, String> stayTimeParams;

	/**
	 * Beacon点击事件统计
	 * @param eventName 事件名称
	 * @param mainTag 计数所用的标签
	 * @return 上报结果
	 */

	public static boolean logClickEvent(String eventName,String mainTag){
		// Counts are stored as decimal strings. Each call reads, increments and writes back, for
		// example "2" becomes "3". It then reports the whole map with every tag's count.
		clickEventParams = SPUtil.getMap("key_store_beacon_action_click_event");
		if(clickEventParams == null){
			clickEventParams = new HashMap<>();
		}
		if(clickEventParams.get(mainTag) == null){
			clickEventParams.put(mainTag, "1");
		}else {
			int countNum = Integer.parseInt(clickEventParams.get(mainTag));
			clickEventParams.put(mainTag,countNum+1+"");
		}
		SPUtil.putObject("key_store_beacon_action_click_event", clickEventParams);
		return UserAction.onUserAction(eventName,true,-1,-1,clickEventParams,true,true);

	}

	/**
	 * Beacon停留时长事件统计
	 * @param eventName
	 * @param mainTag
	 * @param times
	 * @return
	 */
	public static boolean logStayTime(String eventName, String mainTag, int times){
		stayTimeParams = SPUtil.getMap("key_store_beacon_action_stay_time");
		if(stayTimeParams == null){
			stayTimeParams = new HashMap<>();
		}
		// Overwrites the previous value for the tag instead of adding to it.
		stayTimeParams.put(mainTag, times+"");
		SPUtil.putObject("key_store_beacon_action_stay_time", stayTimeParams);
		return UserAction.onUserAction(eventName,true,-1,-1,stayTimeParams,true,true);

	}




	//////////////////////////////////////////////////////////////////////////////////////////////

	/*
	 * 以下用Umeng统计
	 * **/

	public static void resumeAnalytics(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void pauseAnalytics(Context context) {
		MobclickAgent.onPause(context);
	}

	/**
	 * 单个统计
	 * @param event
	 */
	public static void startPage(String event) {
		MobclickAgent.onPageStart(event);
	}

	public static void endPage(String event) {
		MobclickAgent.onPageEnd(event);
	}

	/**
	 * 一起统计
	 * @param context
	 * @param event
	 */
	public static void startPageWithResume(Context context, String event) {
		// Page start comes before resume; endPageWithPause reverses this, ending the page before
		// pausing.
		startPage(event);
		resumeAnalytics(context);
	}

	public static void endPageWithPause(Context context, String event) {
		endPage(event);
		pauseAnalytics(context);
	}




	//------------EVENT点击事件统计

	private static HashMap<String, String> eventParams = new HashMap<>();

	/**
	 * 统计计数
	 * @param event 要统计的点击事件名称
	 * @param desc 描述
	 */
	public static void reportEventInfo(String event, String desc) {
		// eventParams is one shared static map that is filled, sent and cleared. Calls must not
		// overlap.
		eventParams.put("info", desc);
		MobclickAgent.onEvent(AppEnvironment.getInstance().getContext(), event, eventParams);
		eventParams.clear();
	}


	/**
	 * 带参数统计事件
	 * @param event	要统计的事件名称
	 * @param params	键和值交替排列的参数
	 */
	public static void reportEventParams(String event, String... params) {
		try {
			// Arguments are read as key, value pairs. With an odd count, params[i + 1] throws on
			// the last key and is caught, so earlier pairs are still sent. Example: ("a", "1",
			// "b") sends {a=1}.
			for (int i = 0; i < params.length; i+=2) {
				eventParams.put(params[i], params[i + 1]);
			}

		} catch (Exception e) {

		}
		MobclickAgent.onEvent(AppEnvironment.getInstance().getContext(), event, eventParams);
		eventParams.clear();
	}

	public static void endTimedEvent(String event) {
		MobclickAgent.onEventEnd(AppEnvironment.getInstance().getContext(), event);

	}



}
