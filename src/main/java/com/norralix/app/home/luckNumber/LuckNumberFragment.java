/*
 * Shows lottery-win notices in an AutoPollRecyclerView through a mode 0 HorseLampAdapter backed by
 * horseLamps. Loading starts once the activity exists: onActivityCreated posts refreshRunnable to
 * the fragment's Handler, and loadData sends the request and passes the response to
 * LuckNumberCallback. refreshAdapter builds a new adapter over horseLamps, resets the index to 0
 * and restarts polling directly. The destroyed flag and the Handler clearing in onDestroyView stop
 * queued work from reaching a released view.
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
import com.norralix.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class LuckNumberFragment extends Fragment {


    @BindView(R.id.rcView)
    AutoPollRecyclerView rcView;
    @BindView(R.id.iv_more_button)
    ImageView iv_more_button;

    private UserApiService apiService;
    HorseLampAdapter adapter;

    boolean destroyed = false;

    List<ResponseHorseLamp.HorseLamp> horseLamps = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * 60 * 60 * 1000 = 3600000 ms, one hour.
     */
    int refreshInterval = 60 * 60 * 1000;
    Runnable refreshRunnable = new LuckNumberRefreshRunnable(this);

    public void setCallBack(onEventClickCallBack callBack){
        if (rcView != null) {
            rcView.setCallBack(callBack);
        } else {
            // Reached when called before onCreateView has bound rcView; the callback is then
            // dropped.
            Logger.e("TAG", "NULL");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApiClient.getDaxinService();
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

        // The adapter shares horseLamps by reference; mode 0 gives lottery-win rows.
        adapter = new HorseLampAdapter(getContext(), horseLamps,0);
        rcView.setLayoutManager(linearLayoutManager);
        rcView.setHasFixedSize(true);
        rcView.setItemAnimator(new DefaultItemAnimator());
        rcView.setAdapter(adapter);
        iv_more_button.setOnClickListener(new LuckNumberBroadClickListener(this));

    }

    public void refreshAdapter() {
        // Guards against calls that arrive after onDestroyView.
        if (!destroyed) {
            // Stopping first removes the pending poll, so it cannot advance the index while the
            // adapter is replaced.
            rcView.stopPolling();
            adapter = new HorseLampAdapter(getContext(), horseLamps,0);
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
        apiService.getLucky().enqueue(new LuckNumberCallback(this));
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
