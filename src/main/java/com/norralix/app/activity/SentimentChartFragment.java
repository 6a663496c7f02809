/*
 * Shows a sentiment line chart for one StockGroup, with a title and a value label. onCreateView
 * finds the chart and the two labels and seeds dataList with one empty StockGroup. loadSentiment
 * then hands the raw response to SentimentChartUpdateTask on the UI thread, which parses it into
 * dataList and calls bindSentiment with the first group. bindSentiment turns the group's stocks
 * into five series, one per stock metric, over a shared x axis of stock names, then configures and
 * animates the chart.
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

import java.util.ArrayList;
import java.util.List;

public class SentimentChartFragment extends Fragment {

    LineChart lineChart;
    TextView hours24Text;
    TextView hours24TimeText;
    private StockGroup currentData;
    /**
     * Holds the group that SentimentChartUpdateTask fills and binds; it stays null until
     * onCreateView runs, so loadSentiment must not be called before the view exists.
     */
    List<StockGroup> dataList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_line, container, false);
        lineChart = (LineChart) rootView.findViewById(R.id.LineChart_24hours);
        hours24Text = (TextView) rootView.findViewById(R.id.hours24);
        hours24TimeText = (TextView) rootView.findViewById(R.id.hours24_time);
        // The single empty group at index 0 is what the update task reads back with get(0) after
        // parsing.
        currentData = new StockGroup();
        dataList = new ArrayList<>();
        dataList.add(currentData);
        return rootView;
    }

    public void loadSentiment(final String response) {
        // A null or empty response is dropped with no UI change; getActivity() is dereferenced, so
        // the fragment must be attached when this is called.
        if (!TextUtils.isEmpty(response)) {
            getActivity().runOnUiThread(new SentimentChartUpdateTask(this, response));
        }
    }

    /**
     * A null group leaves the chart and labels as they were.
     */
    final void bindSentiment(StockGroup group, LineChart lineChart, TextView bankText, TextView timeText) {
        if (group != null) {
            String title = group.getTitle();
            String value = group.getValue();

            bankText.setText("远航" + title + "情绪指数");
            timeText.setText(value);

            int stockSize = group.getStocks().size();
            LineData data = buildLineData(stockSize, group);
            setupChart(lineChart, data);
        }
    }

    /**
     * Each stock contributes one x label and one point to every series, with x index i matching
     * label i; three stocks give labels 0 to 2 and five series of three points each.
     */
    private LineData buildLineData(int stockSize, StockGroup group) {
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < stockSize; i++) {
            xValues.add(group.getStocks().get(i).getName());
        }
        ArrayList<Entry> yValues0 = new ArrayList<>();
        ArrayList<Entry> yValues = new ArrayList<>();
        ArrayList<Entry> yValues1 = new ArrayList<>();
        ArrayList<Entry> yValues2 = new ArrayList<>();
        ArrayList<Entry> yValues3 = new ArrayList<>();
        for (int i = 0; i < stockSize; i++) {
            // Each metric is a string parsed with Float.parseFloat, so a non-numeric value throws
            // NumberFormatException and stops the whole binding.
            float val0 = Float.parseFloat(group.getStocks().get(i).getMainCapital());
            yValues0.add(new Entry(val0, i));

            float val = Float.parseFloat(group.getStocks().get(i).getMainWeight());
            yValues.add(new Entry(val, i));

            float val1 = Float.parseFloat(group.getStocks().get(i).getMainBuy());
            yValues1.add(new Entry(val1, i));

            float val2 = Float.parseFloat(group.getStocks().get(i).getMainFlow());
            yValues2.add(new Entry(val2, i));

            float val3 = Float.parseFloat(group.getStocks().get(i).getMainShare());
            yValues3.add(new Entry(val3, i));
        }

        // Series order, which is also legend order: mainCapital, mainWeight, mainBuy, mainFlow,
        // mainShare.
        LineDataSet set0 = new LineDataSet(yValues0, "变盘 ");
        LineDataSet set = new LineDataSet(yValues, "观望 ");
        LineDataSet set2 = new LineDataSet(yValues1, "做多 ");
        LineDataSet set3 = new LineDataSet(yValues2, "套牢 ");
        LineDataSet set4 = new LineDataSet(yValues3, "看空 ");

        // All five series share the same styling and differ only in colour: line width 1.75,
        // circle size 3, fill alpha 65 of 255, value labels hidden.
        set0.setLineWidth(1.75f);
        set0.setCircleSize(3f);
        set0.setColor(ColorConstants.PUBLIC_YELLOW);
        set0.setCircleColor(ColorConstants.PUBLIC_YELLOW);
        set0.setHighLightColor(ColorConstants.PUBLIC_YELLOW);
        set0.setFillAlpha(65);
        set0.setFillColor(ColorConstants.PUBLIC_YELLOW);
        set0.setDrawValues(false);

        set.setLineWidth(1.75f);
        set.setCircleSize(3f);
        set.setColor(ColorConstants.PUBLIC_BLUE);
        set.setCircleColor(ColorConstants.PUBLIC_BLUE);
        set.setHighLightColor(ColorConstants.PUBLIC_BLUE);
        set.setFillAlpha(65);
        set.setFillColor(ColorConstants.PUBLIC_BLUE);
        set.setDrawValues(false);

        set2.setLineWidth(1.75f);
        set2.setCircleSize(3f);
        set2.setColor(ColorConstants.PUBLIC_RED);
        set2.setCircleColor(ColorConstants.PUBLIC_RED);
        set2.setHighLightColor(ColorConstants.PUBLIC_RED);
        set2.setFillAlpha(65);
        set2.setFillColor(ColorConstants.PUBLIC_RED);
        set2.setDrawValues(false);

        set3.setLineWidth(1.75f);
        set3.setCircleSize(3f);
        set3.setColor(ColorConstants.EMOTION_TAOLAO);
        set3.setCircleColor(ColorConstants.EMOTION_TAOLAO);
        set3.setHighLightColor(ColorConstants.EMOTION_TAOLAO);
        set3.setFillAlpha(65);
        set3.setFillColor(ColorConstants.EMOTION_TAOLAO);
        set3.setDrawValues(false);

        set4.setLineWidth(1.75f);
        set4.setCircleSize(3f);
        set4.setColor(ColorConstants.PUBLIC_GREEN);
        set4.setCircleColor(ColorConstants.PUBLIC_GREEN);
        set4.setHighLightColor(ColorConstants.PUBLIC_GREEN);
        set4.setFillAlpha(65);
        set4.setFillColor(ColorConstants.PUBLIC_GREEN);
        set4.setDrawValues(false);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set0);
        dataSets.add(set);
        dataSets.add(set2);
        dataSets.add(set3);
        dataSets.add(set4);

        // Combines the x labels with the data sets; the chart plots point i against label i.
        LineData data = new LineData(xValues, dataSets);
        return data;
    }

    /**
     * The chart is bordered, touchable, draggable and scalable, with an empty description; pinch
     * zoom is off, so the two axes scale separately.
     */
    private void setupChart(LineChart lineChart, LineData data) {
        lineChart.setDrawBorders(true);
        lineChart.setDescription("");
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setData(data);

        //获取此图表的图例
        Legend mLegend = lineChart.getLegend();
        //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        mLegend.setForm(Legend.LegendForm.SQUARE);
        mLegend.setFormSize(8);
        mLegend.setTextColor(Color.rgb(0, 0, 0));

        // Points are revealed along the x axis over 2500 ms each time data is bound.
        lineChart.animateX(2500);
    }
}
