/*
 * Shows one hot plate, an area, industry or concept chosen by intent extras, as a sortable stock
 * list under a header with a two-page index pager. onCreate applies the theme, builds the API
 * service and registers with EventBus, then runs initViews before initData, which uses the views
 * initViews found. initData reads the plate and sends the index and plate requests, whose
 * callbacks receive this activity. The plate list is requested again from the refresh button and
 * from a HOTBOARDDETAIL event, and header taps toggle sorting in the adapter.
 */
package com.norralix.app.home.board;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.adapter.FragmentListPagerAdapter;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.event.BoardAction;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseSharesDetail.BoardListEntity;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.stockdetail.IndexListFragment;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.Utility;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.MyPtrClassicFrameLayout;
import com.norralix.app.widget.nicedialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 热点分类
 */
public class SharesDetailActivity extends BaseStatusBarActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * 版块ID
     */
    public static final String PLATE_ID = "plate_id";
    /**
     * 版块Type
     */
    public static final String PLANT_TYPE = "plantType";

    /**
     * These three are the intent extra keys read in initData. PLANT_TYPE must be present and
     * should hold "0", "1" or "2" to pick a category.
     */
    public static final String PLATE_NAME = "plate_name";
    /**
     * These fields belong to each instance. The intent read here decides what loadBoards, the
     * event handler and the share link use.
     */
    String plateId;
    String plantType;
    /**
     * secondDot and firstDot mark the current pager page, and updateDots swaps their images.
     */
    ImageView secondDot;
    /**
     * Theme drawable for the dot of the page not shown; it is resolved in initViews before the
     * first updateDots.
     */
    TypedValue dotResource;
    GoTopView goTopView;
    MyPtrClassicFrameLayout refreshLayout;
    /**
     * The share action takes up to three names from this list and shares no names when it is null.
     */
    List<BoardListEntity> boardList;
    /**
     * Holds the sort flags, priceSortDesc and percentSortDesc, that the header arrows mirror.
     */
    SharesDetailBoardAdapter boardAdapter;
    ListView listView;
    //大盘指数相关
    ViewPager viewPager = null;
    /**
     * Pager pages; the list is cleared before the two index pages are added, so the adapter gets
     * exactly two.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Spin played on the refresh button when it is tapped.
     */
    RotateAnimation rotateAnimation;
    ImageView priceArrow;
    private UserApiService apiService;
    private View headView;
    private TextView nameText;
    private ImageView shareButton;
    private ImageView searchButton;
    ImageView refreshButton;
    private TextView priceText;
    private TextView increaseText;
    private String sortKey;
    TextView noticeText;
    String plateName;
    FragmentListPagerAdapter fragmentAdapter;
    ImageView firstDot;
    ImageView increaseArrow;
    boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout and the
        // attributes resolved later pick it up.
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_shares_detail);
        // Every request on this screen goes through this service and its fixed base address.
        apiService = ApiClient.getUserServiceAtUrl("https://data.quotes.example/");
        // Pairs with the unregister in onDestroy; RefreshBoardList is the subscriber this enables.
        EventBus.getDefault().register(this);
        // initViews must run first because initData writes to nameText and listView.
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.bt_shares_detail_back).setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.shares_name);
        shareButton = (ImageView) findViewById(R.id.share_detail);
        shareButton.setOnClickListener(this);
        searchButton = (ImageView) findViewById(R.id.shares_stock_search);
        searchButton.setOnClickListener(this);
        refreshButton = (ImageView) findViewById(R.id.shares_stock_refresh);
        refreshButton.setOnClickListener(this);
        noticeText = (TextView) findViewById(R.id.notice);
        refreshLayout = (MyPtrClassicFrameLayout) findViewById(R.id.ptr_share_detail);
        // Horizontal drags are not treated as a pull to refresh, so the header pager can be swiped
        // sideways.
        refreshLayout.disableWhenHorizontalMove(true);
        goTopView = (GoTopView) findViewById(R.id.broad_detail_view);
        listView = (ListView) findViewById(R.id.list_pull_to);
        listView.setOnScrollListener(new ListScrollListener(this));
        goTopView.setOnClick(new ScrollToTopClickListener(this));
        goTopView.setVisibility(View.GONE);
        refreshLayout.setPtrHandler(new RefreshHandler(this));
        headView = findViewById(R.id.shares_head);
        priceArrow = (ImageView) headView.findViewById(R.id.iv_classify_price);
        increaseArrow = (ImageView) headView.findViewById(R.id.iv_classify_increase);
        headView.findViewById(R.id.classify_price).setOnClickListener(this);
        headView.findViewById(R.id.classify_increase).setOnClickListener(this);
        // 滑动标志
        firstDot = (ImageView) headView.findViewById(R.id.yuandian1);

        secondDot = (ImageView) headView.findViewById(R.id.yuandian2);

        viewPager = (ViewPager) headView.findViewById(R.id.vpmaketindex);
        viewPager.addOnPageChangeListener(this);

        // destroyed is false on a fresh instance, so the two index pages are built here, each an
        // IndexListFragment made with null arguments.
        if (!destroyed) {
            fragments.clear();
            fragments.add(IndexListFragment.newInstance(null, null));
            fragments.add(IndexListFragment.newInstance(null, null));
            fragmentAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(fragmentAdapter);
            viewPager.setOffscreenPageLimit(-1);
        }

        // dotResource must be resolved before updateDots, which reads its resourceId for the
        // inactive dot.
        dotResource = new TypedValue();
        SharesDetailActivity.this.getTheme().resolveAttribute(R.attr.yuandian, dotResource, true);
        updateDots();
        bindHeaderViews(headView);
        headView.setVisibility(View.VISIBLE);
        rotateAnimation = Utility.getRotateAnimation();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // plantType must not be null, because loadBoards and the share action call equals and
        // switch on it.
        Intent intent = getIntent();
        plateId = intent.getStringExtra(PLATE_ID);
        plantType = intent.getStringExtra(PLANT_TYPE);
        plateName = intent.getStringExtra(PLATE_NAME);
        if (!TextUtils.isEmpty(plateName))
            nameText.setText(plateName);
        // The list adapter and the item click handler are set before either request is sent.
        boardAdapter = new SharesDetailBoardAdapter(this, R.layout.shares_item_detail, sortKey);
        listView.setAdapter(boardAdapter);
        listView.setOnItemClickListener(new BoardItemClickListener(this));
        // enqueue is asynchronous, so the index request and the plate request run side by side and
        // neither waits for the other.
        requestBoardList();
        loadBoards(plateId, plantType);
    }

    /**
     * 获取大盘指数信息
     */

    final void requestBoardList() {
        // IndexListCallback receives the reply; this runs at start and from the refresh button.
        apiService.getStockIndexList().enqueue(new IndexListCallback(this));
    }

    void loadBoards(String plateId, String plantType) {
        Logger.e("热点", plateId + "--" + plantType + "--");
        // "0" maps to area, "1" to industry, "2" to concept and anything else to an empty
        // category. For example, "1" with plate "42" requests ("industry", "42"), and a null
        // plantType throws before any request.
        apiService.getPlateHotShares(plantType.equals("0") ? "area" : (plantType.equals("1"))? "industry" : (plantType.equals("2") ? "concept":""), plateId)
                .enqueue(new SharesDetailCallback(this));

    }

    /**
     * Copies every adapter row into a FavorStock with id and type -1 and records where the tapped
     * code sits.
     */
    void openStockDetail(int position) {
        String s = boardAdapter.getItem(position).getStock_code();
        List<BoardListEntity> data = boardAdapter.getItems();
        final ArrayList<FavorStock> favorStocks = new ArrayList<>();
        int stockIndex=0;
        for (int i = 0; i < data.size(); i++) {
            FavorStock stock = new FavorStock();
            BoardListEntity item = data.get(i);
            stock.setName(item.getStock_name());
            stock.setCode(item.getStock_code());
            stock.setFavorStockId(-1);
            stock.setFavorStockType(-1);
            favorStocks.add(stock);
            // If a code appears twice the last match wins; with codes A, B, C and a tap on B,
            // stockIndex is 1.
            if(s.equals(item.getStock_code())){
                stockIndex = i;
            }
        }
        final WatchList watchList = new WatchList();
        watchList.setToDetailList(favorStocks);
        // The list is saved before the login check, so it is stored even when the detail screen
        // does not open. Only the position goes in the intent, and tracking and navigation happen
        // only when checkLoginState returns true.
        StockStore.saveStockDetail(watchList);
        if (AccountUtil.checkLoginState()) {
            StorageManager.getInstance().trackClickParts("stock", "来源", "热点榜单", "stockcode_name", watchList.getToDetailList().get(stockIndex).getCode() + "_" + watchList.getToDetailList().get(stockIndex).getName());
            Intent intent = new Intent(this, StockActivity.class);
            intent.putExtra("stockIndex", stockIndex);
            startActivity(intent);
        }
    }

    /**
     * Caches the header's price and change text views in priceText and increaseText.
     */
    private void bindHeaderViews(View headView) {
        TextView nameView = (TextView) headView.findViewById(R.id.tv_classify_name);
        TextView stareView = (TextView) headView.findViewById(R.id.tv_classify_stare);
        priceText = (TextView) headView.findViewById(R.id.tv_classify_price);
        increaseText = (TextView) headView.findViewById(R.id.tv_classify_increase);
    }

    /**
     * Adds a plus unless the text is "0.00%", "--" or has a minus: "1.20%" becomes "+1.20%", while
     * "-0.50%" stays as is.
     */
    private void setChangeText(TextView changePercent, String changePercentText) {
        if (changePercentText.equals("0.00%") || changePercentText.equals("--") || changePercentText.contains("-")) {
            changePercent.setText(changePercentText);
        } else {
            changePercent.setText("+" + changePercentText);
        }
    }

    /**
     * Picks the green arrow only when the text has both a minus and a percent sign, so "-1.2%"
     * gets green while "-1.2" and "+1.2%" get red.
     */
    private void setArrow(TextView headText, String Text) {
        Drawable arrowRed = AppEnvironment.getInstance().getResources2().getDrawable(R.drawable.arrow_red);
        Drawable arrowGreen = AppEnvironment.getInstance().getResources2().getDrawable(R.drawable.arrow_green);
        Drawable arrow = null;
        if (Text.contains("-") && Text.contains("%")) {
            arrow = arrowGreen;
        } else if (Text.contains("+")) {
            arrow = arrowRed;
        } else {
            arrow = arrowRed;
        }
        // setCompoundDrawables draws nothing without bounds, so the arrow is first sized to its
        // minimum width and height.
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        headText.setCompoundDrawablePadding(4);
        headText.setCompoundDrawables(null, null, arrow, null);
    }


    private void setBoldText(TextView textView, String string) {
        int length = string.length();
        Spannable span = new SpannableString(string);
        span.setSpan(new RelativeSizeSpan(1.5f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Boldness comes from the paint's fake-bold flag, which stays on for everything this view
        // draws later.
        textView.getPaint().setFakeBoldText(true);
        textView.setText(string);

    }

    /**
     * EventBus delivers on the posting thread by default. Only HOTBOARDDETAIL reloads the plate
     * list with the stored plateId and plantType; the index header is not refreshed and other
     * actions are ignored.
     */
    @Subscribe
    public void RefreshBoardList(BoardAction action) {
        switch (action) {
            case HOTBOARDDETAIL:
                loadBoards(plateId, plantType);
                break;
            default:
                break;
        }
    }

    /**
     * Handles back, share, search, refresh and the two sort headers, keyed on the clicked view's
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_shares_detail_back:
                finish();
                break;
            case R.id.share_detail:
                String shareItem = "";
                String shareItemTitle = "";
                // Takes at most three names, each followed by a newline: five stocks give three
                // lines, and a null list gives an empty string.
                if (boardList != null) {
                    int shareCount = boardList.size() >= 3 ? 3 : boardList.size();
                    for (int i = 0; i < shareCount; i++) {
                        String name = boardList.get(i).getStock_name();
                        shareItem += name + "\n";
                    }
                }
                // The title follows the same "0", "1", "2" codes as loadBoards; other values leave
                // it empty.
                switch (plantType) {
                    case "0":
                        shareItemTitle = "热点地区";
                        break;
                    case "1":
                        shareItemTitle = "热点行业";
                        break;
                    case "2":
                        shareItemTitle = "热点概念";
                        break;
                    default:
                        break;
                }
                // In the link, the plateId parameter carries plantType and boardId carries
                // plateId.
                String shareContent = ApiClient.getM3Url() + "board?plateId=" + plantType + "&boardId=" + plateId + "&type=plateboard&share=true";
                ShareDialog.create()
                        .setTouchListener(new ShareTouchListener(SharesDetailActivity.this, shareContent, shareItem, shareItemTitle))
                        .show(getSupportFragmentManager());
                break;
            case R.id.shares_stock_search:
                SearchActivity1.launch(this, 0, "热点榜单");
                break;
            case R.id.shares_stock_refresh:
                // Spins the button and re-requests both the index list and the plate list.
                refreshButton.startAnimation(rotateAnimation);
                rotateAnimation.start();
                requestBoardList();
                loadBoards(plateId, plantType);
                break;
            case R.id.classify_price:
                // With no items there is nothing to sort, so the tap is ignored.
                if (boardAdapter.getItems() == null) {
                    return;
                } else {
                    TypedValue sort_sheng = new TypedValue();
                    SharesDetailActivity.this.getTheme().resolveAttribute(R.attr.sort_ico_sheng, sort_sheng, true);
                    TypedValue sort_jiang = new TypedValue();
                    SharesDetailActivity.this.getTheme().resolveAttribute(R.attr.sort_ico_jiang, sort_jiang, true);
                    // Each tap flips the adapter's price order and the arrow then shows the
                    // direction. The change arrow is hidden so that only one sort is marked.
                    boardAdapter.togglePriceSort();
                    if (boardAdapter.priceSortDesc) {  // 降序
                        priceArrow.setImageResource(sort_sheng.resourceId);
                    } else { // 升序
                        priceArrow.setImageResource(sort_jiang.resourceId);
                    }
                    priceArrow.setVisibility(ImageView.VISIBLE);
                    increaseArrow.setVisibility(ImageView.INVISIBLE);
                }
                break;
            case R.id.classify_increase:
                if (boardAdapter.getItems() == null) {
                    return;
                } else {
                    TypedValue sort_sheng = new TypedValue();
                    SharesDetailActivity.this.getTheme().resolveAttribute(R.attr.sort_ico_sheng, sort_sheng, true);
                    TypedValue sort_jiang = new TypedValue();
                    SharesDetailActivity.this.getTheme().resolveAttribute(R.attr.sort_ico_jiang, sort_jiang, true);
                    // Works like the price case but for the change column, hiding the price arrow
                    // instead.
                    boardAdapter.togglePercentSort();
                    if (boardAdapter.percentSortDesc) {  // 降序
                        increaseArrow.setImageResource(sort_sheng.resourceId);
                    } else { // 升序
                        increaseArrow.setImageResource(sort_jiang.resourceId);
                    }
                    priceArrow.setVisibility(ImageView.INVISIBLE);
                    increaseArrow.setVisibility(ImageView.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so events stop reaching a finished activity.
        EventBus.getDefault().unregister(this);
        // Read by initViews and by IndexListCallback, which skips its view work once this is set.
        destroyed = true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateDots();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Page 0 marks the first dot with fenyehong and the second with the theme dot; any other page
     * swaps them, which covers the pager's two pages.
     */
    private void updateDots() {
        if (viewPager.getCurrentItem() == 0) {
            firstDot.setImageResource(R.drawable.fenyehong);
            secondDot.setImageDrawable(getResources().getDrawable(dotResource.resourceId));
        } else {
            secondDot.setImageResource(R.drawable.fenyehong);
            firstDot.setImageDrawable(getResources().getDrawable(dotResource.resourceId));
        }
    }

}
