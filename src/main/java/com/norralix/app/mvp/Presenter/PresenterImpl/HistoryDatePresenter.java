/*
 * Fetches history dates from a remote service and groups them by year and month for the view.
 * loadHistoryDates runs the request on the io scheduler and delivers the result on the main
 * thread, where HistoryDateSuccessConsumer calls groupHistoryDates. The caller keeps the returned
 * Disposable to stop the request.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import android.support.v4.util.ArrayMap;

import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.network.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HistoryDatePresenter {
    /**
     * Year -> month -> days, keyed by the substrings of yyyyMMdd. Cleared at the start of each
     * grouping, so repeated loads replace earlier results.
     */
    ArrayMap<String, ArrayMap<String, ArrayList<String>>> historyDates = new ArrayMap<>();
    private TaskDetailContract.GetHistoryDateView view;

    public HistoryDatePresenter(TaskDetailContract.GetHistoryDateView view) {
        this.view = view;
    }

    public Disposable loadHistoryDates() {
        return ApiClient.getUserServiceByUrl("https://data.quotes-app.example/stock/api/").getPopularityDateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistoryDateSuccessConsumer(this), new HistoryDateErrorConsumer(this));
    }

    // 按年、月对 yyyyMMdd 格式的日期分组
    final void groupHistoryDates(ArrayList<String> days) {
        historyDates.clear();
        // Walking the list from its end reverses the order within a month: days a, b, c of one
        // month become c, b, a.
        for (int i = days.size() - 1; i >= 0; i--) {
            String date = days.get(i);
            // Characters 0–3, 4–5 and 6–7 give year, month and day; an entry shorter than 8
            // characters makes substring throw StringIndexOutOfBoundsException.
            String year = date.substring(0, 4);
            String month = date.substring(4, 6);
            String day = date.substring(6, 8);
            ArrayMap<String, ArrayList<String>> months;
            if (historyDates.get(year) == null) {
                months = new ArrayMap<>();
            } else {
                months = historyDates.get(year);
            }
            ArrayList<String> monthDays;
            if (months.get(month) != null) {
                monthDays = months.get(month);
                monthDays.add(day);
            } else {
                monthDays = new ArrayList<>();
                monthDays.add(0, day);
                months.put(month, monthDays);
            }
            // Putting an existing year again stores the same map; the put matters for a year first
            // seen on this pass.
            historyDates.put(year, months);
        }
        if (!historyDates.isEmpty()) {
            view.showHistoryDates(historyDates);
        }
    }
}
