/*
 * Shows one paged information list for a given type, with an optional banner header when it is the
 * first tab; instances are created through newInstance. HomeInformationPresenter delivers pages to
 * showInformation and failures to showError, and HomeBannerPresenter delivers banners to
 * showBanners. All of these callbacks update the items list that the adapter shares. lastDate acts
 * as the paging cursor: while it holds its initial value a response replaces the list, otherwise
 * the response is appended, and lastPageSize decides whether load-more continues.
 */
package com.norralix.app.home.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.home.presenter.banner.HomeBannerPresenter;
import com.norralix.app.home.presenter.banner.HomeBannerView;
import com.norralix.app.home.presenter.information.HomeInformationPresenter;
import com.norralix.app.home.presenter.information.HomeInformationView;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.mode.response.ResponseHomeBanner;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.ActionCentreLoadMoreView;
import com.norralix.app.widget.LoadingDialog;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
public class InformationFragment extends SupportFragment implements HomeBannerView, HomeInformationView {

    private static final String ARG_TYPE = "param_type";
    private static final String ARG_POS = "param_pos";
    private static final String ARG_SHOW_BANNER = "param_show_banner";
    /**
     * type must be supplied through newInstance; onActivityCreated and the load-more listener call
     * type.equals and throw NullPointerException without it.
     */
    String type;
    HomeInformationPresenter informationPresenter;
    /**
     * When type equals defaultType, pages come from loadInformationPage instead of the
     * type-filtered loadInformationList.
     */
    String defaultType = "";
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout ptrLayout;
    @BindView(R.id.rc_information)
    RecyclerView rcInformation;
    /**
     * This is the same list instance the adapter holds, so changes made here show up after
     * notifyDataSetChanged.
     */
    private ArrayList<HomeInformation> items = new ArrayList<>();
    private HomeBannerPresenter bannerPresenter;
    private InformationAdapter adapter;
    private int position;


    /**
     * Holds the date of the last loaded item, sent as the cursor for the next page; resetting it
     * marks the next response as a first page.
     */
    String lastDate = "";
    /**
     * Number of items requested per page; a shorter response ends load-more, so 12 of 15 means
     * there are no more pages.
     */
    int pageSize = 15;
    /**
     * Starts at 0, so a load-more fired before any response ends at once.
     */
    private int lastPageSize;
    private boolean showBanner;
    private LoadingDialog loadingDialog;

    public static InformationFragment newInstance(String type, int position, boolean showBanner) {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putInt(ARG_POS, position);
        args.putBoolean(ARG_SHOW_BANNER, showBanner);
        fragment.setArguments(args);
        return fragment;
    }

    public InformationFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        informationPresenter = new HomeInformationPresenter(this);
        bannerPresenter = new HomeBannerPresenter(this, 2);
        loadingDialog = new LoadingDialog(getContext(), R.style.FullHeightDialog);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
            position = getArguments().getInt(ARG_POS);
            // showBanner defaults to true when the argument is absent.
            showBanner = getArguments().getBoolean(ARG_SHOW_BANNER, true);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable  ViewGroup container,@Nullable  Bundle savedInstanceState) {
        // initView runs after ButterKnife.bind because it uses ptrLayout and rcInformation.
        View view = inflater.inflate(R.layout.fragment_information, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first request uses the starting cursor, so its response is handled as a first page.
        if (type.equals(defaultType)) {
            informationPresenter.loadInformationPage("", pageSize);
        } else {
            informationPresenter.loadInformationList("", pageSize, type);
        }
    }

    //初始化 View
    private void initView() {
        rcInformation.setLayoutManager(new LinearLayoutManager(getContext()));

        // The first tab with banners enabled starts with a typeItem 1 placeholder, so the header
        // row exists before any banners arrive.
        if (position == 0 && showBanner) {
            HomeInformation information = new HomeInformation();
            information.setTypeItem(1);
            items.add(information);
        }

        adapter = new InformationAdapter(getContext(), items, position, type, getChildFragmentManager());
        rcInformation.setAdapter(adapter);
        rcInformation.addOnScrollListener(new InformationScrollListener(this));

        adapter.setLoadMoreView(new ActionCentreLoadMoreView());

        //上拉加载更多
        adapter.setOnLoadMoreListener(() -> {
            // Load-more ends when the last response was short; otherwise the next page is
            // requested from lastDate, using the same endpoint choice as the first load.
            if (lastPageSize < pageSize) {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
            } else {
                StorageManager.getInstance().trackClickInfo("", type + "");
                if (type.equals(defaultType)) {
                    informationPresenter.loadInformationPage(lastDate, pageSize);
                } else {
                    informationPresenter.loadInformationList(lastDate, pageSize, type);
                }
            }
        }, rcInformation);

        //下拉刷新
        ptrLayout.setPtrHandler(new InformationRefreshHandler(this));
    }

    @Override
    public void showInformation(ArrayList<HomeInformation> list) {
        // List updates are skipped when no view is bound, but the loading dialog is still
        // dismissed below.
        if (ptrLayout != null) {
            // The first-page check reads lastDate before it is updated below. On the banner tab a
            // first page resets items to just the header placeholder, any other first page clears
            // items, and later pages append.
            if (position == 0 && "".equals(lastDate) && showBanner) {
                HomeInformation information = new HomeInformation();
                information.setTypeItem(1);
                items.clear();
                items.add(information);
            } else if ("".equals(lastDate)) {
                items.clear();
            }
            items.addAll(list);

            // Banners are requested only together with a first page on the banner tab, never with
            // later pages.
            if (position == 0 && "".equals(lastDate) && showBanner) {
                bannerPresenter.loadFirstPage();
            }

            // The cursor becomes the date of the last entry in items, which after a non-empty page
            // is the last loaded article.
            if (items.size() == 0) {
                lastDate = "";
            } else {
                lastDate = items.get(items.size() - 1).getDate();
            }
            adapter.notifyDataSetChanged();
            ptrLayout.refreshComplete();
            ptrLayout.setLastUpdateTimeKey(getClass().getName());
            adapter.loadMoreComplete();

            // lastPageSize drives the load-more listener's next decision, and a short page also
            // ends load-more straight away.
            lastPageSize = list.size();
            if (lastPageSize < pageSize) {
                adapter.loadMoreEnd();
            }
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError() {
        ToastUtil.showShort("");
        // The network message is shown only when no connection is detected.
        if (!DeviceUtil.isHaveNet(getActivity())) {
            ToastUtil.showShort(getString(R.string.network_error));
        }

        // Banners are still requested after a failed first page on the banner tab, so the header
        // can be filled.
        if (position == 0 && "".equals(lastDate) && showBanner) {
            bannerPresenter.loadFirstPage();
        }
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
            adapter.loadMoreComplete();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showBanners(List<ResponseHomeBanner.HomeBanner> list) {
        // An empty banner list on the first tab removes item 0, which on the banner tab is the
        // header placeholder, so [header, a, b] becomes [a, b]. list must be non-null, since
        // size() is called first.
        if (list.size() == 0 && items.size() != 0 && position == 0) {
            items.remove(0);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setBanners(list);
        }
    }

    @Override
    public void appendBanners(List<ResponseHomeBanner.HomeBanner> list) {

    }

    @Override
    public void showMoreBanners(List<ResponseHomeBanner.HomeBanner> list) {

    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onLoadMoreFailed() {

    }

    @Override
    public void onRefreshFailed() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the cursor and empties items so that a recreated view starts again from a first
        // page.
        lastDate = "";
        items.clear();
    }

    /**
     * Returns null before the view is bound.
     */
    public RecyclerView getRcInformation() {
        return rcInformation;
    }
}
