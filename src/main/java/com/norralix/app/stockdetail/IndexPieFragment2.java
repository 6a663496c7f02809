/*
 * Shows one stock's accumulated emotion for today as a five-slice OppositeCakeView. onCreate reads
 * the stock code and name from the fragment arguments, and onCreateView binds the views and sends
 * the request. IndexPieCallback2 later calls showToday with the first data point and the date
 * text, and onDestroyView cancels the request. The remaining private methods build and style
 * MPAndroidChart pie data from either a current-state data list or the first record of a
 * StockGroup.
 */
package com.norralix.app.stockdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.norralix.app.R;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.model.EmotionRecord;
import com.norralix.app.model.StockGroup;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIndexCurrentState;
import com.norralix.app.network.mode.response.ResponseStockEemotion;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.widget.OppositeCakeView;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 个股情绪总览Fragment
 */
public class IndexPieFragment2 extends Fragment {
    /**
     * Argument keys read in onCreate; whoever creates this fragment must store the name and code
     * under these same keys.
     */
    private static final String ARG_STOCK_NAME = "param_stockname";
    private static final String ARG_CODE = "param_code";

    private OppositeCakeView pieChart;
    private TextView dateView;
    private TextView timeView;


    /**
     * Kept so onDestroyView can cancel it; it is assigned only in requestData, which onCreateView
     * calls.
     */
    Call<ResponseStockEemotion> request;
    UserApiService userApi;
    /**
     * Package-private so IndexPieCallback2 can read it when it fills in the title.
     */
    String stockName;
    private String stockCode;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View row = inflater.inflate(R.layout.fragment_index, container, false);
        pieChart = (OppositeCakeView) row.findViewById(R.id.PieChart_today);
        dateView = (TextView) row.findViewById(R.id.today);
        timeView = (TextView) row.findViewById(R.id.today_time);
        // The views are bound before the request goes out, so the callback can find them when it
        // calls showToday.
        requestData();
        return row;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops a late response from drawing into views that have been torn down.
        request.cancel();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        Logger.i("lll", "stock_name");
        // The stock code comes from onCreate, which runs before onCreateView, so it is already set
        // here; it is null if the fragment had no arguments.
        request = ApiClient.getUserServiceAtUrl("https://data.market-feed.example/").getNorraLixByCode(stockCode);
        request.enqueue(new IndexPieCallback2(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userApi = ApiClient.getUserService();
        if (getArguments() != null) {
            stockCode = getArguments().getString(ARG_CODE);
            stockName = getArguments().getString(ARG_STOCK_NAME);
        }
    }

    /**
     * Called from IndexPieCallback2: the title shows the stock name and the second text shows the
     * date. The pie is replaced only when dataInfo is non-null, so a null point leaves the
     * previous slices in place.
     */
    final void showToday(ResponseStockEemotion.DataList dataInfo, String date_info, String name) {
        dateView.setText(name);
        timeView.setText(date_info);
        if (dataInfo != null) {
            // Slice order and colour are mc yellow, mb red, mw blue, ms green and mf with the
            // emotion_taolao colour; all five are passed even when a value is zero.
            OppositeCakeView.PieItem[] pieItems = new OppositeCakeView.PieItem[]{
                    new OppositeCakeView.PieItem("", dataInfo.getMc(), getContext().getResources().getColor(R.color.public_yellow)),
                    new OppositeCakeView.PieItem("", dataInfo.getMb(), getContext().getResources().getColor(R.color.public_red)),
                    new OppositeCakeView.PieItem("", dataInfo.getMw(), getContext().getResources().getColor(R.color.public_blue)),
                    new OppositeCakeView.PieItem("", dataInfo.getMs(), getContext().getResources().getColor(R.color.public_green)),
                    new OppositeCakeView.PieItem("", dataInfo.getMf(), getContext().getResources().getColor(R.color.emotion_taolao)),
            };
            pieChart.setPieItems(pieItems);
        }
    }

    /**
     * 当前情绪指数
     */
    private PieData buildCurrentPieData(ResponseIndexCurrentState.DataList dataList) {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<Integer> colors = new ArrayList<>();
        if (dataList.getMc() > 0) {
            xVals.add("");
        }
        if (dataList.getMb() > 0) {
            xVals.add("");
        }
        if (dataList.getMw() > 0) {
            xVals.add("");
        }
        if (dataList.getMs() > 0) {
            xVals.add("");
        }
        if (dataList.getMf() > 0) {
            xVals.add("");
        }
        float mc, mw, mb, mf, ms;
        mc = dataList.getMc();
        mw = dataList.getMw();
        mb = dataList.getMb();
        mf = dataList.getMf();
        ms = dataList.getMs();
        if (dataList.getMc() > 0) {
            // The x-indexes are fixed per field (mc 0, mb 4, mw 3, ms 2, mf 1) and do not follow
            // the order in which entries are added.
            entries.add(new Entry(mc, 0));
        }
        if (dataList.getMb() > 0) {
            entries.add(new Entry(mb, 4));
        }
        if (dataList.getMw() > 0) {
            entries.add(new Entry(mw, 3));
        }
        if (dataList.getMs() > 0) {
            entries.add(new Entry(ms, 2));
        }
        if (dataList.getMf() > 0) {
            entries.add(new Entry(mf, 1));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        //表示每一区块间的间隔大小
        dataSet.setSliceSpace(0f);
        //控件扇形区块颜色
        if (dataList.getMc() > 0) {
            colors.add(ColorConstants.PUBLIC_YELLOW);
        }
        if (dataList.getMb() > 0) {
            colors.add(ColorConstants.PUBLIC_RED);
        }
        if (dataList.getMw() > 0) {
            colors.add(ColorConstants.PUBLIC_BLUE);
        }
        if (dataList.getMs() > 0) {
            colors.add(ColorConstants.PUBLIC_GREEN);
        }
        if (dataList.getMf() > 0) {
            colors.add(ColorConstants.EMOTION_TAOLAO);
        }
        // The entries, labels and colours are handed to ControlUtil.sortemotion together before
        // the colours are set on the data set, so anything it does to their order takes effect in
        // the chart.
        ControlUtil.sortemotion(entries, xVals, colors);
        dataSet.setColors(colors);

        dataSet.setValueTextColor(Color.rgb(255, 255, 255));
        dataSet.setValueTextSize(12.5f);
        //饼图点击效果
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        dataSet.setSelectionShift(px);

        PieData data = new PieData(xVals, dataSet);
        return data;
    }

    /**
     * Does nothing for a null item. An empty value leaves the title empty; otherwise the title is
     * the value, two spaces and the index caption. The amount text is used as the date line.
     */
    private void showPie(StockGroup item, PieChart chart, TextView title, TextView dateInfo) {
        if (item != null) {
            PieData data = buildPieData(5, item);
            String stockname = item.getValue();
            String date = item.getAmount();
            if (stockname.equals("")) {
                String name = stockname + "";
                title.setText(name);
            } else {
                String name = stockname + "  " + "沃德个股情绪指数";
                title.setText(name);
            }

            dateInfo.setText(date);
            stylePieChart(chart, data);
        }
    }

    /**
     * Always builds five slices from the first element of the group's stocks, which must be an
     * EmotionRecord. A null field counts as "0", but a non-numeric string makes parseFloat throw
     * NumberFormatException.
     */
    private PieData buildPieData(int number, StockGroup item) {
        ArrayList<String> xValues = new ArrayList<String>();

        xValues.add("");
        xValues.add("");
        xValues.add("");
        xValues.add("");
        xValues.add("");

        ArrayList<Entry> yValues = new ArrayList<Entry>();
        float sa, sb, sc, sd, se;
        sa = Float.parseFloat(((EmotionRecord) item.getStocks().get(0)).getMc() == null ? "0" : ((EmotionRecord) item.getStocks().get(0)).getMc());
        sb = Float.parseFloat(((EmotionRecord) item.getStocks().get(0)).getMw() == null ? "0" : ((EmotionRecord) item.getStocks().get(0)).getMw());
        sc = Float.parseFloat(((EmotionRecord) item.getStocks().get(0)).getMb() == null ? "0" : ((EmotionRecord) item.getStocks().get(0)).getMb());
        sd = Float.parseFloat(((EmotionRecord) item.getStocks().get(0)).getMf() == null ? "0" : ((EmotionRecord) item.getStocks().get(0)).getMf());
        se = Float.parseFloat(((EmotionRecord) item.getStocks().get(0)).getMs() == null ? "0" : ((EmotionRecord) item.getStocks().get(0)).getMs());
        // x-indexes follow the same field mapping as buildCurrentPieData: mc 0, mb 4, mw 3, ms 2,
        // mf 1.
        yValues.add(new Entry(sa, 0));
        yValues.add(new Entry(sc, 4));
        yValues.add(new Entry(sb, 3));
        yValues.add(new Entry(se, 2));
        yValues.add(new Entry(sd, 1));
        PieDataSet dataSet = new PieDataSet(yValues, "");
        //表示每一区块间的间隔大小
        dataSet.setSliceSpace(0f);
        //控件扇形区块颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Unlike buildCurrentPieData, zero values are kept and fixed RGB colours are assigned in
        // list order to the five entries.
        colors.add(Color.rgb(255, 165, 0));
        colors.add(Color.rgb(255, 0, 0));
        colors.add(Color.rgb(0, 0, 225));
        colors.add(Color.rgb(0, 139, 0));
        colors.add(Color.rgb(0, 0, 0));


        dataSet.setColors(colors);


        dataSet.setValueTextColor(Color.rgb(255, 255, 255));
        dataSet.setValueTextSize(12.5f);
        //饼图点击效果
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        dataSet.setSelectionShift(px);

        PieData data = new PieData(xValues, dataSet);
        return data;
    }

    private void stylePieChart(PieChart chart, PieData data) {
        // With both radii at zero the chart draws as a full pie, even though hole drawing is
        // turned on.
        chart.setTransparentCircleRadius(0f);
        chart.setHoleRadius(0f);
        chart.setDescription("");

        chart.setDrawHoleEnabled(true);

        chart.setRotationAngle(90);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        // Slice labels show the raw values rather than percentages.
        chart.setUsePercentValues(false);

        chart.setData(data);

        // customize legends
        Legend l = chart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);

        TypedValue typedValue2 = new TypedValue();
        // Resolves the theme attribute to a colour resource so the legend text follows the current
        // theme.
        getActivity().getTheme().resolveAttribute(R.attr.home_broad_text, typedValue2, true);
        l.setTextColor(getActivity().getResources().getColor(typedValue2.resourceId));

        l.setFormToTextSpace(7f);
        l.setYOffset(-5f);
        l.setYEntrySpace(-2f);

        // Animates both axes over one second each.
        chart.animateXY(1000, 1000);

    }
}
