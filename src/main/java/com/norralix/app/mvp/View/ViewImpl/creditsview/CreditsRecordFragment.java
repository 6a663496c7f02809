/*
 * Shows the user's credits records as a paged list with pull-to-refresh and load-more. Once the
 * enter animation ends, loadRecords asks for the page after page and hands that page number to
 * CreditsRecordCallback. The adapter's load-more hook asks for further pages until the adapter
 * holds totalCount items. The recordCall field holds only the latest request, and it is canceled
 * when the view is destroyed or the fragment detaches.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;
import com.norralix.app.adapter.CreditsRecordAdapter;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCreditsRecord;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.RecycleViewDivider;
import com.norralix.app.widget.ActionCentreLoadMoreView;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

import me.yokeyword.fragmentation.SupportFragment;

import retrofit2.Call;

public class CreditsRecordFragment extends SupportFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.bt_plant_hot_back)
    ImageView btPlantHotBack;
    @BindView(R.id.rv_record)
    RecyclerView mRvRecord;
    @BindView(R.id.lv_portfolio)
    MyPtrClassicFrameLayout mLvPortfolio;
    CreditsRecordAdapter adapter;
    boolean loading;
    /**
     * The last page received, 0 before any. loadRecords asks for the page after it, so the first
     * request is for page 1, the next for page 2, and so on; the callback sets it on success.
     */
    int page = 0;
    /**
     * Number of records the list can reach; onLoadMoreRequested stops paging once the adapter
     * holds at least this many. It starts at 0 and is not set in this class.
     */
    int totalCount;
    private Unbinder unbinder;
    private UserApiService apiService;
    /**
     * Only the most recent request, since loadRecords overwrites it, so cancellation reaches just
     * that call.
     */
    private Call<ResponseCreditsRecord> recordCall;


    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The pending request is canceled on detach as well as in onDestroyView; here cancel is
        // called even if it was already canceled.
        if (recordCall != null) {
            recordCall.cancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creditsrecordlayout,null);
        unbinder = ButterKnife.bind(this,view);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        mRvRecord.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvRecord.addItemDecoration(new RecycleViewDivider(1, Color.parseColor("#EAEAEA")));  //设置分隔符
        adapter = new CreditsRecordAdapter(R.layout.item_credits_record);
        mRvRecord.setAdapter(adapter);
        // bindToRecyclerView ties the adapter to mRvRecord so load-more can follow its scrolling;
        // the listener is this fragment's onLoadMoreRequested.
        adapter.bindToRecyclerView(mRvRecord);
        adapter.setOnLoadMoreListener(this, mRvRecord);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new ActionCentreLoadMoreView());
        apiService = ApiClient.getUserServiceAt("http://news.service.example/");
        // Pull-to-refresh goes to CreditsRecordRefreshHandler, which is given this fragment.
        mLvPortfolio.setPtrHandler(new CreditsRecordRefreshHandler(this));
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // The first page is fetched only after the enter transition finishes, not in onCreateView.
        loadRecords();
    }

    final void loadRecords() {
        // Asks for the page after the last one received: with page at 2, this requests page 3 and
        // passes 3 to the callback so it knows which page answered.
        recordCall = apiService.getCoinRecords(page + 1);
        recordCall.enqueue(new CreditsRecordCallback(this, page + 1));
    }

    @OnClick({R.id.bt_plant_hot_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_plant_hot_back:
                // Back closes the whole hosting activity instead of popping this fragment.
                _mActivity.finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with 20 records loaded and totalCount 45, another page is fetched; at 45 of 45,
        // or with an empty list while totalCount is still 0, loadMoreEnd marks the end instead.
        if (adapter.getData().size() >= totalCount) {
            adapter.loadMoreEnd();
        } else {
            loadRecords();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isCanceled is checked first so a call that is already canceled is not canceled again;
        // unbind then clears the bound views.
        if (recordCall != null && !recordCall.isCanceled()) {
            recordCall.cancel();
        }
        unbinder.unbind();
    }

}
