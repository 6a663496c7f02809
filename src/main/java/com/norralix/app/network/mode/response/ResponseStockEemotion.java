/*
 * Models the payload of a response that carries one ResponseStockEemotionItem under the field
 * data, next to whatever ResponseStatus supplies. The item holds scalar fields plus four series
 * objects, DataLatestHour, DataHours, DataDays and DataAccumToday, and each series keeps a list of
 * DataList rows. Every nested type is a non-static inner class, so each instance holds a hidden
 * reference to an enclosing ResponseStockEemotion, and code outside must create one as outer.new
 * DataList() and the like. All accessors store and return values unchanged, so a field never set
 * stays null for objects or zero for numbers.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseStockEemotion extends ResponseStatus implements Serializable {
    /**
     * The field is named data while its accessors are getItem and setItem, so code that reaches
     * the field by name must use data.
     */
    private ResponseStockEemotionItem data;

    public ResponseStockEemotionItem getItem() {
        return data;
    }

    public void setItem(ResponseStockEemotionItem data) {
        this.data = data;
    }
    /**
     * Because this class is inner and Serializable, Java serialization of an item also writes its
     * enclosing ResponseStockEemotion, which is why the outer class must be Serializable too; the
     * same holds for every nested type below.
     */
    public class ResponseStockEemotionItem implements Serializable {
        /**
         * area_code and wd_code are floats, so whole numbers above 16777216 can't all be held
         * exactly: 16777217 is stored as 16777216.0. In ResponseStockInfo, wd_code is a String
         * instead.
         */
        private float area_code;
        private String code;
        private String date_info;
        private String message;
        private int mood_hot;
        private int stock_type;
        private float wd_code;
        /**
         * The four series fields are independent of each other and stay null until set, so callers
         * must check each one before reaching into its data_list.
         */
        private DataLatestHour mood_latest_hour;
        private DataHours mood_hours;
        private DataDays mood_days;
        private DataAccumToday mood_accum_today;

        public DataAccumToday getMood_accum_today() {
            return mood_accum_today;
        }

        public void setMood_accum_today(DataAccumToday mood_accum_today) {
            this.mood_accum_today = mood_accum_today;
        }

        public DataDays getMood_days() {
            return mood_days;
        }

        public void setMood_days(DataDays mood_days) {
            this.mood_days = mood_days;
        }

        public DataHours getMood_hours() {
            return mood_hours;
        }

        public void setMood_hours(DataHours mood_hours) {
            this.mood_hours = mood_hours;
        }

        public DataLatestHour getMood_latest_hour() {
            return mood_latest_hour;
        }

        public void setMood_latest_hour(DataLatestHour mood_latest_hour) {
            this.mood_latest_hour = mood_latest_hour;
        }

        public float getArea_code() {
            return area_code;
        }

        public void setArea_code(float area_code) {
            this.area_code = area_code;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDate_info() {
            return date_info;
        }

        public void setDate_info(String date_info) {
            this.date_info = date_info;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getMood_hot() {
            return mood_hot;
        }

        public void setMood_hot(int mood_hot) {
            this.mood_hot = mood_hot;
        }

        public int getStock_type() {
            return stock_type;
        }

        public void setStock_type(int stock_type) {
            this.stock_type = stock_type;
        }

        public float getWd_code() {
            return wd_code;
        }

        public void setWd_code(float wd_code) {
            this.wd_code = wd_code;
        }

    }
    /**
     * DataLatestHour, DataDays and DataAccumToday share the same three fields, date_info,
     * date_title and data_list, but they are separate types, so one can't be passed where another
     * is expected.
     */
    public class DataLatestHour implements Serializable {
        private String date_info;
        private String date_title;
        private List<DataList> data_list;

        public String getDate_info() {
            return date_info;
        }

        public void setDate_info(String date_info) {
            this.date_info = date_info;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * object.
         */
        public List<DataList> getData_list() {
            return data_list;
        }

        public void setData_list(List<DataList> data_list) {
            this.data_list = data_list;
        }

        public String getDate_title() {
            return date_title;
        }

        public void setDate_title(String date_title) {
            this.date_title = date_title;
        }
    }
    /**
     * DataHours has title where the other series types have date_title, so code that handles
     * series generically must call getTitle here and getDate_title elsewhere.
     */
    public class DataHours implements Serializable {
        private String date_info;
        private List<DataList> data_list;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<DataList> getData_list() {
            return data_list;
        }

        public void setData_list(List<DataList> data_list) {
            this.data_list = data_list;
        }

        public String getDate_info() {
            return date_info;
        }

        public void setDate_info(String date_info) {
            this.date_info = date_info;
        }
    }
    public class DataDays implements Serializable {
        private String date_info;
        private String date_title;
        private List<DataList> data_list;

        public String getDate_info() {
            return date_info;
        }

        public void setDate_info(String date_info) {
            this.date_info = date_info;
        }

        public List<DataList> getData_list() {
            return data_list;
        }

        public void setData_list(List<DataList> data_list) {
            this.data_list = data_list;
        }

        public String getDate_title() {
            return date_title;
        }

        public void setDate_title(String date_title) {
            this.date_title = date_title;
        }
    }
    public class DataAccumToday implements Serializable {
        private String date_info;
        private String date_title;
        private List<DataList> data_list;

        public String getDate_info() {
            return date_info;
        }

        public void setDate_info(String date_info) {
            this.date_info = date_info;
        }

        public List<DataList> getData_list() {
            return data_list;
        }

        public void setData_list(List<DataList> data_list) {
            this.data_list = data_list;
        }

        public String getDate_title() {
            return date_title;
        }

        public void setDate_title(String date_title) {
            this.date_title = date_title;
        }
    }
    /**
     * One row of a series: the String tm and the five floats mb, ms, mf, mc and mw. An unset float
     * reads 0.0, so a zero can't be told apart from a value that was never set.
     */
    public class DataList implements Serializable {
        private String tm;
        private float mb;
        private float ms;
        private float mf;
        private float mc;
        private float mw;

        public String getTm() {
            return tm;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public float getMb() {
            return mb;
        }

        public void setMb(float mb) {
            this.mb = mb;
        }

        public float getMs() {
            return ms;
        }

        public void setMs(float ms) {
            this.ms = ms;
        }

        public float getMf() {
            return mf;
        }

        public void setMf(float mf) {
            this.mf = mf;
        }

        public float getMc() {
            return mc;
        }

        public void setMc(float mc) {
            this.mc = mc;
        }

        public float getMw() {
            return mw;
        }

        public void setMw(float mw) {
            this.mw = mw;
        }
    }
}
