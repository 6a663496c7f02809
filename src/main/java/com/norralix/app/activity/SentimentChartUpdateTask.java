/*
 * Runs on the UI thread for SentimentChartFragment. It parses the stored response into the
 * fragment's dataList using the keys "data_days" and "line", then binds the first group to the
 * fragment's chart and labels.
 */
package com.norralix.app.activity;

import com.norralix.app.util.Utility;

class SentimentChartUpdateTask implements Runnable {

    final SentimentChartFragment fragment;

    SentimentChartUpdateTask(SentimentChartFragment fragment, String response) {
        this.fragment = fragment;
        this.content = response;
    }

    final String content;

    @Override
    public void run() {
        Utility.handleBankuaiResponse(fragment.dataList, content, "data_days", "line");
        fragment.bindSentiment(fragment.dataList.get(0), fragment.lineChart, fragment.hours24Text, fragment.hours24TimeText);
    }
}
