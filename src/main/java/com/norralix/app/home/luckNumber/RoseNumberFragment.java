/*
 * Shows a rolling list of board entries in an AutoPollRecyclerView through a RollRoseAdapter
 * backed by boardValues. Loading starts once the activity exists: onActivityCreated posts
 * refreshRunnable to the fragment's Handler, and loadData sends a popularity request and passes
 * the response to RoseNumberCallback. refreshAdapter builds a new adapter over boardValues, resets
 * the index to 0 and restarts polling. The destroyed flag and the Handler clearing in
 * onDestroyView stop queued work from reaching a released view.
 */
package com.norralix.app.home.luckNumber;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestHistoryBoard2;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.network.service.UserApiService;

import java.util.ArrayList;

public class RoseNumberFragment extends Fragment {

    @BindView(R.id.rcView)
    AutoPollRecyclerView rcView;
    @BindView(R.id.iv_more_button)
    ImageView iv_more_button;

    private UserApiService apiService;
    RollRoseAdapter adapter;

    boolean destroyed = false;

    ArrayList<StockBoardValue> boardValues = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * 60 * 60 * 1000 = 3600000 ms, one hour.
     */
    int refreshInterval = 60 * 60 * 1000;
    Runnable refreshRunnable = new RoseNumberRefreshRunnable(this);

    public void setCallBack(onEventClickCallBack callBack){
        // Forwards only while the view is bound, so a call made before onCreateView is dropped.
        if (rcView != null) {
            rcView.setCallBack(callBack);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiClient.getUserServiceByUrl("https://data.quotes.example/stock/api/");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_luck_number, null);
        ButterKnife.bind(this, root);
        // Reset so refreshAdapter works again when the view is created anew.
        destroyed = false;

        initRecyclerView();
        return root;
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        // The adapter is given boardValues itself, the same list the fragment keeps.
        adapter = new RollRoseAdapter(getContext(), boardValues);
        rcView.setLayoutManager(linearLayoutManager);
        rcView.setHasFixedSize(true);
        rcView.setItemAnimator(new DefaultItemAnimator());
        rcView.setAdapter(adapter);
        iv_more_button.setOnClickListener(new RoseNumberClickListener(this));

    }

    public void refreshAdapter() {
        // Guards against calls that arrive after onDestroyView.
        if (!destroyed) {
            // Stopping first removes the pending poll, so it cannot advance the index while the
            // adapter is replaced.
            rcView.stopPolling();
            adapter = new RollRoseAdapter(getContext(), boardValues);
            rcView.setAdapter(adapter);
            rcView.setIndex(0);
            // Restarting after setIndex(0) sends the first automatic step to position 1, 4 s
            // later.
            rcView.startPolling();

            TypedValue tv = new TypedValue();
            // Re-reads the button icon from the current theme attribute on every refresh.
            getContext().getTheme().resolveAttribute(R.attr.home_broad_button, tv, true);
            ImageView iv_more_button = (ImageView) getView().findViewById(R.id.iv_more_button);
            iv_more_button.setImageResource(tv.resourceId);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted rather than run inline, so it runs after this lifecycle callback returns.
        handler.post(refreshRunnable);
    }

    public void loadData() {
        // The request is built with the argument "-1", and its response goes to
        // RoseNumberCallback.
        RequestHistoryBoard2 request = new RequestHistoryBoard2("-1");
        apiService.getPopularityTopList(request).enqueue(new RoseNumberCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
        if (handler != null) {
            // A null token removes every pending runnable and message on this Handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
