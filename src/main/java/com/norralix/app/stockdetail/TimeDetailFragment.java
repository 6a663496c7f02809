/*
 * Shows trade-by-trade details for one stock in a pull-to-refresh list. loadPage is the only fetch
 * path: pull-down, pull-up, the initial load and the chart's refresh all call it with a mode, and
 * each call enqueues a TimeDetailCallback that carries that mode. apiService is created in
 * onCreate, so loadPage must not run before onCreate. The request field keeps the newest call so
 * onDestroyView can cancel it.
 */
package com.norralix.app.stockdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norralix.app.R;
import com.norralix.app.adapter.TimeDetailAdapter;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestOrderdetail;
import com.norralix.app.network.mode.response.ResponseOrderdetail;
import com.norralix.app.network.mode.response.TimeDetailResult;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.Logger;
import com.norralix.app.widget.PullableListView;
import com.norralix.app.widget.TimeDetailPullToRefreshLayoutView;

import retrofit2.Call;

public class TimeDetailFragment extends Fragment {
    private PullableListView listView;
    TimeDetailPullToRefreshLayoutView refreshView;

    BaseListAdapter<TimeDetailResult> adapter;
    private static final String ARG_CODE = "param_code";
    private String code;
    /**
     * The id sent for mode 2 (load more); -1 is also the value modes 1 and 3 send.
     */
    int lastId=-1;
    UserApiService apiService;
    Call<ResponseOrderdetail> request;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timedetail, container, false);
        refreshView = (TimeDetailPullToRefreshLayoutView) view.findViewById(R.id.refresh_view_timedetailpage);
        refreshView.pullDownEnabled = true;
        refreshView.pullUpEnabled = true;
        refreshView.setOnRefreshListener(new DetailRefreshListener(this));
        refreshView.setOnTouchDownListener(new DetailTouchDownListener(this));
        listView= (PullableListView) view.findViewById(R.id.content_view);
        adapter = new TimeDetailAdapter(getActivity(), R.layout.timedetail_item);
        listView.setAdapter(adapter);
        // The first load uses mode 3, the same mode the chart's refresh uses.
        loadPage(3);
        return view;
    }
    /**
     * refreshMode: 1 下拉刷新, 2 加载更多, 3 分时页刷新
     */
    public void loadPage(int refreshMode) {
        int limit=20;
        Logger.i("分时明细", "1");
        // Nothing is fetched before onCreateView has created the adapter. Mode 3 also stops once
        // the list holds more than 20 rows: with 20 rows it fetches, with 21 it does not.
        if(adapter==null||(refreshMode==3&&adapter.getCount()>20)){
            return;
        }
        Logger.i("分时明细", "2");
        RequestOrderdetail req=new RequestOrderdetail();
        req.setStockCode(code);
        // Modes 1 and 3 use id -1 and a limit of 20; mode 2 uses lastId and a limit of -1.
        if(refreshMode!=2){
            req.setId(-1);
        }else{
            req.setId(lastId);
            limit=-1;
        }
        // request is replaced by the newest call, which is the one onDestroyView cancels.
        request = apiService.getKlineDetail(code, limit);
        request.enqueue(new TimeDetailCallback(this, refreshMode));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(request!=null){
            request.cancel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService= ApiClient.getUserServiceAtUrl("https://data.quotes.example/");
        if (getArguments() != null) {
            code = getArguments().getString(ARG_CODE);
        }
    }
}
