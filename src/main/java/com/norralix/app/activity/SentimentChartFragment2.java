/*
 * Draws a five-line chart from a sentiment response. onCreateView inflates the layout, finds the
 * chart and two labels, and seeds sentimentList with one empty StockGroup; handleResponse has
 * Utility.handleBankuaiResponse fill that list and binds its first element. bindSentiment sets the
 * title and time labels, then buildLineData turns each stock entry into one x label and five y
 * points, and setupChart configures and animates the chart. handleResponse depends on the views
 * and list from onCreateView, so it must not run before it.
 */
package com.norralix.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.norralix.app.R;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.model.StockGroup;
import com.norralix.app.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class SentimentChartFragment2 extends Fragment {

    private LineChart lineChart24Hours;
    private TextView hours24Label, hours24TimeLabel;
    /**
     * Null until onCreateView runs, then a list starting with currentSentiment; handleResponse
     * only ever draws element 0.
     */
    List<StockGroup> sentimentList = null;
    private StockGroup currentSentiment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout_ attributes on the root of fragment_line have no container to
        // apply to.
        View view = inflater.inflate(R.layout.fragment_line, null);

        lineChart24Hours = (LineChart) view.findViewById(R.id.LineChart_24hours);
        hours24Label = (TextView) view.findViewById(R.id.hours24);
        hours24TimeLabel = (TextView) view.findViewById(R.id.hours24_time);

        // The placeholder keeps sentimentList.get(0) in handleResponse in range as long as
        // handleBankuaiResponse leaves at least one element.
        currentSentiment = new StockGroup();

        sentimentList = new ArrayList<>();
        sentimentList.add(currentSentiment);

        return view;
    }

    public void handleResponse(String responseStr) {
        // TextUtils.isEmpty covers both null and empty, and either one leaves labels and chart
        // unchanged.
        if (!TextUtils.isEmpty(responseStr)) {
            // The list itself is passed along with two key strings; only element 0 is drawn
            // afterwards.
            Utility.handleBankuaiResponse(sentimentList, responseStr, "data_hours", "line");
            bindSentiment(sentimentList.get(0), lineChart24Hours, hours24Label, hours24TimeLabel);
        }
    }

    private void bindSentiment(StockGroup sentiment, LineChart lineChart, TextView label,
                               TextView timeLabel) {
        // A null element skips all binding, leaving labels and chart as they were.
        if (sentiment != null) {
            String titleStr = sentiment.getTitle();
            String time = sentiment.getValue();
            // String concatenation turns a null title into the text null rather than throwing.
            label.setText("晴川" + titleStr + "情绪指数");
            timeLabel.setText(time);
            // The number of chart points equals the size of the group's stock list.
            LineData data = buildLineData(sentiment.getStocks().size(), sentiment);
            setupChart(lineChart, data);
        }
    }

    private LineData buildLineData(int count, StockGroup sentiment) {
        // Stock name i becomes x label i, so it lines up with the point at x index i in every data
        // set.
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String xVal = sentiment.getStocks().get(i).getName();
            xValues.add(xVal);
        }

        ArrayList<Entry> yValues = new ArrayList<>();
        ArrayList<Entry> yValues2 = new ArrayList<>();
        ArrayList<Entry> yValues3 = new ArrayList<>();
        ArrayList<Entry> yValues4 = new ArrayList<>();
        ArrayList<Entry> yValues5 = new ArrayList<>();

        // Each getter value is parsed as a float with null read as 0, and a non-numeric string
        // throws NumberFormatException; a stock at i with getMainCapital 12.5 and getMainWeight
        // null adds (12.5, i) to the first set and (0, i) to the second.
        for (int i = 0; i < count; i++) {
            yValues.add(new Entry(Float.parseFloat(sentiment.getStocks().get(i).getMainCapital()==null?"0":sentiment.getStocks().get(i).getMainCapital()), i));
            yValues2.add(new Entry(Float.parseFloat(sentiment.getStocks().get(i).getMainWeight()==null?"0":sentiment.getStocks().get(i).getMainWeight()), i));
            yValues3.add(new Entry(Float.parseFloat(sentiment.getStocks().get(i).getMainBuy()==null?"0":sentiment.getStocks().get(i).getMainBuy()), i));
            yValues4.add(new Entry(Float.parseFloat(sentiment.getStocks().get(i).getMainFlow()==null?"0":sentiment.getStocks().get(i).getMainFlow()), i));
            yValues5.add(new Entry(Float.parseFloat(sentiment.getStocks().get(i).getMainShare()==null?"0":sentiment.getStocks().get(i).getMainShare()), i));
        }

        // One getter feeds each set in order: MainCapital, MainWeight, MainBuy, MainFlow,
        // MainShare.
        LineDataSet set1 = new LineDataSet(yValues, "变盘 ");
        LineDataSet set2 = new LineDataSet(yValues2, "观望 ");
        LineDataSet set3 = new LineDataSet(yValues3, "做多 ");
        LineDataSet set4 = new LineDataSet(yValues4, "套牢 ");
        LineDataSet set5 = new LineDataSet(yValues5, "看空 ");

        // All five sets share line width 1.75, circle size 3, fill alpha 65 and hidden value text;
        // only the color differs, used alike for line, circles, highlight and fill.
        set1.setLineWidth(1.75f);
        set1.setCircleSize(3f);
        set1.setColor(ColorConstants.PUBLIC_YELLOW);
        set1.setCircleColor(ColorConstants.PUBLIC_YELLOW);
        set1.setHighLightColor(ColorConstants.PUBLIC_YELLOW);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorConstants.PUBLIC_YELLOW);
        set1.setDrawValues(false);

        set2.setLineWidth(1.75f);
        set2.setCircleSize(3f);
        set2.setColor(ColorConstants.PUBLIC_BLUE);
        set2.setCircleColor(ColorConstants.PUBLIC_BLUE);
        set2.setHighLightColor(ColorConstants.PUBLIC_BLUE);
        set2.setFillAlpha(65);
        set2.setFillColor(ColorConstants.PUBLIC_BLUE);
        set2.setDrawValues(false);

        set3.setLineWidth(1.75f);
        set3.setCircleSize(3f);
        set3.setColor(ColorConstants.PUBLIC_RED);
        set3.setCircleColor(ColorConstants.PUBLIC_RED);
        set3.setHighLightColor(ColorConstants.PUBLIC_RED);
        set3.setFillAlpha(65);
        set3.setFillColor(ColorConstants.PUBLIC_RED);
        set3.setDrawValues(false);

        set4.setLineWidth(1.75f);
        set4.setCircleSize(3f);
        set4.setColor(ColorConstants.EMOTION_TAOLAO);
        set4.setCircleColor(ColorConstants.EMOTION_TAOLAO);
        set4.setHighLightColor(ColorConstants.EMOTION_TAOLAO);
        set4.setFillAlpha(65);
        set4.setFillColor(ColorConstants.EMOTION_TAOLAO);
        set4.setDrawValues(false);

        set5.setLineWidth(1.75f);
        set5.setCircleSize(3f);
        set5.setColor(ColorConstants.PUBLIC_GREEN);
        set5.setCircleColor(ColorConstants.PUBLIC_GREEN);
        set5.setHighLightColor(ColorConstants.PUBLIC_GREEN);
        set5.setFillAlpha(65);
        set5.setFillColor(ColorConstants.PUBLIC_GREEN);
        set5.setDrawValues(false);

        // The order added here is the index each set gets inside LineData.
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);
        dataSets.add(set4);
        dataSets.add(set5);

        // The x labels are paired with the sets here; each entry's x index points into xValues.
        LineData data = new LineData(xValues, dataSets);
        return data;
    }

    private void setupChart(LineChart lineChart, LineData lineData) {
        // Touch, drag and scale are on while pinch zoom is off, so the x and y axes scale
        // separately.
        lineChart.setDrawBorders(true);
        // An empty string removes the chart's default description text.
        lineChart.setDescription("");
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setData(lineData);

        Legend mLegend = lineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(8f);
        mLegend.setTextColor(Color.rgb(0, 0, 0));
        // animateX reveals the lines along the x axis over 2500 ms, redrawing the chart with the
        // new data as it goes.
        lineChart.animateX(2500);
    }


}
