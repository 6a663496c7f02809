/*
 * Shows a swipeable detail screen for a list of stocks taken from StockStore, with a header for
 * the current stock, favourite and watch (stare) buttons, a forum unread badge, a market-status
 * line and a panel of price statistics. onContentInflated binds the views, loads the list and
 * starting index, builds the pager and starts the first server requests. Every page change copies
 * the selected stock's code, favourite id and favourite type into shared fields and then refreshes
 * the header, the badge and the stare status. EventBus events and a timer trigger refreshes of the
 * current page's fragment, and helper listener and callback classes get this activity to report
 * network and animation results back.
 */
package com.norralix.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.adapter.StockPagerAdapter;
import com.norralix.app.articles.ui.TopicListActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusActivity;
import com.norralix.app.data.StockInfo;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.disclaimer.DisclaimerActivity;
import com.norralix.app.event.EventSettings;
import com.norralix.app.event.EventType;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.stockdetail.MarketFragment;
import com.norralix.app.stockdetail.StockNewFragment;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.ReqFavoriteItem;
import com.norralix.app.network.mode.request.RequestFavorite;
import com.norralix.app.network.mode.request.RequestRemindAddStare;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AnimationUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.util.Utility;
import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UmShareUtils;
import com.tencent.imsdk.TIMGroupManager;
import com.umeng.socialize.UMShareAPI;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the pager and click listeners itself, so page changes arrive in onPageSelected and
 * most button taps go through the single onClick switch.
 */
public class PortfolioDetailActivity extends BaseStatusActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public static final String STOCK_LIST = "stockList";
    /**
     * Intent extra keys: STOCK_INDEX gives the starting page and FLAG is copied into entryFlag by
     * loadIntentData.
     */
    public static final String STOCK_INDEX = "stockIndex";
    public static final String FLAG = "flag";
    /**
     * Static, so the value stays after this activity is destroyed and is shared by every instance.
     */
    static String entryFlag;
    /**
     * Filled in onContentInflated by resolving the stockdetail_green theme attribute.
     */
    TypedValue greenColorValue;
    /**
     * Created by Utility.getRotateAnimation in bindViews, started by startRefreshAnimation and
     * cancelled by stopLoading.
     */
    RotateAnimation rotateAnimation;
    private ImageView returnButton = null;
    private Button refreshButton = null;
    private TextView stopText = null;
    private TextView stateAndTimeText;
    private TextView settleText;
    private TextView amplitudeText;
    private TextView peText;
    private TextView totalMktText;
    private TextView outstdMktText;
    private TextView totalShareText;
    private TextView outstdShareText;
    private ImageView moreButton;
    private TextView commentButton;
    private TextView shareButton;
    private TextView dealButton;
    private TextView stareText;
    private TextView stareLabel;
    private ImageView searchButton;
    private LinearLayout otherTopLayout;
    private LinearLayout stockOtherLayout;
    RelativeLayout rllStockOther;
    LinearLayout otherDetailLayout;
    LinearLayout zoumadengLayout1;
    LinearLayout zoumadengLayout2;
    TextView zoumadengName1;
    TextView zoumadengPrice1;
    TextView zoumadengChange1;
    TextView zoumadengPercent1;
    TextView zoumadengName2;
    TextView zoumadengPrice2;
    TextView zoumadengChange2;
    TextView zoumadengPercent2;
    TextView turnoverText;
    TextView turnoverChange;
    TextView turnoverPercent;
    TextView commentUnreadCount;
    /**
     * favId and favType are copied from the current FavorStock on load, page change and login. In
     * refreshHeader a favType of -1 selects the add-to-favourites label and any other value
     * selects the cancel label.
     */
    int favId;
    int favType;
    /**
     * favoriteApi uses the default user service, and stockApi uses a separate quotes host for the
     * market-status list.
     */
    UserApiService favoriteApi;
    UserApiService stockApi;
    TextView addFavButton;
    /**
     * Created at the end of onContentInflated. onContentPause removes refreshRunnable from it, and
     * onStop clears all of its callbacks and messages.
     */
    Handler handler4 = null;
    List<StockInfo> favoriteItems = new ArrayList<>();
    /**
     * stockItems, currentIndex, currentStock and stockCode must stay in step: currentStock is
     * always stockItems.get(currentIndex) after loadIntentData, onPageSelected or
     * refreshCurrentStock.
     */
    public ArrayList<FavorStock> stockItems;
    public int currentIndex;
    public FavorStock currentStock;
    public String stockCode;
    public ViewPager stockPager;
    StockPagerAdapter pagerAdapter;
    /**
     * Set to false by the first onPageScrolled callback and never set back to true in this class.
     */
    private boolean firstPage = true;
    public String pendingFlag = null;
    /**
     * Decimal page index handed back by onActivityResult. An empty string means nothing is
     * pending, and onContentPause clears it.
     */
    private String pendingIndex = "";
    private Context context;
    /**
     * Keeps two decimals with at least one integer digit, for example 12.3456 becomes "12.35" and
     * 0.5 becomes "0.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("##0.00");

    public String getCurrentStockCode() {
        // Returns "" when no list was loaded, otherwise the code of the stock on the current page.
        if (stockItems != null && stockItems.get(currentIndex) != null)
            return stockItems.get(currentIndex).getCode();
        else
            return "";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus callback comes after onActivityResult, so a page index returned by another
        // screen is applied here. contentReady keeps it pending until the pager exists.
        // pendingIndex must hold a decimal integer, for example "3" moves the pager to page 3, and
        // it is cleared once used.
        if (hasFocus) {
            ControlUtil.ShowNewFunction(this, String.valueOf(R.drawable.newfunction1), "17-9-28 个股新闻", false);
            if (!pendingIndex.equals("") && contentReady) {
                currentIndex = Integer.parseInt(pendingIndex);
                stockPager.setCurrentItem(currentIndex);
                pendingIndex = "";
            }
        }
    }

    @Override
    protected void onViewStubReady(ViewStub stub) {
        stub.setLayoutResource(R.layout.activity_stock);
    }

    @Override
    protected void onContentInflated(View content) {
        greenColorValue = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.stockdetail_green, greenColorValue, true);

        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for the whole life of the content.
        EventBus.getDefault().register(this);

        favoriteApi = ApiClient.getUserService();
        stockApi = ApiClient.getUserServiceAtUrl("https://data.quotes.example/");
        context = this;
        // Resets both saved tab indices to 1 each time the screen is opened.
        SPUtil.putInt("stockdetail_tab_index", 1);
        SPUtil.putInt("maketdetail_tab_index", 1);
        bindViews(content);
        loadIntentData();
        loadForumUnreadCount();
        checkStareStatus();
        handler4 = new Handler();
    }

    @Override
    protected void onContentResume() {
        loadMarketStatus();
    }

    @Override
    protected void onContentPause() {
        // Clearing pendingIndex here means a returned page index is dropped if the screen pauses
        // before it gains focus.
        pendingIndex = "";
        handler4.removeCallbacks(refreshRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK and clears the saved select type after the EventBus subscription
        // ends.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        SPUtil.putString("key_store_stockdetail_selecttype", "");
    }

    @Subscribe
    public void TimerDeal(TimeInterval tge) {
        if (resumed) {
            switch (tge) {
                case TRANTIME:
                    if (TimeUtil.isTransactionTime()) {
                        // Asks the adapter for the fragment at currentIndex so that the page on
                        // screen is the one refreshed.
                        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(stockPager, currentIndex);
                        if (fragment instanceof StockNewFragment) {
                            ((StockNewFragment) fragment).refresh(false);
                        }
                        if (fragment instanceof MarketFragment) {
                            ((MarketFragment) fragment).refresh(false);
                        }
                        loadMarketStatus();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 自选股监听事件
    @Subscribe
    public void upDateFavType(EventSettings eventsetting) {
        Logger.e("盯盘精灵", "isstock" + eventsetting.isRefreshing() + "--id==" + eventsetting.getPosition());
        // Any event that reports refreshing or loading causes the watch status of the current
        // stock to be queried again. All other settings events are only logged.
        if ((eventsetting.isRefreshing()) || eventsetting.isLoading()) {
            checkStareStatus();
        }
    }

    @Subscribe
    public void ReAVSET(EventType eventType) {
        if (eventType == EventType.AVSET) {
            Fragment fragment = (Fragment) pagerAdapter.instantiateItem(stockPager, currentIndex);
            Log.i("刷新", String.valueOf(currentIndex));
            if (fragment instanceof StockNewFragment) {
                ((StockNewFragment) fragment).refresh(false);
            }
            if (fragment instanceof MarketFragment) {
                ((MarketFragment) fragment).refresh(false);
            }
        }
        if (eventType == EventType.LOGIN) {
            refreshCurrentStock();
        }
    }

    private void refreshCurrentStock() {
        // Repeats the field copying of onPageSelected without moving the pager, so it needs a
        // loaded stockItems and a valid currentIndex.
        currentStock = stockItems.get(currentIndex);
        stockCode = currentStock.getCode();
        favId = currentStock.getFavorStockId();
        favType = currentStock.getFavorStockType();
        stockPager.setClickable(false);
        stockPager.setFocusable(false);
        // Title is name plus code with "index" removed and everything from the first dot dropped,
        // for example "index000001.XY" shows as "000001" inside the brackets.
        stopText.setText(currentStock.getName() + "(" + currentStock.getCode().replace("index", "").split("\\.")[0] + ")");
        Logger.i("favId=" + favId + ";favType=" + favType);
        refreshHeader();
        loadForumUnreadCount();
        checkStareStatus();
        StorageManager.getInstance().trackClick("stock_hdqh");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // handler4 exists only after onContentInflated, so it is checked for null before every
        // pending callback and message is removed.
        if (handler4 != null) {
            handler4.removeCallbacksAndMessages(null);
        }
    }

    private void bindViews(View parent) {
        // Every later method assumes these fields are set. Row clicks go to separate listener
        // classes that hold this activity, and the action buttons go to onClick.
        settleText = (TextView) parent.findViewById(R.id.tvzuoshou);
        amplitudeText = (TextView) parent.findViewById(R.id.tvzhenfu);
        peText = (TextView) parent.findViewById(R.id.tvshiyinglv);
        totalMktText = (TextView) parent.findViewById(R.id.tvzongshizhi);
        outstdMktText = (TextView) parent.findViewById(R.id.tvliutongshizhi);
        totalShareText = (TextView) parent.findViewById(R.id.tvzongguben);
        outstdShareText = (TextView) parent.findViewById(R.id.tvliutongguben);

        rllStockOther = (RelativeLayout) parent.findViewById(R.id.rll_stock_other);
        rllStockOther.setOnClickListener(new PortfolioDetailClickListener(this));
        stockOtherLayout = (LinearLayout) parent.findViewById(R.id.lly_stock_other);
        stockOtherLayout.setOnClickListener(new ReloadClickListener(this));
        otherTopLayout = (LinearLayout) parent.findViewById(R.id.lly_other_top);
        otherTopLayout.setOnClickListener(new RetryClickListener(this));
        otherDetailLayout = (LinearLayout) parent.findViewById(R.id.lly_other_detail);
        moreButton = (ImageView) parent.findViewById(R.id.tv_stock_more);
        moreButton.setOnClickListener(this);
        parent.findViewById(R.id.ivabacktohome).setOnClickListener(new GoHomeClickListener(this));
        // stareText and stareLabel are both bound to tv_stock_stare, so the labels set through
        // stareText appear on the button whose taps reach onClick.
        stareText = (TextView) parent.findViewById(R.id.tv_stock_stare);

        zoumadengLayout1 = (LinearLayout) parent.findViewById(R.id.llyzoumadeng1);
        zoumadengLayout2 = (LinearLayout) parent.findViewById(R.id.llyzoumadeng2);
        // Only the first ticker row starts out visible.
        zoumadengLayout2.setVisibility(View.GONE);
        zoumadengName1 = (TextView) parent.findViewById(R.id.tvzouymadeng1);
        zoumadengPrice1 = (TextView) parent.findViewById(R.id.tvzouymadengjiage1);
        zoumadengChange1 = (TextView) parent.findViewById(R.id.tvzouymadengjiagebiandong1);
        zoumadengPercent1 = (TextView) parent.findViewById(R.id.tvzouymadengzhangdiefu1);
        zoumadengName2 = (TextView) parent.findViewById(R.id.tvzouymadeng2);
        zoumadengPrice2 = (TextView) parent.findViewById(R.id.tvzouymadengjiage2);
        zoumadengChange2 = (TextView) parent.findViewById(R.id.tvzouymadengjiagebiandong2);
        zoumadengPercent2 = (TextView) parent.findViewById(R.id.tvzouymadengzhangdiefu2);
        turnoverText = (TextView) parent.findViewById(R.id.tvhushoupan);
        turnoverChange = (TextView) parent.findViewById(R.id.tvhujiagebianhua);
        turnoverPercent = (TextView) parent.findViewById(R.id.tvhuzhangdiefu);
        commentButton = (TextView) parent.findViewById(R.id.tv_stock_comment);
        commentUnreadCount = (TextView) parent.findViewById(R.id.tv_comment_unread_count);
        shareButton = (TextView) parent.findViewById(R.id.tv_stock_share);
        dealButton = (TextView) parent.findViewById(R.id.tv_stock_deal);
        stareLabel = (TextView) parent.findViewById(R.id.tv_stock_stare);
        addFavButton = (TextView) parent.findViewById(R.id.tv_stock_add);
        commentButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        dealButton.setOnClickListener(this);
        stareLabel.setOnClickListener(this);
        addFavButton.setOnClickListener(this);

        stopText = (TextView) parent.findViewById(R.id.stock_stop);
        returnButton = (ImageView) parent.findViewById(R.id.stock_return);
        returnButton.setOnClickListener(this);
        searchButton = (ImageView) parent.findViewById(R.id.stock_search);
        searchButton.setOnClickListener(this);
        parent.findViewById(R.id.stock_chat).setOnClickListener(this);
        parent.findViewById(R.id.bt_to_left).setOnClickListener(this);
        parent.findViewById(R.id.bt_to_right).setOnClickListener(this);
        stockPager = (ViewPager) parent.findViewById(R.id.stock_detail_vp);
        rotateAnimation = Utility.getRotateAnimation();
        stateAndTimeText = (TextView) parent.findViewById(R.id.stock_stateandtime);

    }

    private void loadIntentData() {
        // The stock list comes from StockStore, not from intent extras. If StockStore holds no
        // list, no stock is selected, the pager is not built and currentStock stays null.
        Intent intent = getIntent();
        WatchList data = StockStore.getStockDetail();
        if (data != null) {
            stockItems = data.getToDetailList();
        }
        if (stockItems != null) {
            // A missing extra gives -1, and any index outside the list falls back to 0. For
            // example, with 5 stocks an index of 7 opens page 0.
            currentIndex = intent.getIntExtra(STOCK_INDEX, -1);
            entryFlag = intent.getStringExtra(FLAG);
            if (currentIndex > stockItems.size() - 1 || currentIndex < 0) currentIndex = 0;
            currentStock = stockItems.get(currentIndex);
            stockCode = currentStock.getCode();
            favId = currentStock.getFavorStockId();
            favType = currentStock.getFavorStockType();
            // Records the opening source together with a "code_name" label for the starting stock.
            StorageManager.getInstance().trackClickParts("stock", "来源", "自选", "stockcode_name", (stockCode + "_" + currentStock.getName()));
            refreshHeader();
            setupPager();
        }
    }

    final void checkStareStatus() {
        // Sends the current stockCode to the favourite query, and RemindInfoCallback2 handles the
        // answer. This runs on load, on page change, on login and on settings events.
        RequestRemindAddStare request = new RequestRemindAddStare();
        request.setStockCode(stockCode);
        favoriteApi.queryFavorStock(request).enqueue(new RemindInfoCallback2(this));
    }

    private void loadForumUnreadCount() {
        // The unread count is requested since the stored last-visit time for this code. Without a
        // stored time it falls back to the current moment, and with no current stock it returns
        // before any request.
        Map<String, Long> map = StockStore.getStockTimes();
        long lastTime = System.currentTimeMillis();
        if (map != null && currentStock != null) {
            if (map.get(currentStock.getCode()) != null) {
                lastTime = map.get(currentStock.getCode());
            }
        }
        if (currentStock == null) return;
        ApiClient.getUserDataService("https://social.quotes.example/wd/forum/")
                .getCount(currentStock.getCode(), lastTime)
                .enqueue(new CountBadgeCallback2(this));
    }

    /**
     * Checked before each slide animation starts. Neither slide method sets it, so a slide is
     * skipped while it is true.
     */
    boolean animating = false;

    final void slideOtherPanelUp() {
        // Wraps the slide in an AnimationSet with fillAfter so the panel stays at its end
        // position. RefreshAnimationListener receives the animation events.
        if (!animating) {
            AnimationSet as = new AnimationSet(true);
            Animation ta = AnimationUtil.ViewLocationToTop();
            ta.setAnimationListener(new RefreshAnimationListener(this));
            as.setFillAfter(true);
            as.addAnimation(ta);
            stockOtherLayout.startAnimation(as);
        }
    }

    public Runnable dataRunnable = new PeriodicQuoteRefresher(this);

    public Runnable priceRunnable = new PeriodicFragmentRefresher(this);

    final void loadMarketStatus() {
        // Requests the index list from the quotes service, and IndexListCallback handles the
        // answer. This runs on resume and on each trading-time tick.
        stockApi.getStockIndexList().enqueue(new IndexListCallback(this));
    }

    public void updateStateAndTime(String time, String tradeStateCode) {
        // A null code is treated as "5". Codes 1 to 4 colour the title blue, green, yellow and
        // red, while 5 and any other number use the closed colour. For example "3" gives yellow.
        // The code must be a decimal integer, because parseInt throws on anything else.
        String tradeStateCode_pre = tradeStateCode == null ? "5" : tradeStateCode;
        switch (Integer.parseInt(tradeStateCode_pre)) {
            case 1:
                stopText.setTextColor(ColorConstants.PUBLIC_BLUE);
                break;
            case 2:
                stopText.setTextColor(ColorConstants.PUBLIC_GREEN);
                break;
            case 3:
                stopText.setTextColor(ColorConstants.PUBLIC_YELLOW);
                break;
            case 4:
                stopText.setTextColor(ColorConstants.PUBLIC_RED);
                break;
            case 5:
                stopText.setTextColor(ColorConstants.STOCK_CLOSE);
                break;
            default:
                stopText.setTextColor(ColorConstants.STOCK_CLOSE);
                break;
        }
        stateAndTimeText.setText(time);
    }

    /**
     * Puts the str_stock_detail_addfav text on the watch button. setFavLabel differs only in using
     * str_stock_detail_exitfav, and both take their icon from the stockdetail_dingpan theme
     * attribute.
     */
    private void setExitFavLabel() {
        TypedValue color = new TypedValue();
        getTheme().resolveAttribute(R.attr.stockdetail_dingpan, color, true);
        Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(color.resourceId);
        stareText.setText(AppEnvironment.getInstance().getString2(R.string.str_stock_detail_addfav));
        // setCompoundDrawables draws only drawables that have bounds, so the icon's minimum size
        // is applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        stareText.setCompoundDrawables(null, drawable, null, null);
    }

    final void setFavLabel() {
        TypedValue color = new TypedValue();
        getTheme().resolveAttribute(R.attr.stockdetail_dingpan, color, true);
        Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(color.resourceId);
        stareText.setText(AppEnvironment.getInstance().getString2(R.string.str_stock_detail_exitfav));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        stareText.setCompoundDrawables(null, drawable, null, null);
    }

    final void refreshHeader() {
        // Every header refresh reads currentStock, favType and the stock type, so callers set
        // those fields first.
        stopText.setText(currentStock.getName() + "(" + currentStock.getCode().replace("index", "").split("\\.")[0] + ")");
        // Example: favType 0 gives the cancel label on the favourite button and setFavLabel on the
        // watch button, favType 1 gives the cancel label and setExitFavLabel, and favType -1 gives
        // the add label and setFavLabel.
        if (favType != -1) {
            setCancelFavLabel();
        } else {
            setAddFavLabel();
        }
        if (favType == 1) {
            setExitFavLabel();
        } else
            setFavLabel();
        // The deal button is hidden for stock type 1 and shown for every other type.
        if (currentStock.getStockType() == 1) {
            dealButton.setVisibility(View.GONE);
        } else {
            dealButton.setVisibility(View.VISIBLE);
        }
        int id = this.currentIndex;
    }

    private void setupPager() {
        // The adapter is built over the same stockItems list, so pager positions equal indices
        // into stockItems.
        pagerAdapter = new StockPagerAdapter(getSupportFragmentManager(), stockItems);
        stockPager.setAdapter(pagerAdapter);
        stockPager.setCurrentItem(currentIndex);
        // ViewPager raises an offscreen limit below 1 to 1, so the neighbouring pages are still
        // kept.
        stockPager.setOffscreenPageLimit(0);
        // The listener is added after setCurrentItem, so the initial page does not trigger
        // onPageSelected and the field setup from loadIntentData stays in use.
        stockPager.addOnPageChangeListener(this);
    }

    /**
     * Removed from handler4 in onContentPause so it does not run while the screen is paused.
     */
    public Runnable refreshRunnable = new FlipAnimationRunner(this);

    public int pendingCount = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_to_left:
                // The arrows move at most one page within bounds. setCurrentItem then fires
                // onPageSelected, which reloads the header and stock fields.
                if (currentIndex > 0) {
                    currentIndex--;
                    stockPager.setCurrentItem(currentIndex);
                }
                break;
            case R.id.bt_to_right:
                if (currentIndex < (stockItems.size() - 1)) {
                    currentIndex++;
                    stockPager.setCurrentItem(currentIndex);
                }
                break;
            case R.id.stock_return:
                finish();
                break;
            case R.id.stock_search:// 去搜索页面
                // Opening search also closes this screen, so returning from search does not land
                // back here.
                SearchActivity1.launch(this, 0, "个股详情");
                finish();
                break;
            case R.id.tv_stock_add:
                Logger.i("favType=" + favType + "favId=" + favId);
                // A user who is not logged in is sent to login instead of changing favourites.
                // ConfirmDialogListener handles the answer to the confirmation dialog.
                if (AccountUtil.isLogin()) {
                    // favType -1 goes to addStockToFavorite. 0 goes to removeFavorite with no
                    // prompt. Any other value first asks for confirmation in a dialog.
                    if (favType != -1) {
                        if (favType == 0) {
                            removeFavorite();
                        } else {
                            DialogUtils.showMetrailDialog1(this, "提示", "取消自选同时会取消该股票的盯盘，确定取消？",
                                    new ConfirmDialogListener(this));
                        }
                    } else {
                        addStockToFavorite();
                    }
                } else {
                    gotoLogin();
                }
                break;
            case R.id.stock_chat:
                if (AccountUtil.checkLoginState()) {
                    // The chat group id is the stock code up to its first dot, for example
                    // "123456.XY" joins group "123456". The join result goes to
                    // PortfolioGroupJoinCallback, and without login the tap is only logged.
                    String groupId = currentStock.getCode().split("\\.")[0];
                    TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new PortfolioGroupJoinCallback(this, groupId));
                } else {
                    Logger.e("groupRoom", "没有登陆");
                }
                break;
            case R.id.tv_stock_comment:
                // 社区入口
                if (AccountUtil.checkLoginState()) {
                    // The forum opens only when checkLoginState returns true.
                    TopicListActivity.launch(this, currentStock);
                }
                break;
            case R.id.tv_stock_deal:
                startActivity(new Intent(AppEnvironment.getInstance().getContext(), DisclaimerActivity.class));
                break;
            case R.id.tv_stock_more:
                if (currentStock == null) {
                    ToastUtil.showShort("分享失败,请重试");
                    return;
                }
                // The share link adds the trimmed code to the M3 base URL with share=true, for
                // example "index000001.XY" gives "stock?code=000001&share=true".
                String shareUrl = ApiClient.getM3Url() + "stock?code=" + stockCode.replace("index", "").split("\\.")[0] + "&share=true";
                // The summary starts as a single space, so a page of neither fragment type still
                // shares. Only an empty summary from a fragment aborts with the failure toast.
                String summary = " ";
                Fragment fragment = (Fragment) pagerAdapter.instantiateItem(stockPager, currentIndex);
                if (fragment instanceof StockNewFragment) {
                    summary = ((StockNewFragment) fragment).buildSummary();
                }
                if (fragment instanceof MarketFragment) {
                    summary = ((MarketFragment) fragment).buildSummaryText();
                }
                if (summary.equals("")) {
                    ToastUtil.showShort("分享失败,请重试");
                    return;
                }
                ShareDialog.createWithDescription(UmShareUtils.getDescription(currentStock.getName(), currentStock.getCode(), shareUrl)).setTouchListener(new ShareTouchListener2(this, shareUrl, summary)).show(getSupportFragmentManager());
                // Stock type 0 is recorded as an individual share and any other type as a market
                // share.
                if (currentStock.getStockType() == 0) {
                    StorageManager.getInstance().trackClickInfo("share", "个股");
                } else {
                    StorageManager.getInstance().trackClickInfo("share", "大盘");
                }
                break;
            case R.id.tv_stock_stare:
                if (AccountUtil.isLogin()) {
                    // Opens the reminder screen in mode 1 with the current favourite id and type,
                    // so that screen works on the same favourite record.
                    RemindActivity.startWithMode(currentStock.getName(), currentStock.getCode(), favId, favType, 1, currentStock.getStockType());
                } else gotoLogin();
                break;
            default:
                break;
        }
    }

    public void slideOtherDetailIn(int height) {
        // Shows the detail panel over a black background at alpha 100 out of 255. It sets the top
        // area's height to 20dp in pixels plus the given height, for example 40 + 300 = 340 on a
        // density of 2.0 with height 300.
        if (!animating) {
            otherDetailLayout.setVisibility(View.VISIBLE);
            rllStockOther.setBackgroundResource(R.color.public_black);
            rllStockOther.getBackground().setAlpha(100);
            ViewGroup.LayoutParams params = otherTopLayout.getLayoutParams();
            params.height = (int) TextUtil.dpToPx(this, 20.0F) + height;
            otherTopLayout.setLayoutParams(params);
            Animation ta = AnimationUtil.FromTopToViewLocation();
            ta.setAnimationListener(new AnimationStateListener(this));
            stockOtherLayout.startAnimation(ta);
        }
    }

    final void removeFavorite() {
        // The button is disabled before the request so that repeated taps cannot send duplicate
        // deletes. The progress dialog can be cancelled with back and is handed to
        // CancelOptionalCallback with the result.
        addFavButton.setClickable(false);
        final ProgressDialog dialog = ProgressDialog.show(this, null, "请稍等......", false, true);
        // Deletes using the id stored on currentStock, which equals favId after any load or page
        // change.
        favoriteApi.deleteFavorStock(currentStock.getFavorStockId(), currentStock.getName()).enqueue(new CancelOptionalCallback(this, dialog));
    }

    final void setAddFavLabel() {
        // Sets the add-to-favourites text with the stockdetail_jiaruzixuan icon. setCancelFavLabel
        // below does the same with the cancel text and the stockdetail_quxiaozixuan icon.
        TypedValue color = new TypedValue();
        getTheme().resolveAttribute(R.attr.stockdetail_jiaruzixuan, color, true);
        Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(color.resourceId);
        addFavButton.setText(AppEnvironment.getInstance().getString2(R.string.str_stock_detail_add));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        addFavButton.setCompoundDrawables(null, drawable, null, null);
    }

    private void addStockToFavorite() {
        // Sends a request listing only the current stock, and AddOptionalCallback receives the
        // result together with the progress dialog.
        addFavButton.setClickable(false);
        final ProgressDialog dialog = ProgressDialog.show(this, null, "请稍等......", false, true);
        RequestFavorite request = new RequestFavorite();
        List<ReqFavoriteItem> list = new ArrayList<>();
        ReqFavoriteItem item = new ReqFavoriteItem();
        item.setStockCode(currentStock.getCode());
        item.setStockName(currentStock.getName());
        list.add(item);
        request.setStockList(list);
        favoriteApi.addFavorStock(request).enqueue(new AddOptionalCallback(this, dialog));
    }

    final void setCancelFavLabel() {
        TypedValue color = new TypedValue();
        getTheme().resolveAttribute(R.attr.stockdetail_quxiaozixuan, color, true);
        Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(color.resourceId);
        addFavButton.setText(AppEnvironment.getInstance().getString2(R.string.str_stock_detail_cacel));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        addFavButton.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The only work on scroll is clearing firstPage after the first callback.
        if (firstPage) {
            firstPage = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentStock = stockItems.get(position);
        stockCode = currentStock.getCode();
        favId = currentStock.getFavorStockId();
        favType = currentStock.getFavorStockType();
        this.currentIndex = position;
        stockPager.setClickable(false);
        stockPager.setFocusable(false);
        stopText.setText(currentStock.getName() + "(" + currentStock.getCode().replace("index", "").split("\\.")[0] + ")");
        refreshHeader();
        loadForumUnreadCount();
        checkStareStatus();
        StorageManager.getInstance().trackClick("stock_hdqh");
    }

    public void updateStockStats(ResponseStockInfo.StockInfo stockInfo) {
        // The panel is filled only when the status name is not the suspension label and the close
        // price is at least 0.01. Otherwise every statistic keeps its previous text.
        if (!TextUtil.GetStockStatusName(stockInfo.getData_status()).equals("停牌") && stockInfo.getData_close() >= 0.01) {
            // -54321 marks a missing value
            if (stockInfo.getData_settle() != -54321) {
                settleText.setText(priceFormat.format(stockInfo.getData_settle()));
            } else {
                settleText.setText("--");
            }
            if (stockInfo.getData_amplitude() != -54321) {
                amplitudeText.setText(priceFormat.format(stockInfo.getData_amplitude()) + "%");
            } else {
                amplitudeText.setText("--");
            }
            // PE also shows "--" when it is zero or negative, for example -3.2 shows as "--".
            if (stockInfo.getData_pe() == -54321 || stockInfo.getData_pe() <= 0) {
                peText.setText("--");
            } else {
                peText.setText(String.valueOf(stockInfo.getData_pe()));
            }

            if (stockInfo.getData_totalmkt() != -54321) {
                // Market values and share counts go through TextUtil.NumberTran instead of
                // priceFormat.
                totalMktText.setText(TextUtil.NumberTran(stockInfo.getData_totalmkt()));
            } else {
                totalMktText.setText("--");
            }
            if (stockInfo.getData_outstdmkt() != -54321) {
                outstdMktText.setText(TextUtil.NumberTran(stockInfo.getData_outstdmkt()));
            } else {
                outstdMktText.setText("--");
            }
            if (stockInfo.getData_total() != -54321) {
                totalShareText.setText(TextUtil.NumberTran(stockInfo.getData_total()));
            } else {
                totalShareText.setText("--");
            }
            if (stockInfo.getData_outsdand() != -54321) {
                outstdShareText.setText(TextUtil.NumberTran(stockInfo.getData_outsdand()));
            } else {
                outstdShareText.setText("--");
            }

        }
    }

    public void setupStatusBar() {
        // Delegates to startRefreshAnimation, which runs rotateAnimation on refreshButton.
        startRefreshAnimation();
    }

    public void startRefreshAnimation() {
        refreshButton.startAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    public void stopLoading() {
        // rotateAnimation exists only after bindViews, hence the null check before cancelling.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK first, so share callbacks finish before the index
        // is read.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A returned "stock_index" string becomes pendingIndex, and onWindowFocusChanged applies
        // it to the pager. A result without extras leaves any pending index unchanged.
        if (data != null) {
            if (data.getStringExtra("stock_index") != null) {
                pendingIndex = data.getStringExtra("stock_index");
            } else pendingIndex = "";
        }
    }

}
