/*
 * Supplies the market breadth chart and builds the calls for the index list, the breadth snapshots
 * and the prediction. Snapshots are cached through SPUtil under one key. getIndexBroadcast sends
 * the time of the last cached snapshot, or "" when there is none. buildLines merges each response
 * into that cache and turns it into five line series. getValidUpdateTime drops the cache when its
 * last point is from another day or earlier than 9:30, so each day starts empty.
 */
package com.norralix.app.mvp.Model;

import android.graphics.Color;

import com.norralix.app.data.NamedValue;
import com.norralix.app.data.ValueSeries;
import com.norralix.app.mvp.BaseMvp.BaseModel;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIndexList;
import com.norralix.app.network.mode.response.ResponseIndexbroadcastinfo;
import com.norralix.app.network.mode.response.ResponseWodePredict;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

public class IndexModel extends BaseModel {

    public static final String TYPE_LINE = "line";
    private final UserApiService dataApi = ApiClient.getUserServiceAtUrl("https://data.service.example/");
    private String lastUpdateTime = "";

    public IndexModel() {
    }

    public Call<ResponseIndexList> getIndexList() {
        return dataApi.getStockIndexList();
    }

    public Call<ResponseIndexbroadcastinfo> getIndexBroadcast() {
        // getValidUpdateTime runs first and may remove a stale cache before the request is built.
        return dataApi.getDapanLine(getValidUpdateTime());
    }

    /**
     * Returns the series up, down, hold, upstop, downstop in that order, built from cached points
     * that pass the time filter, and reports the newest passing point's counts to numCallBack.
     * Returns null for a null response, when nothing is cached or received, or when no point
     * passes the filter.
     */
    public List<ValueSeries> buildLines(ResponseIndexbroadcastinfo responseIndexbroadcastinfo, IndexNumCallBack numCallBack
    ) {
        List<ValueSeries> chart = null;
        if (responseIndexbroadcastinfo == null) return chart;
        ResponseIndexbroadcastinfo oldIndexbroadcastinfo = SPUtil.getObject("key_store_live_indexbroadcast",
                ResponseIndexbroadcastinfo.class);
        LinkedList<ResponseIndexbroadcastinfo.Indexbroadcast> oldData = oldIndexbroadcastinfo == null ? null : oldIndexbroadcastinfo.getData();
        LinkedList<ResponseIndexbroadcastinfo.Indexbroadcast> newData = responseIndexbroadcastinfo.getData();
        // With no cache the new list is taken as is. If the newest new point has the same time as
        // the newest cached one, only the last cached point is replaced. Otherwise the whole new
        // list is appended. Example: cached ..., 10:05 plus new [10:05] replaces the cached 10:05
        // entry, while new [10:06, 10:07] is appended.
        if (newData != null && !newData.isEmpty()) {
            if (oldData == null) {
                oldData = newData;
            } else if (!oldData.isEmpty() && newData.getLast().getUpdate_time().equals(oldData.getLast().getUpdate_time())) {
                if (!oldData.isEmpty() && newData.getLast().getUpdate_time().equals(oldData.getLast().getUpdate_time())) {
                    oldData.set(oldData.size() - 1, newData.getLast());
                }
            } else {
                oldData.addAll(newData);

            }
        }
        // The merged list replaces the response data and the whole response is cached, so the next
        // merge and getValidUpdateTime see it.
        if (oldData != null) {
            responseIndexbroadcastinfo.setData(oldData);
            SPUtil.putObject("key_store_live_indexbroadcast", responseIndexbroadcastinfo);
            List<ResponseIndexbroadcastinfo.Indexbroadcast> entries = new ArrayList<>();
            for (ResponseIndexbroadcastinfo.Indexbroadcast indexbroadcast : oldData) {
                String updateTime = indexbroadcast.getUpdate_time();
                try {
                    Date date = parseTime(updateTime);
                    // seconds since 9:30; keeps the morning session and the afternoon from 13:00 on
                    long pt = date.getHours() * 3600 + date.getMinutes() * 60 + date.getSeconds() - 9 * 3600 - 1800;
                    float v = pt;
                    // 120*60 = 7200 s is 11:30 and 3*3600+30*60 = 12600 s is 13:00. A 12:00 point
                    // (pt 9000) is dropped, while 11:30 (7200) and 13:00 (12600) are kept. A point
                    // before 9:30 gives a negative pt and is kept.
                    if (v <= (120 * 60) || v >= (3 * 3600 + 30 * 60)) {
                        entries.add(indexbroadcast);
                    }
                } catch (Exception ignored) {

                }
            }
            if (entries != null && entries.size() > 0) {
                List<NamedValue> upstopline = new ArrayList<>();
                List<NamedValue> upline = new ArrayList<>();
                List<NamedValue> holdline = new ArrayList<>();
                List<NamedValue> downline = new ArrayList<>();
                List<NamedValue> downstopline = new ArrayList<>();
                // The counts come from the last filtered point, so a dropped midday point does not
                // change them.
                numCallBack.onIndexNumbers(String.valueOf(entries.get(entries.size() - 1).getUp()),
                        String.valueOf(entries.get(entries.size() - 1).getDown())
                        , String.valueOf(entries.get(entries.size() - 1).getHold()),
                        String.valueOf(entries.get(entries.size() - 1).getUpstop()),
                        String.valueOf(entries.get(entries.size() - 1).getDownstop()));
                chart = new ArrayList<>();

                // Each series gets one point per filtered entry, labeled with its update time, so
                // all five have equal length.
                for (ResponseIndexbroadcastinfo.Indexbroadcast temp : entries) {
                    upstopline.add(new NamedValue(temp.getUpdate_time(), temp.getUpstop()));
                    upline.add(new NamedValue(temp.getUpdate_time(), temp.getUp()));
                    holdline.add(new NamedValue(temp.getUpdate_time(), temp.getHold()));
                    downline.add(new NamedValue(temp.getUpdate_time(), temp.getDown()));
                    downstopline.add(new NamedValue(temp.getUpdate_time(), temp.getDownstop()));
                }

                ValueSeries up = new ValueSeries();
                up.setSize(Color.parseColor("#ea5757"));
                up.setEntries(upline);
                chart.add(up);

                ValueSeries down = new ValueSeries();
                down.setSize(Color.parseColor("#30b26d"));
                down.setEntries(downline);
                chart.add(down);

                ValueSeries hold = new ValueSeries();
                hold.setSize(Color.parseColor("#AD9B86"));
                hold.setEntries(holdline);
                chart.add(hold);

                ValueSeries upStop = new ValueSeries();
                upStop.setSize(Color.parseColor("#F22C3F"));
                upStop.setEntries(upstopline);
                chart.add(upStop);

                ValueSeries downStop = new ValueSeries();
                downStop.setSize(Color.parseColor("#3EB55F"));
                downStop.setEntries(downstopline);
                chart.add(downStop);

            }
        }
        return chart;
    }

    public Call<ResponseWodePredict> getWodePredict() {
        return dataApi.getWodePredict();
    }

    private Date parseTime(String updateTime) throws Exception {
        // The pattern has no seconds, so getSeconds on the result is 0; bad input throws a
        // ParseException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(updateTime);
    }

    @Override
    public void release() {

    }

    /**
     * Returns the last cached snapshot time, or "" after removing a cache that is stale. The year,
     * month and day of month are compared with today.
     */
    public String getValidUpdateTime() {
        ResponseIndexbroadcastinfo localStored = SPUtil.getObject("key_store_live_indexbroadcast",
                ResponseIndexbroadcastinfo.class);
        if (localStored == null || localStored.getData() == null || localStored.getData().size() <= 0) {
            lastUpdateTime = "";
        } else {
            if (localStored.getData().size() > 0) {
                lastUpdateTime = localStored.getData().getLast().getUpdate_time();
                long pt = 0;
                try {
                    Date date = parseTime(lastUpdateTime);
                    // Same seconds-past-9:30 value as in buildLines; it stays 0 when parsing
                    // fails, which does not count as stale.
                    pt = date.getHours() * 3600 + date.getMinutes() * 60 + date.getSeconds() - 9 * 3600 - 1800;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Date date = TimeUtil.getStringToDate(TimeUtil.PATTERN6, lastUpdateTime);
                // Both keys use the zero-based month, so they match only on the same calendar
                // date. For 5 March of year Y, both sides give Y*10000+2*100+5.
                int localDay = (date.getYear() + 1900) * 10000 + date.getMonth() * 100 + date.getDate();
                Calendar now = Calendar.getInstance();
                int currentDay = now.get(Calendar.YEAR) * 10000 + now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
                //之前存储的只要有有一个不是今天，就说明过期了，应该清空数据
                if (localDay != currentDay || pt < 0) {
                    SPUtil.remove("key_store_live_indexbroadcast");
                    lastUpdateTime = "";
                }
            }
        }
        return lastUpdateTime;
    }

    /**
     * Receives the newest charted point's counts as strings, in the order up, down, hold, upstop,
     * downstop.
     */
    public interface IndexNumCallBack {
        void onIndexNumbers(String up, String down, String hold, String upstop, String downstop);
    }
}
