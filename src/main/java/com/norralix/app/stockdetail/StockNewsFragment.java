/*
 * Lists news for one stock, fetched a page at a time. onCreate builds the service and reads the
 * stock code and name, onCreateView binds the views and creates the adapter, and onViewCreated
 * requests the first page. loadNews starts over with a new empty list, and loadMoreNews asks for
 * the page after the last loaded item's date. The callbacks fill newsList and clear the loading
 * flag, which stops a second request from starting while one is pending.
 */
package com.norralix.app.stockdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.mode.response.ResponseStockNews;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.view.MyListView;
import com.norralix.app.widget.StockNewsRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StockNewsFragment extends Fragment {

    /**
     * Set before each request and cleared by both callbacks; while it is true, loadNews and
     * loadMoreNews do nothing.
     */
    boolean loading = false;
    /**
     * Shared with the adapter and the callbacks, which write into it directly; loadNews and the
     * adapter constructor each replace it with a new ArrayList.
     */
    List<HomeInformation> newsList;
    NewsAdapter newsAdapter;
    UserApiService apiService;
    MyListView newsListView;
    RelativeLayout noNewsLayout;
    TextView noMoreText;
    /**
     * Items asked for per request; a reply shorter than this is read as the last page.
     */
    int pageSize = 10;
    private StockNewsRelativeLayout newsLayout;
    private static final String ARG_CODE = "param_code";
    private static final String ARG_STOCK_NAME = "param_stockname";

    private String stockCode;
    private String stockName;


    public StockNewsFragment() {
    }

    /**
     * Empties the list in place, keeping the object the adapter reads, then redraws; both null
     * checks allow a call before onCreateView.
     */
    public void clearNews(){
        if(newsList!=null)newsList.clear();
        if (newsAdapter != null) newsAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stock_news, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadNews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initViews(View view) {
        noMoreText = view.findViewById(R.id.tv_no_more);
        newsListView = view.findViewById(R.id.lv_news);
        newsListView.setFocusable(false);
        newsListView.setOnItemClickListener(new NewsItemClickListener(this));
        newsLayout = view.findViewById(R.id.rll_main);
        newsLayout.setActivityHight(DeviceUtil.getScreenHeight(getActivity()));
        newsLayout.setView(newsListView);
        noNewsLayout = view.findViewById(R.id.rll_no_stocknews);
        // The empty-state height is the screen height minus the status bar and fixed offsets of
        // 42, 20, 35 and 55 dp. For example, a 1920 px screen at 3x density with a 75 px status
        // bar gives 1920 - 456 - 75 = 1389 px.
        ViewGroup.LayoutParams layoutParams = noNewsLayout.getLayoutParams();
        layoutParams.height = DeviceUtil.getScreenHeight(getActivity()) - (int) TextUtil.dpToPx(getContext(), 42)
                - (int) TextUtil.dpToPx(getContext(), 20) - (int) TextUtil.dpToPx(getContext(), 35) - (int) TextUtil.dpToPx(getContext(), 55)
                - DeviceUtil.getStatusHeight(getContext());
        noNewsLayout.setLayoutParams(layoutParams);
        // The adapter constructor replaces newsList with a new empty list.
        newsAdapter = new NewsAdapter();
        newsListView.setAdapter(newsAdapter);
    }

    public void loadNews() {
        if (!loading) {
            // A new list rather than clear(), so the refresh callback appends to an empty list;
            // the adapter reads the field on each call and so sees the new object.
            newsList = new ArrayList<>();
            if (newsAdapter != null) newsAdapter.notifyDataSetChanged();
            loading = true;
            // The first argument is empty for the first page, while loadMoreNews passes the last
            // item's date; the news is selected by stockName, not stockCode.
            Call<ResponseStockNews> call = apiService.getStockNews("", stockName, pageSize);
            call.enqueue(new NewsRefreshCallback(this));
        }
    }

    public void loadMoreNews() {
        if (!loading) {
            // With nothing loaded there is no date to page from, so a full reload starts instead.
            if (newsList != null && newsList.size() > 0) {
                loading = true;
                HomeInformation information = newsList.get(newsList.size() - 1);
                Call<ResponseStockNews> call = apiService.getStockNews(String.valueOf(information.getDate()), stockName, pageSize);
                call.enqueue(new NewsLoadMoreCallback(this));
            } else {
                loadNews();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String baseUrl = "http://news.fin-app.example/";
        // Must be ready before onViewCreated calls loadNews, which the lifecycle order of onCreate
        // before onViewCreated ensures.
        apiService = ApiClient.getUserServiceAt(baseUrl);
        if (getArguments() != null) {
            stockCode = getArguments().getString(ARG_CODE);
            stockName = getArguments().getString(ARG_STOCK_NAME);
        }
    }

    public List<HomeInformation> getNewsList() {
        return newsList;
    }

    class NewsAdapter extends BaseAdapter {

        public NewsAdapter() {
            newsList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // Both guards return an empty view state rather than failing if newsList is null.
            return newsList != null ? newsList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return newsList != null ? newsList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NewsItemViewHolder holder;
            // Recycled rows reuse the holder stored in their tag, so findViewById runs only once
            // per inflated row.
            if (convertView == null) {
                holder = new NewsItemViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.stock_news_itme, parent, false);
                holder.titleView = convertView.findViewById(R.id.tvTitle);
                holder.timeView = convertView.findViewById(R.id.tvTime);
                convertView.setTag(holder);
            } else {
                holder = (NewsItemViewHolder) convertView.getTag();
            }
            HomeInformation information = (HomeInformation) getItem(position);
            holder.titleView.setText(information.getTitle());
            holder.timeView.setText(information.getPdate());
            return convertView;
        }

        class NewsItemViewHolder {
            TextView titleView;
            TextView timeView;
        }
    }
}
