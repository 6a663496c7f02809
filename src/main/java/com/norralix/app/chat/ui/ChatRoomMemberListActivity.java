/*
 * Shows a chat room's members in a five-column pull-to-refresh grid, fetched fifteen at a time
 * from the user API. Pull-down refresh reloads page 1, and reaching the last item asks for the
 * page after currentPage while totalCount says more exist. Both paths go through loadMembers,
 * whose callbacks update currentPage, totalCount and the loading flag. Each successful page is
 * appended to members, page 1 first clears it, and the adapter is then given the whole list. The
 * empty view replaces the grid only when page 1 comes back with no items.
 */
package com.norralix.app.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.norralix.app.R;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.chat.adapter.MemberAdapter;
import com.norralix.app.chat.widget.TemplateTitle;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.QueryResultResponse;
import com.norralix.app.network.mode.response.ResultObject;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.statistics.Analytics;
import com.norralix.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 聊天室--成员列表
 */
public class ChatRoomMemberListActivity extends BaseActivity {

    protected UserApiDataService userApiService;
    TextView emptyView;
    PullToRefreshGridView gridContainer;
    private View dividerLine;

    List<User> members = new ArrayList<>();
    MemberAdapter memberAdapter;

    private GridView gridView;
    /**
     * Used both for requests and for the page-count check in onLastItemVisible; with five columns,
     * a full page fills three rows.
     */
    private final int pageSize = 15;
    private String stockCode;
    private String stockName;
    /**
     * Last page the server answered for. It changes only in onResponse, and pull-down refresh
     * reloads page 1.
     */
    int currentPage = 1;
    /**
     * Total member count from the last successful reply. It stays zero until then, so before any
     * reply 0/15+1 = 1 is not greater than page 1 and no later page is asked for.
     */
    int totalCount;
    /** True while a later page asked for by the last-item check is in flight. */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_member_list);
        setTheme(R.style.AppBaseThemeDark);
        // Either extra may be absent; stockName only feeds the title, which then reads "null群"
        // through string concatenation.
        stockCode = getIntent().getStringExtra("stockCode");
        stockName = getIntent().getStringExtra("stockName");
        userApiService = ApiClient.getUserDataService("http://appdev.forum-host.example:8001/wd/forum/");
        initViews();
        initAdapter();
        // The first load uses currentPage, which is still 1, and does not set loading, so its
        // reply is handled like a refresh.
        loadMembers(currentPage, pageSize);
    }

    private void initViews(){
        TemplateTitle titleBar = (TemplateTitle) findViewById(R.id.profile_title);
        titleBar.setTitleText(stockName + "群");
        emptyView = (TextView) findViewById(R.id.empty_view);
        dividerLine = (View)findViewById(R.id.v_line);
        gridContainer = (PullToRefreshGridView) findViewById(R.id.pull_gridView);
        gridView = gridContainer.getRefreshableView();
        gridView.setNumColumns(5);
        ILoadingLayout proxy = gridContainer.getLoadingLayoutProxy(true, false);
        proxy.setPullLabel(getString(R.string.list_down_to_load));
        proxy.setRefreshingLabel(getString(R.string.list_down_loading));
        proxy.setReleaseLabel(getString(R.string.list_down_release_to_load));
        gridContainer.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Copies currentPage so the field only moves when a reply arrives. For example,
                // totalCount 40 gives 40/15+1 = 3: from page 1, page 2 is requested, from page 2,
                // page 3, and at page 3 no more requests are sent.
                int loadPage = currentPage;
                if (!loading && totalCount / pageSize + 1 > loadPage) {
                    // Set before the call so that repeated last-item events while a page is in
                    // flight send no duplicate request; both callbacks clear it for pages above 1.
                    loading = true;
                    loadMembers(++loadPage, pageSize);
                }
            }
        });

        gridContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // Refresh does not touch loading, and a page-1 reply never clears it, so a flag
                // held by a later page survives a refresh.
                loadMembers(1, pageSize);
            }
        });
    }

    private void initAdapter(){
        memberAdapter = new MemberAdapter(this, R.layout.layout_member_item);
        gridContainer.setAdapter(memberAdapter);
    }

    /**
     * 获取成员列表
     * @param pageNum 页码
     * @param pageSize 每页条数
     */
    final void loadMembers(final int pageNum, final int pageSize){
        // Asynchronous: enqueue returns at once, and one of the two callbacks below runs later on
        // the main thread.
        Call<ResultObject<QueryResultResponse<User>>> call = userApiService.getChatRoomMembers(pageNum, pageSize);
        call.enqueue(new Callback<ResultObject<QueryResultResponse<User>>>() {

            @Override
            public void onResponse(Call<ResultObject<QueryResultResponse<User>>> call, Response<ResultObject<QueryResultResponse<User>>> response) {
                // Stops the refresh indicator, and a later page's reply releases the loading flag, on
                // every response, including a null body and error codes.
                gridContainer.onRefreshComplete();
                if (pageNum > 1) loading = false;
                if(null != response.body()){
                    // Only error code 1000 counts as success. Any other code shows a toast and
                    // records an event without changing the list or currentPage.
                    switch (response.body().getError()){
                        case 1000://查询成功
                            currentPage = pageNum;
                            QueryResultResponse<User> qr = response.body().getResult();
                            totalCount = qr.getTotalCount();
                            List<User> items = qr.getItems();

                            // Page 1 replaces the list instead of appending to it, so a pull-down
                            // refresh does not duplicate members already shown.
                            if (pageNum == 1){
                                members.clear();
                            }

                            if (null != items) {
                                members.addAll(items);
                            }
                            // Visibility is decided only on page 1; an empty later page leaves the
                            // grid as it is.
                            if(currentPage == 1){
                                if (null == items || items.size() < 1){
                                    emptyView.setVisibility(View.VISIBLE);
                                    dividerLine.setVisibility(View.GONE);
                                    gridContainer.setVisibility(View.GONE);
                                }else {
                                    emptyView.setVisibility(View.GONE);
                                    dividerLine.setVisibility(View.VISIBLE);
                                    gridContainer.setVisibility(View.VISIBLE);
                                }
                            }
                            // Hands over the whole accumulated list, not just the new items.
                            memberAdapter.setAll(members);
                            break;
                        default:
                            Analytics.setEventId(281);
                            Analytics.setEventName("成员列表-服务器返回错误");
                            Analytics.onEvent("click281");
                            ToastUtil.show(ChatRoomMemberListActivity.this, "网络繁忙，请您稍后重试!!!");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultObject<QueryResultResponse<User>>> call, Throwable t) {
                // A failure only stops the indicator, releases the loading flag for a later page and
                // records an event. currentPage is unchanged and no message is shown.
                gridContainer.onRefreshComplete();
                if (pageNum > 1) loading = false;
                Analytics.setEventId(282);
                Analytics.setEventName("成员列表-网络错误");
                Analytics.onEvent("click282");
            }
        });
    }

}
