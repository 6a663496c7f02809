/*
 * Shows a stock's latest-hour mood reading as a five-slice custom pie plus two labels. onCreate
 * picks the service at its own base URL and reads the code and name from the arguments.
 * onCreateView binds the views and starts the request, and IndexPieCallback hands the reply back
 * through showToday. The pending call is kept so onDestroyView can cancel it, while buildPieData,
 * showCurrentState, buildPieDataFromState and applyPieStyle fill a library PieChart from a
 * response DataList or a StockGroup.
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
import com.norralix.app.model.StockData;
import com.norralix.app.model.StockGroup;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIndexCurrentState;
import com.norralix.app.network.mode.response.ResponseStockEemotion;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.widget.OppositeCakeView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class IndexPieFragment extends Fragment {

    private static final String ARG_CODE = "param_code";
    private static final String ARG_STOCK_NAME = "param_stockname";

    private String stockCode;
    private OppositeCakeView pieChart;
    private TextView todayText;
    private TextView todayTimeText;
    UserApiService api;
    Call<ResponseStockEemotion> call;
    /**
     * Package-private so IndexPieCallback can read the stock name.
     */
    String stockName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_index, container, false);
        pieChart = (OppositeCakeView) v.findViewById(R.id.PieChart_today);
        todayText = (TextView) v.findViewById(R.id.today);
        todayTimeText = (TextView) v.findViewById(R.id.today_time);
        loadMood();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the call stored by loadMood when the view is torn down.
        call.cancel();
    }

    private void loadMood() {
        call = api.getNorraLixByCode(stockCode);
        IndexPieCallback callback = new IndexPieCallback(this);
        call.enqueue(callback);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so api and stockCode are set by the time loadMood
        // uses them.
        api = ApiClient.getUserServiceAtUrl("https://data.moodindex.example/");
        if (getArguments() != null) {
            stockCode = getArguments().getString(ARG_CODE);
            stockName = getArguments().getString(ARG_STOCK_NAME);
        }
    }

    /**
     * Sets both labels first. Only for a non-null dataList does it replace the pie with five
     * slices in the order mc, mb, mw, ms, mf, each with an empty label and its own color resource.
     * A null dataList updates the text but keeps the old slices. Colors are read through
     * getContext, so the fragment must still be attached.
     */
    final void showToday(ResponseStockEemotion.DataList dataList, String time, String todayContent) {
        todayText.setText(todayContent);
        todayTimeText.setText(time);
        if (dataList != null) {
            OppositeCakeView.PieItem[] datas =
                    {new OppositeCakeView.PieItem("", dataList.getMc(), getContext().getResources().getColor(R.color.public_yellow)),
                            new OppositeCakeView.PieItem("", dataList.getMb(), getContext().getResources().getColor(R.color.public_red)),
                            new OppositeCakeView.PieItem("", dataList.getMw(), getContext().getResources().getColor(R.color.public_blue)),
                            new OppositeCakeView.PieItem("", dataList.getMs(), getContext().getResources().getColor(R.color.public_green)),
                            new OppositeCakeView.PieItem("", dataList.getMf(), getContext().getResources().getColor(R.color.emotion_taolao))};
            pieChart.setPieItems(datas);
        }
    }

    /**
     * Builds library pie data from only the positive values among mc, mb, mw, ms and mf, adding
     * one empty label, one entry and one color per positive value in that order. For mc 2, mb 0,
     * mw 1, ms 0 and mf 3, it yields three labels, entries (2, index 0), (1, index 3) and (3,
     * index 1), and colors yellow, blue and taolao. All three lists go through
     * ControlUtil.sortemotion before the colors are set.
     */
    private PieData buildPieData(ResponseIndexCurrentState.DataList dataList) {
        ArrayList<String> xDatas = new ArrayList<>();
        if (dataList.getMc() > 0)
            xDatas.add("");
        if (dataList.getMb() > 0)
            xDatas.add("");
        if (dataList.getMw() > 0)
            xDatas.add("");
        if (dataList.getMs() > 0)
            xDatas.add("");
        if (dataList.getMf() > 0)
            xDatas.add("");
        ArrayList<Entry> yDatas = new ArrayList<>();
        float yc = dataList.getMc();
        float yw = dataList.getMw();
        float yb = dataList.getMb();
        float yf = dataList.getMf();
        float ys = dataList.getMs();

        // Each value keeps a fixed x index: 0 for mc, 4 for mb, 3 for mw, 2 for ms and 1 for mf.
        if (dataList.getMc() > 0)
            yDatas.add(new Entry(yc, 0));
        if (dataList.getMb() > 0)
            yDatas.add(new Entry(yb, 4));
        if (dataList.getMw() > 0)
            yDatas.add(new Entry(yw, 3));
        if (dataList.getMs() > 0)
            yDatas.add(new Entry(ys, 2));
        if (dataList.getMf() > 0)
            yDatas.add(new Entry(yf, 1));
        PieDataSet pieDataSet = new PieDataSet(yDatas, "");
        pieDataSet.setSliceSpace(0f);
        ArrayList<Integer> colors = new ArrayList<>();
        if (dataList.getMc() > 0)
            colors.add(ColorConstants.PUBLIC_YELLOW);
        if (dataList.getMb() > 0)
            colors.add(ColorConstants.PUBLIC_RED);
        if (dataList.getMw() > 0)
            colors.add(ColorConstants.PUBLIC_BLUE);
        if (dataList.getMs() > 0)
            colors.add(ColorConstants.PUBLIC_GREEN);
        if (dataList.getMf() > 0)
            colors.add(ColorConstants.EMOTION_TAOLAO);
        ControlUtil.sortemotion(yDatas, xDatas, colors);
        pieDataSet.setColors(colors);
        pieDataSet.setValueTextColor(Color.rgb(255, 255, 255));
        pieDataSet.setValueTextSize(12.5f);
        // densityDpi divided by 160 is the dp-to-pixel factor, so this is 5 dp; at 480 dpi it is 5
        // times 3, or 15 px of outward shift for a selected slice.
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);
        PieData pieData = new PieData(xDatas, pieDataSet);
        return pieData;
    }

    /**
     * Does nothing for a null state. Otherwise it fills the pie from the state's first stock,
     * writes the title line and the value text, and styles the chart.
     */
    private void showCurrentState(StockGroup currentState, PieChart pieChart, TextView pp_tv_today, TextView pp_tv_total) {
        if (currentState != null) {
            PieData pieData = buildPieDataFromState(5, currentState);
            String title = currentState.getTitle();
            String value = currentState.getValue();
            // An empty title leaves the label empty; a non-empty one is followed by two spaces and
            // a fixed suffix.
            if (title.equals(""))
                pp_tv_today.setText("" + title + "");
            else
                pp_tv_today.setText(title + "  " + "青禾个股情绪指数");
            pp_tv_total.setText(value);
            applyPieStyle(pieChart, pieData);
        }
    }

    /**
     * Reads the five string fields of the state's first stock, so the stock list needs at least
     * one element. A null field counts as 0, but text that is not a number makes Float.parseFloat
     * throw NumberFormatException. Unlike buildPieData, it adds all five slices even at zero and
     * uses fixed RGB colors.
     */
    private PieData buildPieDataFromState(int count, StockGroup currentState) {

        ArrayList<String> xDatas = new ArrayList<String>();
        xDatas.add("");
        xDatas.add("");
        xDatas.add("");
        xDatas.add("");
        xDatas.add("");

        ArrayList<com.github.mikephil.charting.data.Entry> yDatas = new ArrayList<com.github.mikephil.charting.data.Entry>();
        List<StockData> stockList = currentState.getStocks();
        float yc = Float.parseFloat(stockList.get(0).getMainCapital() == null ? "0" : stockList.get(0).getMainCapital());
        float yw = Float.parseFloat(stockList.get(0).getMainWeight() == null ? "0" : stockList.get(0).getMainWeight());
        float yb = Float.parseFloat(stockList.get(0).getMainBuy() == null ? "0" : stockList.get(0).getMainBuy());
        float yf = Float.parseFloat(stockList.get(0).getMainFlow() == null ? "0" : stockList.get(0).getMainFlow());
        float ys = Float.parseFloat(stockList.get(0).getMainShare() == null ? "0" : stockList.get(0).getMainShare());

        // Uses the same x-index mapping as buildPieData, with colors added in the same order as
        // the entries.
        yDatas.add(new Entry(yc, 0));
        yDatas.add(new Entry(yb, 4));
        yDatas.add(new Entry(yw, 3));
        yDatas.add(new Entry(ys, 2));
        yDatas.add(new Entry(yf, 1));
        PieDataSet pieDataSet = new PieDataSet(yDatas, "");
        pieDataSet.setSliceSpace(0f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(Color.rgb(255, 165, 0));
        colors.add(Color.rgb(255, 0, 0));
        colors.add(Color.rgb(0, 0, 225));
        colors.add(Color.rgb(0, 139, 0));
        colors.add(Color.rgb(0, 0, 0));
        pieDataSet.setColors(colors);
        pieDataSet.setValueTextColor(Color.rgb(255, 255, 255));
        pieDataSet.setValueTextSize(12.5f);
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);
        PieData pieData = new PieData(xDatas, pieDataSet);
        return pieData;
    }

    /**
     * Zero hole and transparent-circle radii draw a full pie even with the hole enabled. Rotation
     * starts at 90 degrees, and with percent values off the slices show raw values. The legend
     * sits right of the chart in the theme's text color, and the chart animates for 1000 ms on
     * each axis.
     */
    private void applyPieStyle(PieChart chart, PieData pieData) {
        chart.setTransparentCircleRadius(0f);
        chart.setHoleRadius(0f);
        chart.setDescription("");
        chart.setDrawHoleEnabled(true);
        chart.setRotationAngle(90);
        chart.setRotationEnabled(true);
        chart.setUsePercentValues(false);
        chart.setData(pieData);

        Legend lengend = chart.getLegend();
        lengend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        TypedValue tvalue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.home_broad_text, tvalue, true);
        lengend.setTextColor(getActivity().getResources().getColor(tvalue.resourceId));
        lengend.setFormToTextSpace(7f);
        lengend.setYOffset(-5f);
        lengend.setYEntrySpace(-2f);
        chart.animateXY(1000, 1000);
    }
}
