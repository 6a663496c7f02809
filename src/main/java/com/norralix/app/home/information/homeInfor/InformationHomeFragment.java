/*
 * Paged list of home information items for one type, shown inside a CustomViewpager page. lastDate
 * is the paging cursor: empty means the first page, and after each batch showInformation sets it
 * to the last item's date, which the load-more listener sends back to the presenter. An empty type
 * (allType) uses the presenter's page call, and any other type uses its typed list call. The root
 * view is registered with the pager so the pager can size itself to this page.
 */
package com.norralix.app.home.information.homeInfor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;
import com.norralix.app.base.RxSupportFragment;
import com.norralix.app.home.presenter.information.HomeInformationPresenter;
import com.norralix.app.home.presenter.information.HomeInformationView;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.ActionCentreLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class InformationHomeFragment extends RxSupportFragment implements HomeInformationView {

    private static final String TYPE_KEY = "param_type";
    @BindView(R.id.rc_information)
    RecyclerView rcInformation;

    private static final String POS_KEY = "param_pos";
    private static final String CONTROL_KEY = "param_control";
    /**
     * Requested batch size; a batch shorter than this ends load-more.
     */
    private int pageSize = 15;
    private String lastDate = "";
    private String type;
    private String allType = "";
    private int position;
    private boolean nestedScrollingEnabled;
    private HomeInformationAdapter adapter;
    private List<HomeInformation> items = new ArrayList<>();
    /**
     * Size of the most recent batch, checked by the load-more listener before it asks for another
     * page.
     */
    private int loadedCount;
    private HomeInformationPresenter presenter;
    private CustomViewpager viewPager;
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener;


    public void setViewPager(CustomViewpager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Stores the value for initRecyclerView if the view does not exist yet, and applies it at once
     * if it does.
     */
    public void setNestedScrolling(boolean nestedScrolling) {
        nestedScrollingEnabled = nestedScrolling;
        if (rcInformation != null) {
            rcInformation.setNestedScrollingEnabled(nestedScrolling);
        }
    }

    public void scrollToTop() {
        if (rcInformation != null) {
            rcInformation.scrollToPosition(0);
        }
    }

    public static InformationHomeFragment newInstance(String type, int pos) {
        InformationHomeFragment fragment = new InformationHomeFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        args.putInt(POS_KEY, pos);
        fragment.setArguments(args);
        return fragment;
    }

    public static InformationHomeFragment newInstanceWithControl(String type, int pos, boolean control) {
        InformationHomeFragment fragment = new InformationHomeFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        args.putInt(POS_KEY, pos);
        // Stored as Serializable so onCreate can tell a passed value from an absent one; without
        // it the flag stays false.
        args.putSerializable(CONTROL_KEY, control);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new HomeInformationPresenter(this);
        if (getArguments() != null) {
            type = getArguments().getString(TYPE_KEY);
            position = getArguments().getInt(POS_KEY);
            if (getArguments().getSerializable(CONTROL_KEY) != null) {
                nestedScrollingEnabled = getArguments().getBoolean(CONTROL_KEY);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_information_home, null);
        // The registration happens only when setViewPager was called before the view was created.
        if (viewPager != null && rootView != null) {
            viewPager.addPageView(rootView, position);
        }
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // type must be non-null here because it is dereferenced; newInstance with a null type
        // would throw.
        if (type.equals(allType)) {
            presenter.loadInformationPage(lastDate, pageSize);
        } else {
            presenter.loadInformationList(lastDate, pageSize, type);
        }
    }

    //RecyclerView初始化
    private void initRecyclerView() {
        rcInformation.setLayoutManager(new LinearLayoutManager(getContext()));
        rcInformation.setNestedScrollingEnabled(nestedScrollingEnabled);
        rcInformation.addOnScrollListener(new HomeScrollListener(this));
        adapter = new HomeInformationAdapter(getContext(), items, position, type);
        rcInformation.setAdapter(adapter);
        adapter.setLoadMoreView(new ActionCentreLoadMoreView());
        // Reads type and lastDate when it runs, so after reload() it continues the new type from
        // the new cursor.
        loadMoreListener = () -> {
            // Example: with pageSize 15 and a last batch of 10 there are no more pages, so the
            // footer is marked ended without a request.
            if (loadedCount < pageSize) {
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
            } else {
                StorageManager.getInstance().trackClickInfo("", "" + type);
                if (type.equals(allType)) {
                    presenter.loadInformationPage(lastDate, pageSize);
                } else {
                    presenter.loadInformationList(lastDate, pageSize, type);
                }
            }
        };
        adapter.setOnLoadMoreListener(loadMoreListener, rcInformation);
    }


    public void reload(int mode, String type) {
        // The mode is used as both the position field and the adapter's mode.
        position = mode;
        this.type = type;
        adapter.setMode(mode);
        // Clearing the cursor makes the next showInformation replace the list instead of appending
        // to it.
        lastDate = "";
        if (this.type.equals(allType)) {
            presenter.loadInformationPage(lastDate, pageSize);
        } else {
            presenter.loadInformationList(lastDate, pageSize, type);
        }
    }

    @Override
    public void showInformation(ArrayList<HomeInformation> homeInformationList) {
        // An empty cursor means this batch is a first page, so earlier items are dropped.
        if ("".equals(lastDate)) {
            items.clear();
        }
        items.addAll(homeInformationList);
        adapter.notifyDataSetChanged();
        if (items.size() == 0) {
            lastDate = "";
        } else {
            // The next request continues after the date of the last item shown; an empty list
            // resets to the first page.
            lastDate = items.get(items.size() - 1).getDate();
        }
        adapter.loadMoreComplete();
        // A 15-item batch keeps load-more open, while 14 items end it.
        loadedCount = homeInformationList.size();
        if (loadedCount < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    public void resetAdapter() {
        // The new adapter shares the items list and the same load-more listener, so the current
        // items and paging carry over.
        adapter = new HomeInformationAdapter(getContext(), items, position, type);
        rcInformation.setAdapter(adapter);
        adapter.setLoadMoreView(new ActionCentreLoadMoreView());
        adapter.setOnLoadMoreListener(loadMoreListener, rcInformation);
    }


    @Override
    public void showError() {
        ToastUtil.showShort("");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view restarts from the first page, which onActivityCreated loads again.
        lastDate = "";
        items.clear();
    }
}
