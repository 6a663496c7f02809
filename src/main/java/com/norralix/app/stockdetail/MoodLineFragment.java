/*
 * Plots one stock's hourly mood as five coloured lines in an MPAndroidChart LineChart. onCreate
 * reads the stock code and name from the arguments. onCreateView binds the chart and labels, then
 * requests data from the same endpoint IndexPieFragment2 uses. MoodLineCallback fills the labels
 * and calls buildLineData and then styleChart, and onDestroyView cancels the pending request.
 */
package com.norralix.app.stockdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.norralix.app.R;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.model.StockGroup;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestIndexemotion;
import com.norralix.app.network.mode.response.ResponseStockEemotion;
import com.norralix.app.network.service.UserApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 分时图
 * A simple {@link Fragment} subclass.
 */
public class MoodLineFragment extends Fragment {

    private static final String ARG_STOCK_NAME = "param_stockname";
    private static final String ARG_CODE = "param_code";
    /**
     * Package-private so MoodLineCallback can write to these views directly.
     */
    LineChart chart;
    TextView stockNameView;
    TextView timeView;

    List<StockGroup> items = null;

    private StockGroup emptyStock;

    String stockName;
    private String stockCode;

    Call<ResponseStockEemotion> request;

    UserApiService userApi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View row = inflater.inflate(R.layout.fragment_line, container, false);
        chart = (LineChart) row.findViewById(R.id.LineChart_24hours);
        // An empty no-data text keeps the chart blank until the response arrives, or if building
        // it fails.
        chart.setNoDataText("");
        stockNameView = (TextView) row.findViewById(R.id.hours24);
        timeView = (TextView) row.findViewById(R.id.hours24_time);

        emptyStock = new StockGroup();
        items = new ArrayList<>();
        // The list is recreated with one empty StockGroup each time the view is created.
        items.add(emptyStock);

        requestData();
        return row;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is created in onCreateView, so it is present whenever the view exists;
        // cancelling it keeps a late reply from touching destroyed views.
        request.cancel();
    }

    private void requestData() {
        RequestIndexemotion requestIndexemotion = new RequestIndexemotion();
        requestIndexemotion.setIndexId(stockCode);
        // Calls the same service method as IndexPieFragment2; this fragment reads the mood_hours
        // part of the shared response type.
        request = ApiClient.getUserServiceAtUrl("https://data.market-feed.example/").getNorraLixByCode(stockCode);
        request.enqueue(new MoodLineCallback(MoodLineFragment.this));
    }

    /**
     * number must not exceed the list size, or get(i) throws. Each point gets an x label from
     * getTm and an entry at x-index i in all five series. For example, number 3 gives labels tm0
     * to tm2 and three entries per series at indexes 0, 1 and 2.
     */
    LineData buildLineData(int number, List<ResponseStockEemotion.DataList> list) {
        ArrayList<Entry> entry1;
        ArrayList<Entry> entry2;
        ArrayList<Entry> entry3;
        ArrayList<Entry> entry4;
        ArrayList<Entry> entry5;
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < number; i++) {
            String date = list.get(i).getTm();
            xVals.add(date);

        }
        entry1 = new ArrayList<>();
        entry2 = new ArrayList<>();
        entry3 = new ArrayList<>();
        entry4 = new ArrayList<>();
        entry5 = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            entry1.add(new Entry(list.get(i).getMc(), i));
            entry2.add(new Entry(list.get(i).getMw(), i));
            entry3.add(new Entry(list.get(i).getMb(), i));
            entry4.add(new Entry(list.get(i).getMf(), i));
            entry5.add(new Entry(list.get(i).getMs(), i));
        }
        LineDataSet set1 = new LineDataSet(entry1, "");
        LineDataSet set2 = new LineDataSet(entry2, "");
        LineDataSet set3 = new LineDataSet(entry3, "");
        LineDataSet set4 = new LineDataSet(entry4, "");
        LineDataSet set5 = new LineDataSet(entry5, "");
        // Each series shares the same styling and differs only in colour: mc yellow, mw blue, mb
        // red, mf the vote-description colour, ms green. Point values are hidden.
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
        set4.setColor(ColorConstants.VOTE_DESCRIPTION);
        set4.setCircleColor(ColorConstants.VOTE_DESCRIPTION);
        set4.setHighLightColor(ColorConstants.VOTE_DESCRIPTION);
        set4.setFillAlpha(65);
        set4.setFillColor(ColorConstants.VOTE_DESCRIPTION);
        set4.setDrawValues(false);

        set5.setLineWidth(1.75f);
        set5.setCircleSize(3f);
        set5.setColor(ColorConstants.PUBLIC_GREEN);
        set5.setCircleColor(ColorConstants.PUBLIC_GREEN);
        set5.setHighLightColor(ColorConstants.PUBLIC_GREEN);
        set5.setFillAlpha(65);
        set5.setFillColor(ColorConstants.PUBLIC_GREEN);
        set5.setDrawValues(false);

        // The order of the data sets in this list sets their order in the chart data and in the
        // legend.
        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
        sets.add(set1);
        sets.add(set2);
        sets.add(set3);
        sets.add(set4);
        sets.add(set5);

        LineData data = new LineData(xVals, sets);
        return data;
    }

    /**
     * 走势图样式
     *
     * @param chart Chart
     * @param data  ChartData
     */
    void styleChart(LineChart chart, LineData data) {
        TypedValue typedValue4 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.color_stockdetail_bg, typedValue4, true);

        TypedValue typedValue5 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.home_broad_text, typedValue5, true);

        chart.setDrawBorders(true);
        //chart 的描述文字
        chart.setDescription("");
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // With pinch zoom off, the x and y axes can be scaled separately.
        chart.setPinchZoom(false);
        chart.setGridBackgroundColor(getActivity().getResources().getColor(typedValue4.resourceId));
        chart.setDrawingCacheBackgroundColor(getActivity().getResources().getColor(typedValue5.resourceId));
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(getActivity().getResources().getColor(typedValue5.resourceId));
        //y轴字体 左右
        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        leftAxis.setTextColor(getActivity().getResources().getColor(typedValue5.resourceId));
        rightAxis.setTextColor(getActivity().getResources().getColor(typedValue5.resourceId));

        chart.setData(data);

        Legend l = chart.getLegend();  // 设置比例图标示，就是那个一组y的value的
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(8f);
        l.setTextColor(getActivity().getResources().getColor(typedValue5.resourceId));
        // Draws the lines in from left to right over 2.5 seconds.
        chart.animateX(2500);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userApi = ApiClient.getUserService();
        // Reads the arguments before onCreateView runs, so requestData has the code to send; with
        // no arguments both fields stay null.
        if (getArguments() != null) {
            stockCode = getArguments().getString(ARG_CODE);
            stockName = getArguments().getString(ARG_STOCK_NAME);

        }
    }
}
