/*
 * Shows a dial gauge with a title and a time for one code. The arguments supply the code and the
 * type, and onCreateView starts one request against a fixed base URL. The callback chosen by type
 * receives the reply, and updateLabels sets the texts and turns the area code into a pointer
 * position. The call is kept in a field so onDestroyView can cancel it.
 */
package com.norralix.app.stockdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockEemotion;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.view.DialChart06View;

import retrofit2.Call;

/**
 * 当前状态: the weather gauge of a stock (param_selecttype "1", in StockNewFragment) or of an
 * index ("2", in MarketFragment). The latest hour's area code places the pointer.
 */
public class DialFragment extends Fragment {

    private static final String ARG_CODE = "param_code";
    private static final String ARG_STOCK_NAME = "param_stockname";
    private static final String ARG_SELECT_TYPE = "param_selecttype";

    /**
     * What the gauge shows; the callbacks set the area code before updateLabels.
     */
    static class DialData {
        /**
         * Kept as text; percentOf maps it to a fraction of the gauge.
         */
        String areaCode;

        void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }
    }

    String stockCode;
    String stockName;
    String selectType;
    DialData dialData = new DialData();
    DialChart06View dialChart;
    TextView titleView;
    TextView timeView;
    UserApiService apiService;
    Call<ResponseStockEemotion> call;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiClient.getUserServiceAtUrl("https://data.marketmood.example/");
        // With no arguments all three fields stay null, and a null type takes the else branch in
        // onCreateView.
        if (getArguments() != null) {
            stockCode = getArguments().getString(ARG_CODE);
            stockName = getArguments().getString(ARG_STOCK_NAME);
            selectType = getArguments().getString(ARG_SELECT_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dial, container, false);
        dialChart = (DialChart06View) view.findViewById(R.id.dial_chart);
        titleView = (TextView) view.findViewById(R.id.today);
        timeView = (TextView) view.findViewById(R.id.today_time);
        // Each new view makes its own request; the field holds the latest one so it can be
        // cancelled.
        call = apiService.getNorraLixByCode(stockCode);
        // Only type "2" uses CurrentStateCallback; "1", null or any other value uses MoodCallback.
        if ("2".equals(selectType)) {
            call.enqueue(new CurrentStateCallback(this));
        } else {
            call.enqueue(new MoodCallback(this));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps a late reply from reaching views that are gone; call is always set in
        // onCreateView, which runs before this.
        call.cancel();
    }

    /**
     * Area codes 1 to 4 put the pointer at 0.1, 0.3, 0.5 and 0.7 of the gauge; any other at 0.9.
     */
    static float percentOf(String areaCode) {
        // A single trailing ".0" is stripped so that a number sent as "3.0" matches case "3", and
        // null becomes "" and falls to default. For example, "2.0" becomes "2" and gives 0.3f,
        // while "5" gives 0.9f.
        switch (areaCode == null ? "" : areaCode.replaceAll("\\.0$", "")) {
            case "1":
                return 0.1f;
            case "2":
                return 0.3f;
            case "3":
                return 0.5f;
            case "4":
                return 0.7f;
            default:
                return 0.9f;
        }
    }

    void updateLabels(DialData data, String title, String time) {
        titleView.setText(title);
        timeView.setText(time);
        // The area code is read from data at this moment, so it has to be set before the call;
        // invalidate then redraws the chart.
        dialChart.setCurrentStatus(percentOf(data.areaCode));
        dialChart.invalidate();
    }
}
