/*
 * Static helpers that turn server JSON strings into StockGroup, StockData, StockQuote and
 * ProfitRecord objects, or write them straight into TextView text and colours; the rest covers
 * screen capture, WeChat sharing, device queries and navigation. Each handle* method parses the
 * response once and passes the JSONObject, with a section key, to a generate* method. That method
 * fills a StockGroup's title, value and stock list in place, and catches its own JSONException, so
 * a missing section only leaves that group unfilled. The dial variant stores data_type, area_code,
 * message and wd_code in the group's code, rate, amount and percent slots, which showDialChart and
 * showMessageTip later read back. The Set* methods write into caller-supplied TextView arrays by
 * fixed index, so the arrays must match the positions and row counts the code assumes. One colour
 * rule runs throughout: a change containing "-" is dark green, exactly "0.00" is grey, and
 * anything else is red.
 */
package com.norralix.app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.activity.QuickloginActivity;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.constant.AppSettings;
import com.norralix.app.data.ProfitRecord;
import com.norralix.app.data.StockQuote;
import com.norralix.app.main.MainActivity;
import com.norralix.app.model.StockData;
import com.norralix.app.model.StockGroup;
import com.norralix.app.model.UserInfo;
import com.norralix.app.network.mode.response.WDChartsData;
import com.norralix.app.search.SearchActivity;
import com.norralix.app.storage.PreferenceStore;
import com.norralix.app.thirdplatform.pay.wechat.Util;
import com.norralix.app.view.DialChart06View;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls share no state beyond the views, lists and
 * groups the caller passes in.
 */
public class Utility {
	/**
	 * 解析和处理从服务器返回的JSON格式数据
	 */
	public static boolean handleDapanHomeResponse(
			StockGroup stock_wd, String response) {
		boolean flag = false;
		if (!TextUtils.isEmpty(response)) {
			try {

				JSONObject jsonObject = new JSONObject(response);
				// generatePieImage catches its own JSONException, so a missing dapan_hour_latest
				// section leaves stock_wd unchanged and never reaches the catch here; that catch
				// only sees a response that is not a JSON object.
				generatePieImage(stock_wd, jsonObject, "dapan_hour_latest");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// flag is set after the try block, so any non-empty response returns true even when it
			// is not valid JSON; only an empty or null response returns false.
			flag = true;
		}
		return flag;
	}

	/**
	 * Needs at least two groups: index 0 receives the pie rows from data_latest_hour and index 1
	 * the dial fields from data_indicate. A shorter list throws IndexOutOfBoundsException, which
	 * is not caught.
	 */
	public static boolean handleDapanOnehourResponse(
			List<StockGroup> wd_data_stocks, String response) {
		boolean flag = false;
		if (!TextUtils.isEmpty(response)) {
			try {

				JSONObject jsonObject = new JSONObject(response);
				generateStockPieImage(wd_data_stocks.get(0),
						jsonObject, "data_latest_hour");
				generateStockDialImage(wd_data_stocks.get(1),
						jsonObject, "data_indicate");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// As in handleDapanHomeResponse, true is returned for any non-empty response, whether
			// or not it parsed.
			flag = true;
		}
		return flag;
	}

	/**
	 * Fills only the first group, as a pie when chart_type is "pie" and as a line chart for any
	 * other value, reading the section named by url.
	 */
	public static boolean handleBankuaiResponse(
			List<StockGroup> wd_data_stocks, String response, String url,
			String chart_type) {
		boolean flag = false;
		if (!TextUtils.isEmpty(response)) {
			try {

				JSONObject jsonObject = new JSONObject(response);
				if (chart_type.equals("pie")) {
					generateStockPieImage(wd_data_stocks.get(0), jsonObject, url);
				} else {
					generateStockLineImage(wd_data_stocks.get(0), jsonObject,
							url);
				}
				// Here true means the response parsed as a JSON object; a missing section is still
				// absorbed inside the generate method, so true does not prove the group was
				// filled.
				flag = true;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * 解析和处理从服务器返回的JSON格式数据
	 */
	public static boolean handleStockAreaResponse(
			List<StockGroup> wd_data_stocks, String response,
			String stock_group) {
		// Section keys are built from the stock_group prefix. With prefix "sh", group 0 reads
		// sh_hours, 1 sh_hour_latest, 2 sh_hour_accum and 3 sh_days. These use the public
		// generators, which expect data_list to be an object keyed by name rather than an array.
		boolean flag = false;
		if (!TextUtils.isEmpty(response)) {
			try {

				JSONObject jsonObject = new JSONObject(response);
				generatePieImage(wd_data_stocks.get(1), jsonObject,
						stock_group + "_hour_latest");
				generatePieImage(wd_data_stocks.get(2), jsonObject,
						stock_group + "_hour_accum");
				generateLineImage(wd_data_stocks.get(0), jsonObject,
						stock_group + "_hours");
				generateLineImage(wd_data_stocks.get(3), jsonObject,
						stock_group + "_days");
				flag = true;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * 解析和处理从服务器返回的JSON格式数据
	 */

	public static boolean handleEveryBankuaiResponse(
			List<StockGroup> wd_data_stocks, String response) {
		// The list order does not follow the key order: index 3 gets the latest-hour pie, 1 the
		// accumulated-today pie, 0 the hourly line and 2 the daily line, so four groups are
		// required.
		boolean flag = false;
		if (!TextUtils.isEmpty(response)) {
			try {

				JSONObject jsonObject = new JSONObject(response);
				generateStockPieImage(wd_data_stocks.get(3),
						jsonObject, "data_latest_hour");
				generateStockPieImage(wd_data_stocks.get(1),
						jsonObject, "data_accum_today");
				generateStockLineImage(wd_data_stocks.get(0),
						jsonObject, "data_hours");
				generateStockLineImage(wd_data_stocks.get(2),
						jsonObject, "data_days");
				flag = true;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	public static boolean handleEveryStockResponse(
			List<StockGroup> wd_data_stocks, String response) {
		// Same group layout as handleDapanOnehourResponse, but true is returned only when the
		// response parses.
		boolean flag = false;
		if (!TextUtils.isEmpty(response)) {
			try {

				JSONObject jsonObject = new JSONObject(response);
				generateStockPieImage(wd_data_stocks.get(0),
						jsonObject, "data_latest_hour");
				generateStockDialImage(wd_data_stocks.get(1),
						jsonObject, "data_indicate");
				flag = true;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	public static boolean handleEveryStockDialResponse(
			List<StockGroup> wd_data_stocks, String response) {
		// Fills only group 0 with the dial fields; see generateStockDialImage for the StockGroup
		// slots that receive them.
		boolean flag = false;
		if (!TextUtils.isEmpty(response)) {
			try {

				JSONObject jsonObject = new JSONObject(response);
				generateStockDialImage(wd_data_stocks.get(0),
						jsonObject, "data_indicate");
				flag = true;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
	public static boolean handleEveryStockPieResponse(
			List<StockGroup> wd_data_stocks, String response) {
		// Fills only group 0 with the latest-hour pie rows.
		boolean flag = false;
		if (!TextUtils.isEmpty(response)) {
			try {

				JSONObject jsonObject = new JSONObject(response);
				generateStockPieImage(wd_data_stocks.get(0),
						jsonObject, "data_latest_hour");
				flag = true;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}


	/**
	 * Unlike generateStockPieImage, this takes the title from the top-level desc_text and builds
	 * the list even when data_list is empty, which replaces any earlier stocks with an empty list.
	 * Each row's keys tm, mc, mw, mb, mf and ms map to name, capital, weight, buy, flow and share.
	 */
	private static void generateStockLineImage(
			StockGroup stock_wd, JSONObject data_response, String key) {
		try {
			
			JSONObject jsonObject = data_response.getJSONObject(key);
			JSONArray jsonArray = jsonObject.getJSONArray("data_list");
			String date_info = jsonObject.getString("date_info");
			if (key == "data_hours") {
				stock_wd.setValue("过去24小时 " + date_info);
			}
			if (key == "data_days") {
				stock_wd.setValue("过去" + 15 + "天 " + date_info);
			}
			stock_wd.setTitle(data_response.getString("desc_text"));
			List<StockData> stockList = new ArrayList<StockData>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = (JSONObject) jsonArray.get(i);
				StockData stock = new StockData();
				stock.setName(jsonObj.getString("tm"));
				stock.setMainCapital(jsonObj.getString("mc"));
				stock.setMainWeight(jsonObj.getString("mw"));
				stock.setMainBuy(jsonObj.getString("mb"));
				stock.setMainFlow(jsonObj.getString("mf"));
				stock.setMainShare(jsonObj.getString("ms"));
				stockList.add(stock);
			}
			// setStocks runs only after every row has parsed. A bad row throws before this point,
			// so the group keeps its previous stock list while its value and title may already
			// have been overwritten.
			stock_wd.setStocks(stockList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the section's data_list array and returns before touching the group when it is empty,
	 * so whatever the group held before stays in place.
	 */
	private static void generateStockPieImage(
			StockGroup stock_wd, JSONObject data_response, String key) {
		try {
			JSONObject jsonObject = data_response.getJSONObject(key);
			JSONArray jsonArray = jsonObject.getJSONArray("data_list");
			if (jsonArray == null || jsonArray.length() == 0)
				return;
			String date_info = jsonObject.getString("date_info");
			List<StockData> stockList = new ArrayList<StockData>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = (JSONObject) jsonArray.get(i);
				StockData stock = new StockData();
				stock.setName(jsonObj.getString("tm"));
				stock.setMainCapital(jsonObj.getString("mc"));
				stock.setMainWeight(jsonObj.getString("mw"));
				stock.setMainBuy(jsonObj.getString("mb"));
				stock.setMainFlow(jsonObj.getString("mf"));
				stock.setMainShare(jsonObj.getString("ms"));
				stockList.add(stock);
			}
			if (key == "data_latest_hour") {
				stock_wd.setValue("最近一小时  " + date_info);
			}
			if (key == "data_accum_today") {
				stock_wd.setValue("今天累计  " + date_info);
			}

			// stock_name, stock_id and data_type come from the top level of the response, not from
			// the section, so every section in one response shares them.
			String stock_name = data_response.getString("stock_name");
			String stock_id = data_response.getString("stock_id");
			String data_type = data_response.getString("data_type");
			// A data_type of "2" shows the name alone; any other value shows the name, one space,
			// then the id.
			if (data_type.equals("2")) {
				stock_wd.setTitle(stock_name);
			} else {
				stock_wd.setTitle(stock_name + " " + stock_id);
			}
			stock_wd.setStocks(stockList);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the dial fields in StockGroup slots by position: code receives data_type, title
	 * receives name plus id, value receives date_info, rate receives area_code, amount receives
	 * message and percent receives wd_code. showDialChart and showMessageTip read these same
	 * slots, so the three methods must change together.
	 */
	private static void generateStockDialImage(
			StockGroup stock_wd, JSONObject data_response, String key) {

		try {
			JSONObject jsonObject = data_response.getJSONObject(key);
			String data_type = data_response.getString("data_type");
			String stock_name = data_response.getString("stock_name");
			String stock_id = data_response.getString("stock_id");
			String date_info = jsonObject.getString("date_info");
			String area_code = jsonObject.getString("area_code");
			String date_title = jsonObject.getString("date_title");
			String message = jsonObject.getString("message");
			String wd_code = jsonObject.getString("wd_code");
			// All getString calls run before the first setter, so any missing field leaves the
			// group entirely unchanged.
			stock_wd.setCode(data_type);
			stock_wd.setTitle(stock_name + " " + stock_id);
			stock_wd.setValue(date_info);
			stock_wd.setRate(area_code);
			stock_wd.setAmount(message);
			stock_wd.setPercent(wd_code);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Here data_list is an object whose keys are stock names and whose values are objects with
	 * fields "0" to "4". Each key becomes the StockData name, and fields 0 to 4 fill capital,
	 * weight, buy, flow and share in that order.
	 */
	public static void generatePieImage(StockGroup stock_wd,
			JSONObject data_response, String key) {

		try {
			JSONObject jsonObject = data_response.getJSONObject(key);
			JSONObject jsonObjects = jsonObject.getJSONObject("data_list");
			JSONArray stockNames = jsonObjects.names();
			String date_info = jsonObject.getString("date_info");
			// Value and title are written before the rows are parsed, so a bad row leaves the new
			// labels beside the old stock list.
			stock_wd.setValue(date_info);
			stock_wd.setTitle(jsonObject.getString("desc_text"));
			JSONObject jsonObj;
			StockData stock;
			List<StockData> stockList = new ArrayList<StockData>();
			for (int i = 0; i < stockNames.length(); i++) {
				jsonObj = jsonObjects.getJSONObject((String) stockNames.get(i));
				stock = new StockData();
				stock.setName((String) stockNames.get(i));
				stock.setMainCapital(jsonObj.getString("0"));
				stock.setMainWeight(jsonObj.getString("1"));
				stock.setMainBuy(jsonObj.getString("2"));
				stock.setMainFlow(jsonObj.getString("3"));
				stock.setMainShare(jsonObj.getString("4"));
				stockList.add(stock);
			}
			stock_wd.setStocks(stockList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses exactly as generatePieImage does; keep the two in step when the data_list layout
	 * changes.
	 */
	@SuppressLint("NewApi")
	public static void generateLineImage(StockGroup stock_wd,
			JSONObject data_response, String key) {

		try {

			JSONObject jsonObject = data_response.getJSONObject(key);
			JSONObject jsonObjects = jsonObject.getJSONObject("data_list");
			JSONArray stockNames = jsonObjects.names();
			String date_info = jsonObject.getString("date_info");
			stock_wd.setValue(date_info);
			stock_wd.setTitle(jsonObject.getString("desc_text"));
			JSONObject jsonObj;
			StockData stock;
			List<StockData> stockList = new ArrayList<StockData>();
			for (int i = 0; i < stockNames.length(); i++) {
				jsonObj = jsonObjects.getJSONObject((String) stockNames.get(i));
				stock = new StockData();
				stock.setName((String) stockNames.get(i));
				stock.setMainCapital(jsonObj.getString("0"));
				stock.setMainWeight(jsonObj.getString("1"));
				stock.setMainBuy(jsonObj.getString("2"));
				stock.setMainFlow(jsonObj.getString("3"));
				stock.setMainShare(jsonObj.getString("4"));
				stockList.add(stock);
			}
			stock_wd.setStocks(stockList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析和处理服务器返回的股票列表数据
	 */
	public static boolean handleStockList(List<String> datas, String response) {
		// The response must be a JSON array of objects with code, name and initials. Each object
		// becomes one display string joined by a fixed run of spaces. Entries are appended without
		// clearing datas, and rows added before a failing row stay in the list when false is
		// returned.
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject();
				JSONArray allStocks = new JSONArray(response);
				for (int i = 0; i < allStocks.length(); i++) {
					jsonObject = (JSONObject) allStocks.get(i);
					datas.add(jsonObject.getString("code") + "            "
							+ jsonObject.getString("name") + "            "
							+ jsonObject.getString("initials"));
				}

				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 解析和处理服务器返回的板块列表数据
	 */
	public static boolean handleBoardList(
			ArrayList<HashMap<String, Object>> datas, String response) {
		// datas is cleared before the status check, so a status of "101" returns false with an
		// empty list rather than the old rows.
		if (!TextUtils.isEmpty(response)) {
			try {
				if (!datas.isEmpty()) {
					datas.clear();
				}
				JSONObject jsonObject = new JSONObject(response);
				String status = jsonObject.getString("status");
				if (status.equals("101")) {
					return false;
				}
				JSONArray allStocks = jsonObject.getJSONArray("data_list");

				for (int j = 0; j < allStocks.length(); j++) {
					// Each row becomes a map with keys code, name, price, range and wd, taken from
					// stock_id, stock_name, data_trade, data_percent and wd_code; any reader of
					// datas must use these key names.
					HashMap<String, Object> map = new HashMap<String, Object>();
					JSONObject row = (JSONObject) allStocks.get(j);
					String code = row.getString("stock_id");
					String name = row.getString("stock_name");
					String latest_price = row.getString("data_trade");
					String change_range = row.getString("data_percent");
					String wd = row.getString("wd_code");
					map.put("code", code);
					map.put("name", name);
					map.put("price", latest_price);
					map.put("range", change_range);
					map.put("wd", wd);
					datas.add(map);

				}

				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 解析和处理从服务器获取的Json格式板块数据的更新时间
	 */
	public static void SetBoardListtime(String response, TextView board_time) {

		// For an empty response, or one without update_time, nothing is written, so board_time
		// keeps its previous text.
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				String update_time = jsonObject.getString("update_time");
				board_time.setText("更新时间： " + update_time);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解析和处理从服务器获取的Json格式日线KTO数据
	 */
	public static void setDayKtoStock(String response,
			List<StockQuote> ticDatas) {

		// Appends one StockQuote per element of data_hist.data_list to ticDatas without clearing
		// it. The numeric fields go through Double.valueOf, whose NumberFormatException is not a
		// JSONException and propagates to the caller.
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				JSONObject data_hist = jsonObject.getJSONObject("data_hist");
				JSONArray data_array = data_hist.getJSONArray("data_list");
				for (int i = 0; i < data_array.length(); i++) {

					JSONObject row = (JSONObject) data_array.get(i);
					String data_low = row.getString("data_low");
					String data_change = row.getString("data_change");
					String data_high = row.getString("data_high");
					String data_amplitude = row
							.getString("data_amplitude");
					String data_settle = row.getString("data_settle");
					String data_open = row.getString("data_open");
					String data_amount = row.getString("data_amount");
					String data_percent = row.getString("data_percent");
					String data_close = row.getString("data_close");
					String data_toratio = row.getString("data_toratio");
					String data_volume = row.getString("data_volume");
					// Drops the final character of data_volume, so a seven-character value keeps
					// its first six; an empty value throws StringIndexOutOfBoundsException.
					data_volume = data_volume.substring(0, data_volume.length() - 1);
					String update_time = row.getString("update_time");
					String data_wd = row.getString("data_wd");
					String data_area = row.getString("data_area");
					String data_rtimes_stock = row
							.getString("data_rtimes_stock");
					String data_rtimes_ohave = row
							.getString("data_rtimes_ohave");
					String data_rtimes_mixed = row
							.getString("data_rtimes_mixed");
					String data_kwd = row.getString("data_kwd");
					// Argument order matters: open, high, low and close as doubles; then change,
					// percent, amount, volume, toratio, amplitude and settle as strings; then
					// update_time, data_wd, data_area and the four remaining doubles.
					ticDatas.add(new StockQuote(Double.valueOf(data_open),
							Double.valueOf(data_high),
							Double.valueOf(data_low), Double
									.valueOf(data_close), data_change,
							data_percent, data_amount, data_volume,
							data_toratio, data_amplitude, data_settle,
							update_time, Double.valueOf(data_wd), data_area,
							Double.valueOf(data_rtimes_stock), Double
									.valueOf(data_rtimes_ohave), Double
									.valueOf(data_rtimes_mixed), Double
									.valueOf(data_kwd)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Walks dayKtos from last to first, so the result is in reverse input order. A null or empty
	 * input gives an empty list, never null.
	 */
	public static List<ProfitRecord> getDayKtoWD(List<WDChartsData> dayKtos) {
		List<ProfitRecord> profitRecords = new ArrayList<ProfitRecord>();
		if (dayKtos == null || dayKtos.size() == 0)
			return profitRecords;
		for (int i = dayKtos.size() - 1; i >= 0; i--) {
			WDChartsData chartsData = dayKtos.get(i);
			// Each of the eight fields is normalised the same way. If it contains "+", the first
			// and last characters are cut; otherwise only the last one is cut. For example,
			// "+1.25%" gives "1.25" and "-0.40%" gives "-0.40". An empty field throws
			// StringIndexOutOfBoundsException.
			String data_day_compared = chartsData.getData_day_compared();
			if (data_day_compared.contains("+")) {
				data_day_compared = data_day_compared.substring(1,
						data_day_compared.length() - 1);
			} else {
				data_day_compared = data_day_compared.substring(0,
						data_day_compared.length() - 1);
			}
			String data_day_stock = chartsData.getData_day_stock();
			if (data_day_stock.contains("+")) {
				data_day_stock = data_day_stock.substring(1,
						data_day_stock.length() - 1);
			} else {
				data_day_stock = data_day_stock.substring(0,
						data_day_stock.length() - 1);
			}
			String data_day_ohave = chartsData.getData_day_ohave();
			if (data_day_ohave.contains("+")) {
				data_day_ohave = data_day_ohave.substring(1,
						data_day_ohave.length() - 1);
			} else {
				data_day_ohave = data_day_ohave.substring(0,
						data_day_ohave.length() - 1);
			}
			String data_day_mixed = chartsData.getData_day_mixed();
			if (data_day_mixed.contains("+")) {
				data_day_mixed = data_day_mixed.substring(1,
						data_day_mixed.length() - 1);
			} else {
				data_day_mixed = data_day_mixed.substring(0,
						data_day_mixed.length() - 1);
			}
			String data_acc_compared = chartsData.getData_acc_compared();
			if (data_acc_compared.contains("+")) {
				data_acc_compared = data_acc_compared.substring(1,
						data_acc_compared.length() - 1);
			} else {
				data_acc_compared = data_acc_compared.substring(0,
						data_acc_compared.length() - 1);
			}
			String data_acc_stock = chartsData.getData_acc_stock();
			if (data_acc_stock.contains("+")) {
				data_acc_stock = data_acc_stock.substring(1,
						data_acc_stock.length() - 1);
			} else {
				data_acc_stock = data_acc_stock.substring(0,
						data_acc_stock.length() - 1);
			}
			String data_acc_ohave = chartsData.getData_acc_ohave();
			if (data_acc_ohave.contains("+")) {
				data_acc_ohave = data_acc_ohave.substring(1,
						data_acc_ohave.length() - 1);
			} else {
				data_acc_ohave = data_acc_ohave.substring(0,
						data_acc_ohave.length() - 1);
			}
			String data_acc_mixed = chartsData.getData_acc_mixed();
			if (data_acc_mixed.contains("+")) {
				data_acc_mixed = data_acc_mixed.substring(1,
						data_acc_mixed.length() - 1);
			} else {
				data_acc_mixed = data_acc_mixed.substring(0,
						data_acc_mixed.length() - 1);
			}
			String update_time = chartsData.getUpdate_time();
			// Double.valueOf throws NumberFormatException on any leftover non-numeric text;
			// nothing here catches it.
			profitRecords.add(new ProfitRecord(Double.valueOf(data_day_compared),
					Double.valueOf(data_day_stock), Double
							.valueOf(data_day_ohave), Double
							.valueOf(data_day_mixed), Double
							.valueOf(data_acc_compared), Double
							.valueOf(data_acc_stock), Double
							.valueOf(data_acc_ohave), Double
							.valueOf(data_acc_mixed), update_time));

		}
		return profitRecords;
	}

	/**
	 * 解析和处理从服务器获取的Json格式盘中分时实时数据
	 */
	public static void SetRealtimedataTostock(String response, TextView[] texts) {

		// texts is filled by position from the strings array below: 0 trade, 1 change, 2 percent,
		// 3 update time, 4 high, 5 open, 6 toratio, 7 volume, 8 low, 9 settle, 10 amplitude and 11
		// amount. The loop runs to texts.length, so the array may hold at most twelve views, and
		// the colouring below needs at least nine.
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				JSONObject realData = jsonObject.getJSONObject("data_real");

				String status = realData.getString("status");
				String data_low = realData.getString("data_low");
				String data_change = realData.getString("data_change");
				String data_high = realData.getString("data_high");
				String data_amplitude = realData.getString("data_amplitude");
				String data_trade = realData.getString("data_trade");
				String data_open = realData.getString("data_open");
				String data_amount = realData.getString("data_amount");
				String data_percent = realData.getString("data_percent");
				String data_settle = realData.getString("data_settle");
				String data_toratio = realData.getString("data_toratio");
				String data_volume = realData.getString("data_volume");
				String update_time = realData.getString("update_time");

				String data_high_text = "高: " + data_high;
				// The "\n\r" pair puts the time on its own line under the label.
				String update_time_text = "更新时间\n\r" + update_time;
				String data_open_text = "开: " + data_open;
				String data_toratio_text = "换: " + data_toratio;
				String data_volume_text = "量: " + data_volume;
				String data_low_text = "低: " + data_low;
				String data_settle_text = "昨: " + data_settle;
				String data_amplitude_text = "振: " + data_amplitude;
				String data_amount_text = "额: " + data_amount;

				String[] strings = { data_trade, data_change, data_percent,
						update_time_text, data_high_text, data_open_text,
						data_toratio_text, data_volume_text, data_low_text,
						data_settle_text, data_amplitude_text,
						data_amount_text, };

				for (int i = 0; i < texts.length; i++) {
					texts[i].setText(strings[i]);
				}
				// A status of "101" replaces the trade text with 停牌 and blanks change and percent.
				// The colouring block below is then skipped, so those views keep whatever colour
				// they last had.
				if (status.equals("101")) {
					texts[0].setText("停牌");
					texts[1].setText("");
					texts[2].setText("");

				}
				if (!status.equals("101")) {
					// A change containing "-" is dark green, exactly "0.00" is grey, and anything
					// else is red, including "0.0" or "+0.00".
					if (data_change.contains("-")) {
						texts[0].setTextColor(Color.rgb(0, 100, 0));
						texts[1].setTextColor(Color.rgb(0, 100, 0));
						texts[2].setTextColor(Color.rgb(0, 100, 0));
					} else if (data_change.equals("0.00")) {
						texts[0].setTextColor(Color.rgb(105, 105, 105));
						texts[1].setTextColor(Color.rgb(105, 105, 105));
						texts[2].setTextColor(Color.rgb(105, 105, 105));
					} else {
						texts[0].setTextColor(Color.rgb(255, 0, 0));
						texts[1].setTextColor(Color.rgb(255, 0, 0));
						texts[2].setTextColor(Color.rgb(255, 0, 0));
					}
					// The settle price is the reference for high, low and open. Float.parseFloat
					// throws NumberFormatException on non-numeric text, which is not caught here.
					float settle = Float.parseFloat(data_settle);
					float high = Float.parseFloat(data_high);
					float low = Float.parseFloat(data_low);
					float open = Float.parseFloat(data_open);
					Spannable hightext = new SpannableString(data_high_text);
					int highlength = data_high.length();

					if (high - settle > 0) {
						ForegroundColorSpan span = new ForegroundColorSpan(
								Color.rgb(255, 0, 0));
						// The span starts at 3 because the prefix "高: " is three characters long,
						// so it covers exactly the number: with data_high "12.50" it spans
						// characters 3 to 8. A high equal to settle takes neither branch, and the
						// plain text from the loop above stays.
						hightext.setSpan(span, 3, highlength + 3,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						texts[4].setText(hightext);
					} else if (high - settle < 0) {
						ForegroundColorSpan span = new ForegroundColorSpan(
								Color.rgb(0, 100, 0));
						hightext.setSpan(span, 3, highlength + 3,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						texts[4].setText(hightext);
					}
					Spannable lowtext = new SpannableString(data_low_text);
					int lowlength = data_low.length();
					// The low price at index 8 follows the same rule: red above settle, green
					// below it, uncoloured when equal.
					if (low - settle > 0) {
						ForegroundColorSpan span = new ForegroundColorSpan(
								Color.rgb(255, 0, 0));
						lowtext.setSpan(span, 3, lowlength + 3,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						texts[8].setText(lowtext);
					} else if (low - settle < 0) {
						ForegroundColorSpan span = new ForegroundColorSpan(
								Color.rgb(0, 100, 0));
						lowtext.setSpan(span, 3, lowlength + 3,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						texts[8].setText(lowtext);
					}

					Spannable opentext = new SpannableString(data_open_text);
					int openlength = data_open.length();
					// The open price at index 5 is coloured against settle in the same way.
					if (open - settle > 0) {
						ForegroundColorSpan span = new ForegroundColorSpan(
								Color.rgb(255, 0, 0));
						opentext.setSpan(span, 3, openlength + 3,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						texts[5].setText(opentext);
					} else if (open - settle < 0) {
						ForegroundColorSpan span = new ForegroundColorSpan(
								Color.rgb(0, 100, 0));
						opentext.setSpan(span, 3, openlength + 3,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

						texts[5].setText(opentext);
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解析和处理从服务器获取的今日指标和更新时间
	 */
	public static void SetIndexandTime(String response, TextView[] views,
			String kind, TextView update_time) {

		// The prefix depends on kind: "morning" gives a publish-time label, "ghostlist" a
		// statistics-range label and any other value an update-time label.
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				String str_update_time = jsonObject.getString("update_time");
				if (kind.equals("morning") || kind.equals("morning")) {
					update_time.setText("发布时间： " + str_update_time);
				} else if (kind.equals("ghostlist")) {
					update_time.setText("统计区间： " + str_update_time);
				} else {
					update_time.setText("更新时间： " + str_update_time);
				}
				update_time.setTextSize(16.0f);
				update_time.setGravity(Gravity.CENTER);
				// views is indexed by row, so it needs at least as many TextViews as data_index
				// has rows; extra views are left untouched.
				JSONArray indexList = jsonObject.getJSONArray("data_index");
				for (int j = 0; j < indexList.length(); j++) {
					HashMap<String, Object> map = new HashMap<String, Object>();

					JSONObject row = (JSONObject) indexList.get(j);

					String name = row.getString("stock_name");
					String change_close = row.getString("data_trade");
					String change_rate = row.getString("data_change");
					String change_range = row.getString("data_percent");
					if (change_rate.contains("-")) {

						views[j].setBackgroundColor(Color.rgb(0, 100, 0));
					} else if (change_rate.equals("0.00")) {
						views[j].setBackgroundColor(Color.rgb(105, 105, 105));
					} else {
						views[j].setBackgroundColor(Color.rgb(255, 0, 0));
					}
					String string = name + "\n\r" + change_close + "\n\r"
							+ change_rate + " " + change_range;
					// start1 and end1 bracket the trade value, so only that value is enlarged 1.5
					// times and bolded. For a four-character name and trade "3000.12", start1 is 6
					// and end1 is 13.
					int start1 = (name + "\n\r").length();
					int end1 = (name + "\n\r" + change_close).length();
					Spannable spain = new SpannableString(string);
					spain.setSpan(new RelativeSizeSpan(1.5f), start1, end1,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spain.setSpan(new StyleSpan(Typeface.BOLD), start1, end1,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					views[j].setText(spain);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解析并获取各项指标
	 */
	public static void SetWDIndex(String response, TextView[] index_text,
			TextView[] wd_view, TextView update_time) {

		// First renders the index rows into index_text as SetIndexandTime does, then renders the
		// data_latest returns into exactly three wd_view entries, each with a fixed background
		// colour.
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				JSONArray indexList = jsonObject.getJSONArray("data_index");

				for (int j = 0; j < indexList.length(); j++) {
					JSONObject row = (JSONObject) indexList.get(j);

					String name = row.getString("stock_name");
					String change_close = row.getString("data_trade");
					String change_rate = row.getString("data_change");
					String change_range = row.getString("data_percent");

					if (change_rate.contains("-")) {

						index_text[j].setBackgroundColor(Color.rgb(0, 100, 0));
					} else if (change_rate.equals("0.00")) {
						index_text[j]
								.setBackgroundColor(Color.rgb(105, 105, 105));
					} else {
						index_text[j].setBackgroundColor(Color.rgb(255, 0, 0));
					}
					String string = name + "\n\r" + change_close + "\n\r"
							+ change_rate + " " + change_range;
					int start1 = (name + "\n\r").length();
					int end1 = (name + "\n\r" + change_close).length();
					Spannable spain = new SpannableString(string);
					spain.setSpan(new RelativeSizeSpan(1.5f), start1, end1,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spain.setSpan(new StyleSpan(Typeface.BOLD), start1, end1,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					index_text[j].setText(spain);

				}
				// 处理最新收益率数据
				JSONObject latest = jsonObject
						.getJSONObject("data_latest");
				String data_day_stock = latest
						.getString("data_day_stock");
				String data_acc_stock = latest
						.getString("data_acc_stock");
				String data_day_ohave = latest
						.getString("data_day_ohave");
				String data_acc_ohave = latest
						.getString("data_acc_ohave");
				String data_day_mixed = latest
						.getString("data_day_mixed");
				String data_acc_mixed = latest
						.getString("data_acc_mixed");
				// A date_flag of "1" labels the day figure 今日; any other value labels it 上期.
				String date_flag = latest.getString("date_flag");
				String date_info = latest.getString("date_info");
				wd_view[0].setBackgroundColor(Color.rgb(255, 0, 0));
				wd_view[1].setBackgroundColor(Color.rgb(0, 100, 0));
				wd_view[2].setBackgroundColor(Color.rgb(205, 133, 0));

				String stock_day_shoufa;
				if (date_flag.equals("1")) {
					stock_day_shoufa = "今日: ";
				} else {

					stock_day_shoufa = "上期: ";
				}
				String wd_stock_shouyi = "多头收益率" + "\n\r" + stock_day_shoufa
						+ data_day_stock + "\n\r" + "累计: " + data_acc_stock;
				Spannable spain_stock_ocf = new SpannableString(wd_stock_shouyi);
				// All three titles are five characters long, which is why the length of "多头收益率"
				// also serves as the span end for the other two; a title of a different length
				// would need its own end.
				spain_stock_ocf.setSpan(new RelativeSizeSpan(1.3f), 0, ("多头收益率")
						.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spain_stock_ocf.setSpan(new StyleSpan(Typeface.BOLD), 0,
						("多头收益率").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				String wd_ohave_shouyi = "融券收益率" + "\n\r" + stock_day_shoufa
						+ data_day_ohave + "\n\r" + "累计: " + data_acc_ohave;
				Spannable spain_ohave_ocf = new SpannableString(
						wd_ohave_shouyi);
				spain_ohave_ocf.setSpan(new RelativeSizeSpan(1.3f), 0,
						("多头收益率").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spain_ohave_ocf.setSpan(new StyleSpan(Typeface.BOLD), 0,
						("多头收益率").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				String wd_mixed_shouyi = "综合收益率" + "\n\r" + stock_day_shoufa
						+ data_day_mixed + "\n\r" + "累计: " + data_acc_mixed;
				Spannable spain_mixed_ocf = new SpannableString(
						wd_mixed_shouyi);
				spain_mixed_ocf.setSpan(new RelativeSizeSpan(1.3f), 0,
						("多头收益率").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spain_mixed_ocf.setSpan(new StyleSpan(Typeface.BOLD), 0,
						("多头收益率").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// This line shows data_latest's date_info, not a top-level update_time as
				// SetIndexandTime does.
				update_time.setText("发布时间： " + date_info);
				update_time.setTextSize(16.0f);
				update_time.setGravity(Gravity.CENTER);
				wd_view[0].setText(spain_stock_ocf);
				wd_view[1].setText(spain_ohave_ocf);
				wd_view[2].setText(spain_mixed_ocf);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads back the amount and percent slots that generateStockDialImage filled with message and
	 * wd_code. The message is shown unless it is "no text" or empty; in those cases the previous
	 * text stays.
	 */
	public static void showMessageTip(StockGroup wd_data_stocks,
			TextView message_text, RelativeLayout message_bro,
			LinearLayout tips_back) {
		if (message_text != null) {
			String message = wd_data_stocks.getAmount();
			if (!message.equals("no text") && !"".equals(message)) {

				message_text.setText(message);

			}
		}
		if (message_bro != null) {
			String percent = wd_data_stocks.getPercent();
			// wd_code values 1 to 5 each pick one colour for the background, the tips panel and
			// the message text, and any other number gets the same colour as 5. A non-numeric
			// value throws NumberFormatException from Integer.parseInt.
			switch (Integer.parseInt(percent)) {
			case 1:
				message_bro.setBackgroundColor(Color.rgb(0, 0, 128));
				tips_back.setBackgroundColor(Color.rgb(0, 0, 128));
				message_text.setTextColor(Color.rgb(0, 0, 128));

				break;
			case 2:
				message_bro.setBackgroundColor(Color.rgb(0, 139, 0));
				tips_back.setBackgroundColor(Color.rgb(0, 139, 0));
				message_text.setTextColor(Color.rgb(0, 139, 0));

				break;
			case 3:
				message_bro.setBackgroundColor(Color.rgb(205, 133, 0));
				tips_back.setBackgroundColor(Color.rgb(205, 133, 0));
				message_text.setTextColor(Color.rgb(205, 133, 0));

				break;
			case 4:
				message_bro.setBackgroundColor(Color.rgb(255, 0, 0));
				tips_back.setBackgroundColor(Color.rgb(255, 0, 0));
				message_text.setTextColor(Color.rgb(255, 0, 0));

				break;
			case 5:
				message_bro.setBackgroundColor(Color.rgb(28, 28, 28));
				tips_back.setBackgroundColor(Color.rgb(28, 28, 28));
				message_text.setTextColor(Color.rgb(28, 28, 28));

				break;
			default:
				message_bro.setBackgroundColor(Color.rgb(28, 28, 28));
				tips_back.setBackgroundColor(Color.rgb(28, 28, 28));
				message_text.setTextColor(Color.rgb(28, 28, 28));

				break;
			}

		}
	}

	public static void showDialChart(StockGroup wd_data_stocks,
			DialChart06View dialChart, TextView stock_name, TextView stock_time,
			TextView message_text) {
		// degree starts at 90, and area_code 1 to 4 lowers it to 10, 30, 50 or 70. The dial
		// receives degree divided by 100, so area 3 gives 0.5 and any other area gives 0.9.
		int degree = 90;
		String name = wd_data_stocks.getValue();
		String code = wd_data_stocks.getCode();
		if (message_text != null) {
			String message = wd_data_stocks.getAmount();
			if (!message.equals("no text") && !"".equals(message)) {

				message_text.setText(message);

			}
		}
		// code holds data_type: "2" shows the market-wide title, and anything else puts the value
		// slot's text before the per-stock title.
		if (code.equals("2")) {
			stock_name.setText("沃德股市综合气象");
		} else {
			stock_name.setText(name + "  沃德个股气象");
		}
		String update_time = wd_data_stocks.getAmount();
		stock_time.setText("播报时间  " + update_time);
		String area_code = wd_data_stocks.getRate();
		switch (Integer.parseInt(area_code)) {
		case 1:
			degree = 10;

			break;
		case 2:
			degree = 30;

			break;
		case 3:
			degree = 50;

			break;
		case 4:
			degree = 70;

			break;

		default:
			break;
		}
		dialChart.setCurrentStatus(degree / 100f);
		dialChart.invalidate();
	}

	/**
	 * Writes the bitmap as PNG, a lossless format, so the quality 100 has no effect. An existing
	 * file of the same name is overwritten: createNewFile just returns false, and the stream then
	 * truncates the file.
	 */
	public static void saveBitmap(Bitmap bitmap, String fileName) throws IOException {
		String path = Environment.getExternalStorageDirectory() + "/";
		String path1;
		path1 = path + "download/";
		// The file is <external storage>/download/<fileName>.png. The download directory must already
		// exist, because createNewFile does not create parent directories and throws IOException
		// otherwise.
		File myCaptureFile = new File(path1 + fileName + ".png");

		myCaptureFile.createNewFile();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(myCaptureFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		try {
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取本地手机mac地址
	 */
	public static String getLocalMacAddress(Context context) {
		// Returns the address string reported by the current Wi-Fi connection, or the literal
		// "0000" when the platform reports none.
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String macAddress = info.getMacAddress();
		if (macAddress == null) {
			macAddress = "0000";
		}
		return macAddress;
	}

	/**
	 * name is a file name under the external download directory, the same place saveBitmap writes
	 * to, so it must include the ".png" suffix. A missing file only shows a toast; either way
	 * mBottomDialog is dismissed at the end.
	 */
	public static void sendWeixinImageShareRequest(Context context, IWXAPI api, String name, boolean flag, final AlertDialog mBottomDialog) {

		String str = Environment.getExternalStorageDirectory() + "/download/";
		String path = str + name;
		File file = new File(path);
		if (!file.exists()) {
			Toast.makeText(context, "文件不存在 " + "path = " + path, Toast.LENGTH_LONG)
					.show();
		} else {

			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(path);

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			Bitmap bmp = BitmapFactory.decodeFile(path);
			// The thumbnail is scaled to 60 by 100 pixels whatever the source aspect ratio, and
			// the full-size bitmap is recycled once the thumbnail exists. flag true posts to the
			// timeline scene, and false to a single chat session.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 60, 100, true);
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			req.scene = flag ? SendMessageToWX.Req.WXSceneTimeline
					: SendMessageToWX.Req.WXSceneSession;
			// sendReq's boolean result is only logged, so a refused send is not reported to the
			// user.
			boolean sent = api.sendReq(req);
			Log.e("", sent + "----------------");
		}
		mBottomDialog.dismiss();
	}

	public static void sendWeixinURLShareRequest(Context context, IWXAPI api,
			boolean flag) {
		// Shares a fixed download page, with the app drawable scaled to 120 by 120 as its
		// thumbnail; flag picks timeline or session as in the image variant.
		String url = "https://www.sample-app.example/download";
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "沃德™股市气象站APP下载";
		msg.description = "勤看沃德股市情绪指数，早知市场人心动态变化！祝您股市大发！";

		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.wodestock);
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = flag ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		boolean sent = api.sendReq(req);
		Log.e("", sent + "----------------");

	}

	/**
	 * createWXAPI and registerApp are given the same app id, and the returned api is the one the
	 * share methods above expect.
	 */
	public static IWXAPI regToWx(Context mContext) {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		IWXAPI api = WXAPIFactory.createWXAPI(mContext,
				"YOUR_WECHAT_APP_ID", true);
		// 将该app注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
		return api;
	}

	/**
	 * Transaction ids are the type followed by the current millisecond count, such as "img" plus
	 * the millis; a null type yields the bare count.
	 */
	public static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * Looks the package up by a fixed name and widens the integer versionCode to float; it returns
	 * 0.0 when the lookup fails.
	 */
	public static float getVersionCode(Context cx) {
		PackageInfo pInfo = null;
		float versionCode = 0.0f;
		try {
			pInfo = cx.getPackageManager().getPackageInfo("com.norralix.app", 0);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Logged in means a stored UserInfo whose status is exactly 100; a missing record counts as
	 * logged out.
	 */
	public static boolean isLogin(Context context) {
		UserInfo userInfo = PreferenceStore.getUserInfo(context);
		return null != userInfo && userInfo.getStatus() == 100;
	}

	public static Intent getSearchIntent(Context context) {
		Intent intent = new Intent(context.getApplicationContext(), SearchActivity.class);
		return intent;
	}

	/**
	 * Opens QuickloginActivity with the pagename extra set to "register".
	 */
	public static void goLogin(Context context, View from) {
		Intent intent = new Intent();
		intent.putExtra("pagename", "register");
		intent.setClass(context, QuickloginActivity.class);
		context.startActivity(intent);
	}

	public static void goHome(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MainActivity.class);
		context.startActivity(intent);
	}

	public static void goPage(Context context, String url, String title) {
		WebNormalActivity.start(context, url, title);
	}

	/**
	 * Renders the index rows exactly as SetIndexandTime does, without touching a time view.
	 * update_time is still read first, so a response without it aborts before any row is drawn.
	 */
	public static void SetIndexand(String response, TextView[] stockindex_text) {
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				String update_time_str = jsonObject.getString("update_time");

				JSONArray indexList = jsonObject.getJSONArray("data_index");
				for (int j = 0; j < indexList.length(); j++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					JSONObject row = (JSONObject) indexList.get(j);
					String name = row.getString("stock_name");
					String change_close = row.getString("data_trade");
					String change_rate = row.getString("data_change");
					String change_range = row.getString("data_percent");

					if (change_rate.contains("-")) {

						stockindex_text[j].setBackgroundColor(Color.rgb(0, 100,
								0));
					} else if (change_rate.equals("0.00")) {

						stockindex_text[j].setBackgroundColor(Color.rgb(105,
								105, 105));
					} else {
						stockindex_text[j].setBackgroundColor(Color.rgb(255, 0,
								0));
					}

					String string = name + "\n\r" + change_close + "\n\r"
							+ change_rate + " " + change_range;
					int start1 = (name + "\n\r").length();
					int end1 = (name + "\n\r" + change_close).length();
					Spannable spain = new SpannableString(string);
					spain.setSpan(new RelativeSizeSpan(1.5f), start1, end1,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spain.setSpan(new StyleSpan(Typeface.BOLD), start1, end1,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					stockindex_text[j].setText(spain);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	//获取当前屏幕的截图
	public static String getScreenName(Activity mContext) {
		// Captures the window's decor view through its drawing cache and saves it with saveBitmap
		// as mainscreen.png in the download directory. The returned name has no suffix, and it is
		// returned even when saving failed.
		View view = mContext.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap b = view.getDrawingCache(true);
		try {
			Utility.saveBitmap(b, "mainscreen");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The cache is destroyed only after saveBitmap has finished compressing it, because the
		// cached bitmap belongs to the view.
		view.destroyDrawingCache();
		return "mainscreen";

	}
	/**
	 * Returns the telephony device id, or null when there is none; both branches pass the value
	 * through unchanged.
	 */
	public static String getPhoneId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		if (imei == null) {
			return null;
		} else {
			return imei;
		}
	}
	/**
	 * Formats the default display size as width*height, for example "1080*1920".
	 */
	public static String getScreenPixels(Activity mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static String getAndroidVersion(Context mContext) {
		return "android" + android.os.Build.VERSION.RELEASE;
	}

	public static String getPhoneName(Context mContext) {
		return android.os.Build.MODEL;
	}

	/**
	 * Builds a report with one field per line. Each line starts with "\n", so the result begins
	 * with a newline, and the same text is also logged through Logger.
	 */
	public static String getPhoneInfo(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		StringBuilder device = new StringBuilder();

		device.append("\n设备Id(IMEI) = " + tm.getDeviceId());
		device.append("\n手机型号：" + Build.MODEL);
		device.append("\n系统名称：" + Build.DISPLAY);
		device.append("\n设备名称：" + Build.DEVICE);
		device.append("\n硬件：" + Build.HARDWARE);
		device.append("\nhost：" + Build.HOST);
		device.append("\nID：" + Build.ID);
		device.append("\n手机7：" + Build.TAGS);
		device.append("\n手机8：" + Build.TIME);
		device.append("\n手机9：" + Build.TYPE);
		device.append("\n手机10：" + Build.USER);

		device.append("\n手机11：" + android.os.Build.VERSION.CODENAME);
		device.append("\nandroid版本：" + android.os.Build.VERSION.RELEASE);
		device.append("\nandroidApi版本：" + android.os.Build.VERSION.SDK_INT);
		device.append("\n手机14：1");

		device.append("\nNetworkType = " + tm.getNetworkType());
		device.append("\nPhoneType = " + tm.getPhoneType());
		Logger.i("info:" + device.toString());
		return device.toString();
	}

	/**
	 * Unlike getScreenName, this copies the cached bitmap with createBitmap before
	 * destroyDrawingCache, so the returned bitmap outlives the cache; it returns null when the
	 * view gives no cache.
	 */
	public static Bitmap getScreen(Activity mContext) {
		View view = mContext.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap cache = view.getDrawingCache(true);
		Bitmap b = cache == null ? null : Bitmap.createBitmap(cache);

		view.destroyDrawingCache();
		return b;

	}

    /**
     * Spins 0 to 360 degrees about the view's centre, 500 ms per turn. A repeat count of 100 means
     * 101 turns, about 50.5 seconds, unless the animation is cancelled.
     */
    public static RotateAnimation getRotateAnimation() {
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate.setRepeatCount(100);
        rotate.setDuration(500);
        rotate.setRepeatMode(Animation.RESTART);

        return rotate;
    }

    /**
     * Returns the pixel height that getMetrics reports for the default display.
     */
    public static int getScreenHight(Activity mContext){
    	DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
    }
	public static int getScreenWidth(Activity mContext){
    	DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
    }
    /**
     * 将dp转换为与之相等的px
     */
    public static int dp2px(Context cx, float dpValue) {
        // Scales by the physical horizontal dpi rather than by density: xdpi 320 and 10 dp give
        // 320 / 160 * 10 = 20 px, rounded with Math.round. The result can differ from dip2px on
        // the same device.
        float scale = cx.getResources().getDisplayMetrics().xdpi;
        return Math.round(scale / 160 * dpValue);
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before truncating rounds to nearest: density 2.75 and 10 dp give 27.5 + 0.5,
        // truncated to 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // Context overload of getScreenWidth; it goes through WINDOW_SERVICE, so any Context
        // works. A call with an Activity argument, as in getScreenBitmapPath, resolves to the
        // Activity overload instead.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        return width;
    }


	/**
	 * 获取AndroidManifest.xml中的元数据数据
	 * @return 元数据数据
	 */
	public static String getApplicationMetadata(String key) {
		// Returns null when the lookup throws, for example when metaData itself is null. A key
		// that is absent from existing metaData gives the four-letter string "null" from
		// String.valueOf.
		String value = null;
		try {
			AppEnvironment appEnvironment = AppEnvironment.getInstance();
			ApplicationInfo appInfo = appEnvironment.getContext().getPackageManager().getApplicationInfo(
                    appEnvironment.getContext().getPackageName(), PackageManager.GET_META_DATA);
			value = String.valueOf(appInfo.metaData.get(key));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}


    /**
     * 获取渠道号
     *
     * @param context
     * @return channel_packages
     * 	           渠道号
     */
    public static String getChannel(Context context) {
        return AppSettings.getChannel(context);
    }

    /**
     * 获取渠道号
     *
     * @param context
     * @return channelId
     * 	           渠道号
     */
    public static int getChannelId(Context context) {
        return AppSettings.getChannelId(context);
    }

    /**
     * Appends a code image below the screenshot and saves the result. A qrcode.png in SDUtil's
     * picture directory is scaled to the screen width: a 360-pixel-wide image on a 1080-pixel
     * screen is scaled by 3.0. If that file is absent or fails to decode, the bundled
     * share_erweima drawable is used at its own size.
     */
    public static String getScreenBitmapPath(Bitmap screenshot, String fileName, Activity activity) throws IOException {
		File temp = new File(SDUtil.getPicUrl(), "qrcode.png");
		Bitmap erWeiMa = null;
		if (temp.exists()) {
			FileInputStream fis = new FileInputStream(temp);
			try {
				erWeiMa = BitmapFactory.decodeStream(fis);
			} finally {
				// Closing in finally keeps the stream from staying open when decoding throws.
				fis.close();
			}
		}
		if (erWeiMa != null){
			int w0 = erWeiMa.getWidth();
			int h0 = erWeiMa.getHeight();
			float scale = (float)Utility.getScreenWidth(activity) / (float)erWeiMa.getWidth();
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			erWeiMa = Bitmap.createBitmap(erWeiMa, 0, 0, w0, h0, matrix, true);
		}else {
			erWeiMa = BitmapFactory.decodeResource(AppEnvironment.getInstance().getResources2(), R.drawable.share_erweima);
		}
		Bitmap saveImage = add2Bitmap(screenshot, erWeiMa);
		// Written as <pic dir>/<fileName>.png. Only the combined bitmap is recycled; screenshot and the
		// code image are not.
		File file = new File(SDUtil.getPicUrl(), fileName + ".png");
		FileOutputStream fos = new FileOutputStream(file);
		// Quality 80 is passed, but PNG output is lossless, so the setting does not change the
		// pixels.
		saveImage.compress(Bitmap.CompressFormat.PNG, 80, fos);
		fos.flush();
		fos.close();
		saveImage.recycle();
		return file.getAbsolutePath();
	}

	/**
	 * Stacks second under first on a white canvas as wide as the wider image and as tall as both
	 * together. A 1080x1920 screenshot and a 540x540 code give 1080x2460, with the code drawn at x
	 * = 540 - 270 = 270, y = 1920. RGB_565 keeps no alpha, and when second is wider than first its
	 * x offset goes negative and it is clipped on the left.
	 */
	private static Bitmap add2Bitmap(Bitmap first, Bitmap second) {
		int width = Math.max(first.getWidth(), second.getWidth());
		int height = first.getHeight() + second.getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(result);
		canvas.drawColor(Color.rgb(255, 255, 255));
		canvas.drawBitmap(first, 0, 0, null);
		canvas.drawBitmap(second, first.getWidth()/2 - second.getWidth()/2, first.getHeight(), null);
		return result;
	}

	// 应用安装检查
	public static boolean isAppInstalled(Context context, String packageName) {
		// Lists every installed package and checks for an exact name match; a null package list
		// gives false.
		List<PackageInfo> pinfo = context.getPackageManager()
				.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);
	}

	/**
	 * Only opens the system uninstall screen through ACTION_DELETE with a package: URI; the user
	 * confirms there, and no result comes back to this method.
	 */
	public static void uninstallApp(Context context, String packageName) {
		Uri packageURI = Uri.parse("package:" + packageName);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		context.startActivity(uninstallIntent);
	}
}
