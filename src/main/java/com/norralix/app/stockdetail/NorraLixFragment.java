/*
 * Shows a stock's latest-hour emotion breakdown as a five-item cake view. onCreate reads the stock
 * code and name from the arguments and builds the API service. onCreateView then binds the views
 * and starts loadEmotion, whose EmotionCallback later calls showEmotion with the first data-list
 * entry and a title made from the name and code. The request is cancelled in onDestroyView. The
 * private pie helpers below use MPAndroidChart: showSummary builds its data with
 * buildSummaryPieData and draws it through applyChartStyle.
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
import com.norralix.app.model.StockGroup;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockEemotion;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.widget.OppositeCakeView;

import java.util.ArrayList;

import retrofit2.Call;

public class NorraLixFragment extends Fragment {
    String stockCode;
    String stockName;
    /**
     * Holds the single pending emotion request. loadEmotion sets it, and onDestroyView cancels it,
     * so onDestroyView depends on onCreateView having called loadEmotion.
     */
    Call<ResponseStockEemotion> dataCall;

    /**
     * Argument keys that onCreate uses to read the stock code and name.
     */
    private static final String KEY_CODE = "param_code";
    private static final String KEY_STOCK_NAME = "param_stockname";
    private OppositeCakeView cakeView;
    private TextView titleView;
    private TextView timeView;
    /**
     * Created in onCreate, so it already exists when onCreateView calls loadEmotion.
     */
    UserApiService apiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);//关联fragment_index.xml
        this.cakeView = (OppositeCakeView) view.findViewById(R.id.PieChart_today);
        this.titleView = (TextView) view.findViewById(R.id.today);
        this.timeView = (TextView) view.findViewById(R.id.today_time);
        // The request starts only after the three views are bound, so showEmotion finds titleView
        // and timeView set when the callback arrives.
        loadEmotion();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request started in onCreateView, tying its lifetime to this fragment's view.
        this.dataCall.cancel();
    }

    /**
     * Each call replaces dataCall with a new request for stockCode, so only the latest request is
     * the one cancelled in onDestroyView.
     */
    public void loadEmotion(){
        dataCall = apiService.getNorraLixByCode(stockCode);
        dataCall.enqueue(new EmotionCallback(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiClient.getUserServiceAtUrl("https://data.marketmood.example/");
        // When no arguments were set, stockCode and stockName stay null, and loadEmotion passes
        // that null code to the service.
        if (getArguments() != null) {
            stockCode = getArguments().getString(KEY_CODE);
            stockName = getArguments().getString(KEY_STOCK_NAME);
        }
    }


    /**
     * Sets the title and time texts first, so they appear even when data is null. Otherwise it
     * builds five items in the order 变盘, 做多, 观望, 看空, 套牢 from mc, mb, mw, ms and mf, gives each its
     * colour resource, and hands them to the cake view.
     */
    final void showEmotion(ResponseStockEemotion.DataList data,String date_info,String title_info) {
        titleView.setText(title_info);
        timeView.setText(date_info);
        if (data == null) {
            return;
        }
        OppositeCakeView.PieItem[] pieItems = {
                new OppositeCakeView.PieItem("变盘",data.getMc(),getContext().getResources().getColor(R.color.public_yellow)),
                new OppositeCakeView.PieItem("做多",data.getMb(),getContext().getResources().getColor(R.color.public_red)),
                new OppositeCakeView.PieItem("观望",data.getMw(),getContext().getResources().getColor(R.color.public_blue)),
                new OppositeCakeView.PieItem("看空",data.getMs(),getContext().getResources().getColor(R.color.public_green)),
                new OppositeCakeView.PieItem("套牢",data.getMf(),getContext().getResources().getColor(R.color.emotion_taolao))
        };
        cakeView.setPieItems(pieItems);
    }

    //最新数据饼状图片
    private PieData buildLatestPieData(ResponseStockEemotion.DataList data) {
        // Only categories with a value above zero get a label, an entry and a colour. All three
        // lists are filled in the same category order (mc, mb, mw, ms, mf), so position i matches
        // across them. For example, mc=0.4, mb=0, mw=0.6 gives the labels 变盘 and 观望 with the
        // colours yellow and blue.
        ArrayList<String> xVals = new ArrayList<>();//保存类型
        if (data.getMc()>0) {
            xVals.add("变盘");
        }
        if (data.getMb()>0) {
            xVals.add("做多");
        }
        if (data.getMw()>0) {
            xVals.add("观望");
        }
        if (data.getMs()>0) {
            xVals.add("看空");
        }
        if (data.getMf()>0) {
            xVals.add("套牢");
        }
        ArrayList<Entry> yVals = new ArrayList<Entry>(); //类型实际所占百分比
        float turning = data.getMc();
        float watching = data.getMw();
        float bullish = data.getMb();
        float trapped = data.getMf();
        float bearish = data.getMs();
        // The x-index of each entry is fixed per category (mc 0, mb 4, mw 3, ms 2, mf 1) and does
        // not depend on how many categories were skipped.
        if (data.getMc()>0) {
            yVals.add(new Entry(turning, 0));  //比例值
        }
        if (data.getMb()>0) {
            yVals.add(new Entry(bullish, 4));
        }
        if (data.getMw()>0) {
            yVals.add(new Entry(watching, 3));
        }
        if (data.getMs()>0) {
            yVals.add(new Entry(bearish, 2));
        }
        if (data.getMf()>0){
            yVals.add(new Entry(trapped, 1));
        }
        PieDataSet set = new PieDataSet(yVals, "");//yVlas中数据对应xVals中数据显示
        set.setSliceSpace(0f);
        //设置扇形之间的间距
        ArrayList<Integer> colors = new ArrayList<Integer>();   //饼状图颜色
        if (data.getMc()>0){
            colors.add(ColorConstants.PUBLIC_YELLOW);
        }
        if (data.getMb()>0){
            colors.add(ColorConstants.PUBLIC_RED);
        }
        if (data.getMw()>0){
            colors.add(ColorConstants.PUBLIC_BLUE);
        }
        if (data.getMs()>0){
            colors.add(ColorConstants.PUBLIC_GREEN);
        }
        if (data.getMf()>0){
            colors.add(ColorConstants.EMOTION_TAOLAO);
        }

        // sortemotion receives all three lists at once, after they are filled and before the
        // colours are attached to the set.
        ControlUtil.sortemotion(yVals,xVals,colors);

        set.setColors(colors);  //添加颜色

        set.setValueTextColor(Color.rgb(255, 255, 255));
        set.setValueTextSize(12.5f);//设置字体大小
        // Uses the same density rule as elsewhere: densityDpi 320 gives 320 / 160 * 5 = 10.
        set.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5f);//点击后向外扩展

        return new PieData(xVals, set);
    }

    /**
     * Does nothing for a null summary. "股市综合" becomes 明远股市综合情绪指数, and other titles get the
     * per-stock suffix. Unlike showEmotion, this draws on an MPAndroidChart PieChart passed in by
     * the caller.
     */
    private void showSummary(StockGroup summary, PieChart pie, TextView heaterpie_title, TextView heaterpie_time) {
        if (summary != null) {
            PieData data = buildSummaryPieData(5, summary);
            String title = summary.getTitle();
            String value = summary.getValue();
            if (title.equals("股市综合")) {
                heaterpie_title.setText("明远" + title + "情绪指数");
            } else {
                heaterpie_title.setText(title + "  明远个股情绪指数");
            }
            heaterpie_time.setText(value);
            applyChartStyle(pie, data);
        }
    }

    /**
     * Reads the first stock's five string fields and treats a null field as "0". An empty stock
     * list still throws at get(0), and non-numeric text still throws in parseFloat. Entries are
     * added in label order 变盘, 做多, 观望, 看空, 套牢 with the values mainCapital, mainBuy, mainWeight,
     * mainShare, mainFlow and the x-indices 0, 4, 3, 2, 1.
     */
    private PieData buildSummaryPieData(int count, StockGroup summary) {
        ArrayList<String> xVals = new ArrayList<>();
        xVals.add("变盘");
        xVals.add("做多");
        xVals.add("观望");
        xVals.add("看空");
        xVals.add("套牢");
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        float mainCapital = Float.parseFloat(summary.getStocks().get(0).getMainCapital() == null ? "0" : summary.getStocks().get(0).getMainCapital());
        float mainWeight = Float.parseFloat(summary.getStocks().get(0).getMainWeight() == null ? "0" : summary.getStocks().get(0).getMainWeight());
        float mainBuy = Float.parseFloat(summary.getStocks().get(0).getMainBuy() == null ? "0" : summary.getStocks().get(0).getMainBuy());
        float mainFlow = Float.parseFloat(summary.getStocks().get(0).getMainFlow() == null ? "0" : summary.getStocks().get(0).getMainFlow());
        float mainShare = Float.parseFloat(summary.getStocks().get(0).getMainShare() == null ? "0" : summary.getStocks().get(0).getMainShare());
        yVals.add(new Entry(mainCapital, 0));  //比例值
        yVals.add(new Entry(mainBuy, 4));
        yVals.add(new Entry(mainWeight, 3));
        yVals.add(new Entry(mainShare, 2));
        yVals.add(new Entry(mainFlow, 1));
        PieDataSet set = new PieDataSet(yVals, "");
        set.setSliceSpace(0f);
        //设置扇形之间的间距
        ArrayList<Integer> colors = new ArrayList<Integer>();   //饼状图颜色
        // Colours follow the entry order: orange, red, blue, green, and black for the fifth slice.
        colors.add(Color.rgb(255, 165, 0));  //橙
        colors.add(Color.rgb(255, 0, 0));  //红
        colors.add(Color.rgb(0, 0, 225));   //蓝
        colors.add(Color.rgb(0, 139, 0));  //绿
        colors.add(Color.rgb(0, 0, 0));

        set.setColors(colors);

        set.setValueTextColor(Color.rgb(255, 255, 255));
        set.setValueTextSize(12.5f);//设置字体大小
        set.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5f);//点击后向外扩展
        return new PieData(xVals, set);
    }

    private void applyChartStyle(PieChart pie, PieData data) {
        // Returns without drawing when the fragment has no activity, because the legend colour
        // below is read from the activity's theme.
        if(getActivity() == null ){
            return;
        }
        pie.setTransparentCircleRadius(0f);
        pie.setHoleRadius(0f);  //0表示为饼状图
        pie.setDescription("");  //比例图表标签
        pie.setDrawHoleEnabled(true);
        pie.setRotationAngle(90);   //起始位置角度
        pie.setRotationEnabled(true);
        pie.setUsePercentValues(false);   //设置是否显示数据实际值的百分比,
        pie.setData(data);
        Legend legend = pie.getLegend();   //得到图表下标标签
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        // Resolves the theme attribute home_broad_text to a colour resource, so the legend text
        // colour follows the current theme.
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.home_broad_text, typedValue, true);
        legend.setTextColor(getActivity().getResources().getColor(typedValue.resourceId));
        legend.setFormToTextSpace(7f);
        legend.setYOffset(-5f);
        legend.setYEntrySpace(-2f);
        // Animates both axes for 1000 ms each once the data and legend are set.
        pie.animateXY(1000, 1000); //设置动画
    }

}
