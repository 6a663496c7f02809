/*
 * Shows limit-up notices in an AutoPollRecyclerView through a mode 1 HorseLampAdapter backed by
 * the horseLamps list. onCreateView binds views, builds the list and at once requests data,
 * passing the response to LimitUpNumberCallback. restartScroll builds a new adapter over the
 * current list, resets the index and schedules scrollRunnable on the fragment's Handler after 1.5
 * s. The destroyed flag and the Handler clearing in onDestroyView keep late calls from touching a
 * released view.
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
import com.norralix.app.network.mode.response.ResponseHorseLamp;
import com.norralix.app.network.service.UserApiService;

import java.util.ArrayList;
import java.util.List;

public class LimitUpNumberFragment extends Fragment {

    @BindView(R.id.rcView)
    AutoPollRecyclerView rcView;
    @BindView(R.id.iv_more_button)
    ImageView iv_more_button;

    private UserApiService apiService;
    HorseLampAdapter adapter;

    boolean destroyed = false;

    List<ResponseHorseLamp.HorseLamp> horseLamps = new ArrayList<>();
    Handler handler = new Handler();
    private final int REFRESH_INTERVAL = 4000;
    /**
     * 60 * 1000 = 60000 ms, one minute.
     */
    int refreshInterval = 60 * 1000;
    Runnable refreshRunnable = new LimitUpNumberRefreshRunnable(this);
    Runnable scrollRunnable = new LimitUpScrollRunnable(this);


    /**
     * Forwards only while the view is bound, so a call made before onCreateView is dropped.
     */
    public void setCallBack(onEventClickCallBack callBack){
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
        // Reset so restartScroll works again when the view is created anew after onDestroyView.
        destroyed = false;

        initRecyclerView();
        loadData();
        return root;
    }

    private void initRecyclerView() {
        // The adapter shares horseLamps by reference; mode 1 gives limit-up rows.
        adapter = new HorseLampAdapter(getContext(), horseLamps,1);
        LinearLayoutManager linearLayoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcView.setType(1);
        rcView.setLayoutManager(linearLayoutManager);
        rcView.setHasFixedSize(true);
        rcView.setItemAnimator(new DefaultItemAnimator());
        rcView.setAdapter(adapter);
        iv_more_button.setOnClickListener(new LimitUpBroadClickListener(this));

    }

    public void loadData() {
        apiService.getIncStopFavorStock().enqueue(new LimitUpNumberCallback(this));
    }

    public void restartScroll() {
        // Guards against calls that arrive after onDestroyView.
        if (!destroyed) {
            // Stopping first removes the pending poll, so it cannot advance the index while the
            // adapter is replaced.
            rcView.stopPolling();
            adapter = new HorseLampAdapter(getContext(), horseLamps,1);
            rcView.setAdapter(adapter);
            rcView.setIndex(0);
            // Removing before posting keeps repeated restarts from queuing several scroll starts.
            handler.removeCallbacks(scrollRunnable);
            handler.postDelayed(scrollRunnable, 1500);

            TypedValue tv = new TypedValue();
            // Re-reads the button icon from the current theme attribute on every reload.
            getContext().getTheme().resolveAttribute(R.attr.home_broad_button, tv, true);
            ImageView iv_more_button = (ImageView) getView().findViewById(R.id.iv_more_button);
            iv_more_button.setImageResource(tv.resourceId);
        }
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
