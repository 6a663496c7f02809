/*
 * Shows a stock's multi-day mood readings as a five-line chart. onCreate reads the code and name
 * from the arguments, then onCreateView binds the chart and two labels and starts the request.
 * Because onCreate runs first, the code is already set when loadHours uses it. The reply goes to
 * IndexLineCallback, which writes the label fields directly and calls back into buildLineData and
 * applyLineStyle through their package-private access, while the pending call is held in a field
 * so onDestroyView can cancel it.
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

public class IndexLineFragment extends Fragment {
    private static final String ARG_CODE = "param_code";
    private static final String ARG_STOCK_NAME = "param_stockname";

    private String stockCode;
    /**
     * Chart, labels and stock name are package-private because IndexLineCallback reads and writes
     * them directly.
     */
    LineChart chart;
    TextView hoursText;
    TextView hoursTimeText;
    UserApiService api;
    Call<ResponseStockEemotion> call;
    String stockName;
    /**
     * A one-element list wrapping an empty StockGroup; both are created fresh in each
     * onCreateView.
     */
    List<StockGroup> states = null;
    private StockGroup state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_line, container, false);
        chart = (LineChart) v.findViewById(R.id.LineChart_24hours);
        // An empty no-data text keeps the chart blank instead of showing the library's default
        // message while the request is in flight.
        chart.setNoDataText("");
        hoursText = (TextView) v.findViewById(R.id.hours24);
        hoursTimeText = (TextView) v.findViewById(R.id.hours24_time);
        state = new StockGroup();
        states = new ArrayList<>();
        states.add(state);
        loadHours();
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request stored by loadHours, tying its lifetime to this view.
        call.cancel();


    }

    /**
     * Each run creates a new call and replaces the stored one, so onDestroyView can only cancel
     * the latest request.
     */
    private void loadHours() {
        RequestIndexemotion requestIndexemotion = new RequestIndexemotion();
        requestIndexemotion.setIndexId(stockCode);

        Call<ResponseStockEemotion> call = ApiClient.getUserServiceAtUrl("https://data.moodindex.example/").getNorraLixByCode(stockCode);
        this.call = call;
        call.enqueue(new IndexLineCallback(this));
    }


    /**
     * Turns the response list into five line series over shared x labels. Each element's tm value
     * becomes the x label at its index, and its mc, mw, mb, mf and ms values become that index's
     * point in series 0 to 4. For count 3, xDatas is [tm0, tm1, tm2] and each series holds entries
     * at x indices 0, 1 and 2. A count larger than the list size makes get throw
     * IndexOutOfBoundsException.
     */
    LineData buildLineData(int count, List<ResponseStockEemotion.DataList> share_list) {

        ArrayList<String> xDatas = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xDatas.add(share_list.get(i).getTm());
        }
        ArrayList<Entry> valsc = new ArrayList<Entry>();
        ArrayList<Entry> valsc1 = new ArrayList<Entry>();
        ArrayList<Entry> valsc2 = new ArrayList<Entry>();
        ArrayList<Entry> valsc3 = new ArrayList<Entry>();
        ArrayList<Entry> valsc4 = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            // In this Entry constructor the first argument is the y value and the second the x
            // index, matching the label at position i.
            valsc.add(new Entry(share_list.get(i).getMc(), i));
            valsc1.add(new Entry(share_list.get(i).getMw(), i));
            valsc2.add(new Entry(share_list.get(i).getMb(), i));
            valsc3.add(new Entry(share_list.get(i).getMf(), i));
            valsc4.add(new Entry(share_list.get(i).getMs(), i));
        }

        LineDataSet lineDataSet = new LineDataSet(valsc, "");
        LineDataSet lineDataSet1 = new LineDataSet(valsc1, "");
        LineDataSet lineDataSet2 = new LineDataSet(valsc2, "");
        LineDataSet lineDataSet3 = new LineDataSet(valsc3, "");
        LineDataSet lineDataSet4 = new LineDataSet(valsc4, "");


        // All five series share width, circle size, fill alpha and hidden values; with every label
        // empty, only color tells them apart.
        lineDataSet.setLineWidth(1.75f); // 线宽
        lineDataSet.setCircleSize(3f);// 显示的圆形大小
        lineDataSet.setColor(ColorConstants.PUBLIC_YELLOW);// 显示颜色
        lineDataSet.setCircleColor(ColorConstants.PUBLIC_YELLOW);// 圆形的颜色
        lineDataSet.setHighLightColor(ColorConstants.PUBLIC_YELLOW); // 高亮的线的颜色
        // Fill alpha is on a 0 to 255 scale, so 65 is about a quarter opaque.
        lineDataSet.setFillAlpha(65);
        lineDataSet.setFillColor(ColorConstants.PUBLIC_YELLOW);
        lineDataSet.setDrawValues(false);


        lineDataSet1.setLineWidth(1.75f); // 线宽
        lineDataSet1.setCircleSize(3f);// 显示的圆形大小
        lineDataSet1.setColor(ColorConstants.PUBLIC_BLUE);// 显示颜色
        lineDataSet1.setCircleColor(ColorConstants.PUBLIC_BLUE);// 圆形的颜色
        lineDataSet1.setHighLightColor(ColorConstants.PUBLIC_BLUE); // 高亮的线的颜色
        lineDataSet1.setFillAlpha(65);
        lineDataSet1.setFillColor(ColorConstants.PUBLIC_BLUE);
        lineDataSet1.setDrawValues(false);

        lineDataSet2.setLineWidth(1.75f); // 线宽
        lineDataSet2.setCircleSize(3f);// 显示的圆形大小
        lineDataSet2.setColor(ColorConstants.PUBLIC_RED);// 显示颜色
        lineDataSet2.setCircleColor(ColorConstants.PUBLIC_RED);// 圆形的颜色
        lineDataSet2.setHighLightColor(ColorConstants.PUBLIC_RED); // 高亮的线的颜色
        lineDataSet2.setFillAlpha(65);
        lineDataSet2.setFillColor(ColorConstants.PUBLIC_RED);
        lineDataSet2.setDrawValues(false);

        lineDataSet3.setLineWidth(1.75f); // 线宽
        lineDataSet3.setCircleSize(3f);// 显示的圆形大小
        lineDataSet3.setColor(ColorConstants.VOTE_DESCRIPTION);// 显示颜色
        lineDataSet3.setCircleColor(ColorConstants.VOTE_DESCRIPTION);// 圆形的颜色
        lineDataSet3.setHighLightColor(ColorConstants.VOTE_DESCRIPTION); // 高亮的线的颜色
        lineDataSet3.setFillAlpha(65);
        lineDataSet3.setFillColor(ColorConstants.VOTE_DESCRIPTION);
        lineDataSet3.setDrawValues(false);

        lineDataSet4.setLineWidth(1.75f); // 线宽
        lineDataSet4.setCircleSize(3f);// 显示的圆形大小
        lineDataSet4.setColor(ColorConstants.PUBLIC_GREEN);// 显示颜色
        lineDataSet4.setCircleColor(ColorConstants.PUBLIC_GREEN);// 圆形的颜色
        lineDataSet4.setHighLightColor(ColorConstants.PUBLIC_GREEN); // 高亮的线的颜色
        lineDataSet4.setFillAlpha(65);
        lineDataSet4.setFillColor(ColorConstants.PUBLIC_GREEN);
        lineDataSet4.setDrawValues(false);

        // The add order fixes the series order in the chart data: mc, mw, mb, mf, then ms.
        ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
        lineDataSets.add(lineDataSet);
        lineDataSets.add(lineDataSet1);
        lineDataSets.add(lineDataSet2);
        lineDataSets.add(lineDataSet3);
        lineDataSets.add(lineDataSet4);
        LineData lineData = new LineData(xDatas, lineDataSets);

        return lineData;
    }

    /**
     * Applies theme colors and interaction settings, attaches the data and styles the legend. It
     * calls getActivity for theme lookups, so the fragment must still be attached.
     */
    void applyLineStyle(LineChart lineChart, LineData lineData) {

        lineChart.setDrawBorders(true);
        TypedValue tvalue = new TypedValue();
        // One theme attribute gives the grid background and the other every text color; getColor
        // reads each through its resourceId, so both attributes must point at color resources.
        getActivity().getTheme().resolveAttribute(R.attr.color_stockdetail_bg, tvalue, true);
        TypedValue tvalue1 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.home_broad_text, tvalue1, true);

        lineChart.setDescription("");

        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        // With pinch zoom off, the x and y axes can be scaled separately.
        lineChart.setPinchZoom(false);

        lineChart.setGridBackgroundColor(getActivity().getResources().getColor(tvalue.resourceId));
        lineChart.setDrawingCacheBackgroundColor(getActivity().getResources().getColor(tvalue1.resourceId));

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(getActivity().getResources().getColor(tvalue1.resourceId));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(getActivity().getResources().getColor(tvalue1.resourceId));
        YAxis rightAxis = lineChart.getAxisRight();

        rightAxis.setTextColor(getActivity().getResources().getColor(tvalue1.resourceId));
        lineChart.setData(lineData);

        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(8f);
        legend.setTextColor(getActivity().getResources().getColor(tvalue1.resourceId));
        // The 2500 ms animation draws the lines in from left to right along x.
        lineChart.animateX(2500);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = ApiClient.getUserService();
        // Without arguments, stockCode and stockName stay null and the request then carries a null
        // code.
        if (getArguments() != null) {
            stockCode = getArguments().getString(ARG_CODE);
            stockName = getArguments().getString(ARG_STOCK_NAME);
        }
    }
}
