/*
 * Base activity shared by the comment and like lists. onCreate sets the theme and layout, creates
 * the two network services, finds the shared views and builds the type-selection popup; subclasses
 * then use these protected fields directly, as the callbacks and listeners in this package do. The
 * page and totalCount fields hold the paging state: response callbacks write them and the
 * load-more listeners read them to decide whether to fetch the next page. The "more" button opens
 * the popup as a drop-down and dims the window.
 */
package com.norralix.app.chat.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.adapter.PopWindowListAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.widget.TemplateTitle;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.MyPtrClassicFrameLayout;

/**
 * 评论和喜欢的共有东西
 */
public class InteractBaseActivity extends BaseStatusBarActivity implements View.OnClickListener {
    /**
     * Items per page. The load-more listeners treat more data as existing while totalCount > page
     * * PAGE_SIZE, e.g. 31 > 2 * 15.
     */
    protected static final int PAGE_SIZE = 15;
    /**
     * 标题栏
     */
    protected TemplateTitle titleBar;
    /**
     * 更多
     */
    protected ImageView moreButton;

    /**
     * Last page loaded successfully, starting at 1; the response callbacks update it only after a
     * successful reply.
     */
    protected int page = 1;

    /**
     * 空数据
     */
    protected TextView emptyText;
    /**
     * 空布局
     */
    protected LinearLayout emptyLayout;
    /**
     * 下拉刷新
     */
    protected MyPtrClassicFrameLayout refreshLayout;
    /**
     * 支持下拉刷新的Recycler
     */
    protected RecyclerView recyclerView;

    /**
     * 总数量
     */
    protected int totalCount;
    /**
     * 下拉列表
     */
    protected PopupWindow popWindow;

    /**
     * popWindow的内容
     */
    protected ListView popList;
    /**
     * 下拉列表的item
     */
    protected String[] popTitles;

    /**
     * 弹出列表的adapter
     */
    protected PopWindowListAdapter popAdapter;

    /**
     * 网络请求
     */
    protected UserApiService apiService;
    /**
     * 数据请求
     */
    protected UserApiDataService dataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setWhiteTheme(this);
        setContentView(R.layout.activity_interact_list);
        // The two services are built against different base URLs, so each request must go through
        // the service for its own host.
        apiService = ApiClient.getUserServiceAt("http://news.host.example/");
        dataService = ApiClient.getUserDataService("https://appdev.host.example");

        // This runs after setContentView because initViews looks up views in that layout; the
        // popup is built afterwards, before any click on the more button can show it.
        initViews();
        initPopWindow();
    }

    /**
     * 获取控件
     */
    private void initViews() {
        titleBar = (TemplateTitle) findViewById(R.id.interact_title);
        moreButton = (ImageView) findViewById(R.id.img_more);

        emptyText = (TextView) findViewById(R.id.tv_empty);
        emptyLayout = (LinearLayout) findViewById(R.id.llEmpty);
        refreshLayout = (MyPtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        recyclerView = (RecyclerView) findViewById(R.id.rc);

        // A RecyclerView with no layout manager draws no items, so a vertical linear layout is
        // attached here.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself handles the click, dispatching on the view id in onClick.
        moreButton.setOnClickListener(this);
    }

    /**
     * 初始化下拉列表
     */
    private void initPopWindow() {
        //选择类型的弹出框
        popTitles = new String[]{"所有@我", "原创@我", "转发@我", "评论@我"};
        // The popup's rows are these four titles; PopupItemClickListener later uses the clicked
        // position both to index popTitles and as the list type.
        popWindow = DialogUtils.getPopWindow(this, popTitles, null);
        popList = (ListView) popWindow.getContentView().findViewById(R.id.pop_list);
        // The cast assumes the list's adapter is a PopWindowListAdapter; any other adapter type
        // throws ClassCastException here.
        popAdapter = (PopWindowListAdapter) popList.getAdapter();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {//更多
            case R.id.img_more:
                // Drops the popup below the more button, shifted 80dp to the left; dpToPx's result
                // is truncated to whole pixels.
                popWindow.showAsDropDown(moreButton, -(int) TextUtil.dpToPx(this, 80), 0);
                // Dims the activity to 60% opacity while the popup is open.
                DialogUtils.setBackgroundAlpha(this, 0.6f);
                break;
        }
    }
}
