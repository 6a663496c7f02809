/*
 * Shows one summary pie chart with five emotion slices. onCreateView binds the chart and the two
 * text views and seeds a one-element summaries list. onPieResponse parses JSON into that list
 * through Utility, then posts EveryStockUpdateRunnable to the UI thread, which passes the first
 * entry to showSummary. showSummary sets the title and time texts and builds slices from the first
 * stock's string fields. summaries is null until onCreateView runs, so onPieResponse has to come
 * after it.
 */
package com.norralix.app.stockdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.norralix.app.model.StockGroup;
import com.norralix.app.util.Logger;
import com.norralix.app.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class EveryStockFragment extends Fragment {

    PieChart pieChart;
    private StockGroup emotionData;
    /**
     * Starts out holding emotionData at index 0. The same list is handed to
     * Utility.handleEveryStockPieResponse, and index 0 is the entry the update runnable displays.
     */
    List<StockGroup> summaries = null;
    TextView titleView;
    TextView timeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, null);//关联fragment_index.xml
        pieChart = (PieChart) view.findViewById(R.id.PieChart_today);
        titleView = (TextView) view.findViewById(R.id.today);
        timeView = (TextView) view.findViewById(R.id.today_time);

        emotionData = new StockGroup();
        summaries = new ArrayList<StockGroup>();
        summaries.add(emotionData);
        return view;
    }

    /**
     * Does nothing when summary is null. The fixed title "股市综合" gets the combined-index heading,
     * and any other title gets the per-stock suffix. The chart is styled only when
     * buildSummaryPieData returned data, that is, when the summary has at least one stock.
     */
    final void showSummary(StockGroup summary, PieChart pie, TextView heaterpie_title, TextView heaterpie_time) {
        if (summary != null) {
            PieData data = buildSummaryPieData(5, summary);

            String title = summary.getTitle();
            String value = summary.getValue();
            if (title.equals("股市综合")) {
                heaterpie_title.setText("明远综合情绪指数");
            } else {
                heaterpie_title.setText(title + "  明远个股情绪指数");
            }

            Logger.i(summary.getRate() + summary.getAmount() + summary.getTitle() + summary.getCode());
            heaterpie_time.setText(value);
            if (data != null) {
                applyChartStyle(pie, data);
            }
        }
    }

    /**
     * Maps the first stock's five string fields, each parsed with Float.parseFloat, to x-indices 0
     * to 4 in xVals order, with colours in the same order. For example, mainCapital "30" becomes a
     * slice of 30 labelled 变盘 in yellow. A null or non-numeric field makes parseFloat throw.
     */
    private PieData buildSummaryPieData(int count, StockGroup summary) {
        ArrayList<String> xVals = new ArrayList<>();
        xVals.add("变盘");
        xVals.add("观望");
        xVals.add("做多");
        xVals.add("套牢");
        xVals.add("看空");
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        // This check runs before get(0) below, so an empty stock list returns null instead of
        // throwing, and showSummary then skips styling.
        if (summary.getStocks().isEmpty()) {
            return null;
        }
        float mainCapital = Float.parseFloat(summary.getStocks().get(0).getMainCapital());
        float mainWeight = Float.parseFloat(summary.getStocks().get(0).getMainWeight());
        float mainBuy = Float.parseFloat(summary.getStocks().get(0).getMainBuy());
        float mainFlow = Float.parseFloat(summary.getStocks().get(0).getMainFlow());
        float mainShare = Float.parseFloat(summary.getStocks().get(0).getMainShare());
        yVals.add(new Entry(mainCapital, 0));  //比例值
        yVals.add(new Entry(mainWeight, 1));
        yVals.add(new Entry(mainBuy, 2));
        yVals.add(new Entry(mainFlow, 3));
        yVals.add(new Entry(mainShare, 4));
        PieDataSet set = new PieDataSet(yVals, "");
        set.setSliceSpace(0f);
        //设置扇形之间的间距
        ArrayList<Integer> colors = new ArrayList<Integer>();   //饼状图颜色
        colors.add(ColorConstants.PUBLIC_YELLOW);
        colors.add(ColorConstants.PUBLIC_BLUE);
        colors.add(ColorConstants.PUBLIC_RED);
        colors.add(ColorConstants.EMOTION_TAOLAO);
        colors.add(ColorConstants.PUBLIC_GREEN);

        set.setColors(colors);

        set.setValueTextColor(Color.rgb(255, 255, 255));
        set.setValueTextSize(12.5f);//设置字体大小
        // The shift scales 5 with screen density: densityDpi 480 gives 480 / 160 * 5 = 15.
        set.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5f);//点击后向外扩展
        return new PieData(xVals, set);
    }

    private void applyChartStyle(PieChart pie, PieData data) {
        pie.setTransparentCircleRadius(0f);
        // With the hole radius at 0, the enabled hole has no size, so a full pie is drawn.
        pie.setHoleRadius(0f);  //0表示为饼状图
        pie.setDescription("");  //比例图表标签
        pie.setDrawHoleEnabled(true);
        pie.setRotationAngle(90);   //起始位置角度
        pie.setRotationEnabled(true);
        pie.setUsePercentValues(false);   //设置是否显示数据实际值的百分比,
        pie.setData(data);
        Legend legend = pie.getLegend();   //得到图表下标标签
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.setFormToTextSpace(7f);
        legend.setYOffset(-5f);
        legend.setYEntrySpace(-2f);
        pie.animateXY(1000, 1000); //设置动画
    }

    /**
     * Ignores null or empty JSON. Parsing happens on the caller's thread and only the view update
     * goes through runOnUiThread, so getActivity() must be non-null at this point.
     */
    public void onPieResponse(String json) {
        if (!TextUtils.isEmpty(json)) {
            Utility.handleEveryStockPieResponse(summaries, json);
            getActivity().runOnUiThread(new EveryStockUpdateRunnable(this));
        }
    }
}
