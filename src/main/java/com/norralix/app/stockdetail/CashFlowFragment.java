/*
 * Shows a stock's cash-flow view. onCreate reads the stock code and name from the arguments and
 * builds the service client, then onCreateView binds the chart and tip views and starts an
 * asynchronous cash-flow request whose reply goes to CashFlowCallback. The pending call is kept in
 * a field so onDestroyView can cancel it once the views are gone. sortFlowItems reorders a list of
 * weighted items in place.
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
import com.norralix.app.data.ValueItem;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockcashflow;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.widget.CakeView;
import com.norralix.app.widget.FiveDaysView;

import java.util.List;

import retrofit2.Call;

public class CashFlowFragment extends Fragment {

    private static final String ARG_CODE = "param_code";
    private static final String ARG_STOCK_NAME = "param_stockname";

    /**
     * Set from the arguments in onCreate; both stay null when no arguments were supplied, and
     * stockCode is then passed to the request as it is.
     */
    String stockCode;
    String stockName;

    TextView dialTips;
    TextView tipsTime;

    CakeView cakeView;
    FiveDaysView fiveDaysView;
    /**
     * Holds the latest request so it can be cancelled when the view is destroyed; each loadData
     * call replaces it.
     */
    Call<ResponseStockcashflow> call;

    UserApiService apiService;
    
    List<ValueItem> flowItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_capital, container, false);
        initViews(view);
        // Runs after initViews and relies on apiService, which onCreate builds before the
        // lifecycle reaches onCreateView.
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        call.cancel();
    }

    private void initViews(View view) {
        cakeView = view.findViewById(R.id.cv);
        fiveDaysView = view.findViewById(R.id.fv);
        dialTips = view.findViewById(R.id.dial_tips);
        tipsTime = view.findViewById(R.id.tips_time);
    }

    /**
     * Casts the parent fragment to StockNewFragment, so this fragment must be added as a child of
     * one.
     */
    public void loadData() {
        ((StockNewFragment)getParentFragment()).showTip("");
        call = apiService.getStockCashFlow(stockCode);
        call.enqueue(new CashFlowCallback(this));
    }

    // Swaps the first pair of neighbouring items that are both close in value and at least one of them small
    public void sortFlowItems(List<ValueItem> list) {
        // Example with weights [20, 4, 10, 30]: at i=1 the weight 4 is at most 5 but |4-20|=16
        // exceeds 8, so there is no match; at i=2 the weight 4 is at most 5 and |10-4|=6, so items
        // 2 and 3 swap, giving [20, 4, 30, 10]. Only the first match is handled.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0 && (list.get(i).weight <= 5 || list.get(i - 1).weight <= 5) && Math.abs(list.get(i).weight - list.get(i - 1).weight) <= 8) {
                // A match at the last index has no item after it, so the pair at i-2 and i-1 is
                // swapped instead; with exactly two items neither branch runs and the list is
                // unchanged.
                if (i + 1 >= list.size() && i - 2 >= 0) {
                    ValueItem item = list.get(i - 1);
                    ValueItem previous = list.get(i - 2);
                    list.set(i - 2, item);
                    list.set(i - 1, previous);
                } else if (i + 1 != list.size()){
                    ValueItem item = list.get(i + 1);
                    ValueItem current = list.get(i);
                    list.set(i, item);
                    list.set(i + 1, current);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String baseUrl = "https://data.fin-app.example/";
        apiService = ApiClient.getUserServiceAtUrl(baseUrl);
        if (getArguments() != null) {
            stockCode = getArguments().getString(ARG_CODE);
            stockName = getArguments().getString(ARG_STOCK_NAME);
        }
    }
}
