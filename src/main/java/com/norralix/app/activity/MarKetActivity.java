/*
 * Drives the market-index detail screen. It shows a ViewPager with one page per entry of the watch
 * list taken from StockStore, a header with the selected entry's name, colour and status time, and
 * a bottom bar for watchlist, reminder, share, comment and chat actions. onContentInflated binds
 * the views, then initStockData picks the starting entry and builds the pager, and then the
 * comment-count and favorite-status requests go out for that entry. The fields currentIndex,
 * currentStock, stockCode, favId and favStatus describe the shown entry and are rewritten together
 * before the header is redrawn. EventBus events, resume, and network callbacks that hold this
 * activity keep the page and header current.
 */
package com.norralix.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.data.StockInfo;
import com.norralix.app.articles.ui.TopicListActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusActivity;
import com.norralix.app.adapter.StockDetailPagerAdapter;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.disclaimer.DisclaimerActivity;
import com.norralix.app.event.EventSettings;
import com.norralix.app.event.EventType;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.ReqFavoriteItem;
import com.norralix.app.network.mode.request.RequestFavorite;
import com.norralix.app.network.mode.request.RequestRemindAddStare;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.stockdetail.MarketFragment;
import com.norralix.app.stockdetail.StockNewFragment;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.util.Utility;
import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UmShareUtils;
import com.tencent.imsdk.TIMGroupManager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 大盘详情activity
 */
public class MarKetActivity extends BaseStatusActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String TAG = "IndexActivity";
    public static final String STOCK_CODE_KEY = "stockCode";


    /**
     * Intent extra with the starting page position; initStockData reads it with -1 as the default
     * and resets any value outside the list to 0.
     */
    public static final String MARKET_INDEX_KEY = "marketindex";


    /**
     * Intent extra naming where the screen was opened from; initStockData turns it into a
     * click-tracking label.
     */
    public static final String MAKET_FROM_KEY = "maketFrom";

    public static final String STOCK_LIST_KEY = "stockList";
    /**
     * Holds the MAKET_FROM_KEY extra; getStringExtra can leave it null, which TextUtils.isEmpty
     * treats like an empty string.
     */
    private String fromSource = "";


    private ImageView returnButton = null;


    private Button button1 = null;


    private Button button2 = null;
    /**
     * Stays true until the first onPageScrolled call clears it.
     */
    private boolean firstLoad = true;
    /**
     * Created at the end of onContentInflated. Pause and destroy remove only delayRunnable from
     * it, while onStop removes every callback and message it holds.
     */
    Handler handler3 = null;


    private RelativeLayout topTabLayout;
    /**
     * 股票代码
     */
    public String stockCode;
    /**
     * 未读评论数
     */
    TextView unreadCommentCount;
    /**
     * 自选id
     */
    int favId;
    /**
     * 关注状态
     */
    int favStatus;
    private long lastRefreshTime;
    private TextView favTextView, commentText, shareText, dealText, stareText;
    TextView addText;
    private ImageView searchButton, moreImage;
    /**
     * 实体对象
     */
    public FavorStock currentStock;
    /**
     * 实体列表
     */
    public List<FavorStock> stockList;
    /**
     * 数据position
     */
    public int currentIndex;

    public ViewPager viewPager;

    StockDetailPagerAdapter pagerAdapter;

    TextView tab1NameText, tab1PriceText, tab1ChangeText, tab1PercentText;

    TextView tab2NameText, tab2PriceText, tab2ChangeText, tab2PercentText;

    TextView handPriceChangeText, handClosePriceText, handPercentText;

    List<StockInfo> topicList = new ArrayList<>();


    /**
     * stockApiService serves the favorite add, delete and query calls; dataApiService points at a
     * separate data host and is used only for the index list in loadMarketIndex.
     */
    UserApiService stockApiService;
    UserApiService dataApiService;

    /**
     * Built once in initViews from Utility; stopRotateAnimation checks it for null before
     * cancelling.
     */
    RotateAnimation rotateAnimation;
    /**
     * Filled from the stockdetail_green theme attribute in onContentInflated.
     */
    TypedValue greenTypedValue;
    private TextView stockNameText;
    private Context context;
    private TextView stateTimeText;


    /**
     * EventBus subscriber for timer ticks. Ticks that arrive while the activity is not resumed are
     * dropped, and a TRANTIME tick outside trading hours does nothing.
     */
    @Subscribe

    public void TimerDeal(TimeInterval interval) {
        if (!resumed)
            return;
        switch (interval) {
            case TRANTIME:
                if (TimeUtil.isTransactionTime()) {
                    // The page at currentIndex can be either fragment type, so both instanceof
                    // checks run and only the matching one refreshes; the index list is reloaded
                    // after the page.
                    Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, currentIndex);
                    if (fragment instanceof StockNewFragment) {
                        ((StockNewFragment) fragment).refresh(false);
                    }
                    if (fragment instanceof MarketFragment) {
                        ((MarketFragment) fragment).refresh(false);
                    }
                    loadMarketIndex();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns "" while stockList is null; with a list, currentIndex must lie inside it or get
     * throws.
     */
    public String getCurrentStockCode() {
        if (stockList != null)
            if (stockList.get(currentIndex) != null) {
                return stockList.get(currentIndex).getCode();
            }
        return "";
    }

    /**
     * 大盘指数数据
     */
    final void loadMarketIndex() {
        // Asynchronous: MarketIndexCallback gets this activity and handles the reply after this
        // method has returned.
        dataApiService.getStockIndexList().enqueue(new MarketIndexCallback(this));
    }

    /**
     * Runs on every focus gain, so the new-function prompt is offered each time, and a page index
     * left by onActivityResult is applied once contentReady is true.
     */
    @Override

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ControlUtil.ShowNewFunction(this, String.valueOf(R.drawable.newfunction1), "17-9-28 个股新闻", false);
            // pendingIndex must parse as an int; for example "2" moves the pager to the third
            // page. Clearing it afterwards stops a later focus gain from jumping back.
            if (!(pendingIndex.equals("")) && contentReady) {
                currentIndex = Integer.parseInt(pendingIndex);
                viewPager.setCurrentItem(currentIndex);
                pendingIndex = "";
            }
        }
    }

    @Override

    protected void onViewStubReady(ViewStub stub) {
        // Chooses the layout that the base class inflates into the stub; the inflated view then
        // arrives in onContentInflated.
        stub.setLayoutResource(R.layout.activity_maket);
    }

    /**
     * Order matters here. The theme value and services come first, and EventBus registration comes
     * before any subscriber can be called. initViews must bind the header views before
     * initStockData writes them, and both requests need the currentStock and stockCode that
     * initStockData sets.
     */
    @Override

    protected void onContentInflated(View view) {
        greenTypedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.stockdetail_green, greenTypedValue, true);
        stockApiService = ApiClient.getUserService();
        dataApiService = ApiClient.getUserServiceAtUrl("https://data.quotes.example/");
        context = this;
        EventBus.getDefault().register(this);
        SPUtil.putInt("maketdetail_tab_index", 1);
        initViews(view);
        initStockData();
        requestComments();
        requestFavStatus();
        handler3 = new Handler();
    }

    @Override
    protected void onContentResume() {
        // Reloads the index list on every resume, on top of the trading-time ticks.
        loadMarketIndex();
    }

    @Override
    protected void onContentPause() {
        // Dropping pendingIndex here means a returned index only lasts until the screen leaves the
        // foreground.
        pendingIndex = "";
        MarketFragment marketFragment = (MarketFragment) pagerAdapter.instantiateItem(viewPager, currentIndex);

        handler3.removeCallbacks(delayRunnable);
    }

    @Override
    protected void onStop() {
        // Passing null removes every pending callback and message on handler3, which covers more
        // than the single runnable removed on pause.
        super.onStop();
        if (handler3 != null)
            handler3.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onContentInflated, so no subscriber method here runs after
        // destroy; the select-type preference is then cleared.
        EventBus.getDefault().unregister(this);
        SPUtil.putString("key_store_stockdetail_selecttype", "");
        if (handler3 != null)
            handler3.removeCallbacks(delayRunnable);
    }

    /**
     * 设置交易状态和时间
     */
    public void setStatus(String time, String type1) {
        // Colours the header name by trading state and shows the time text. A null type counts as
        // 5, which gives the same close colour as any unknown number; "3", for example, gives
        // yellow. A non-numeric type makes parseInt throw.
        if (type1 == null) {
            type1 = "5";
        }
        int color;
        int type = Integer.parseInt(type1);
        switch (type) {
            case 1:
                color = ColorConstants.PUBLIC_BLUE;
                break;
            case 2:
                color = ColorConstants.PUBLIC_GREEN;
                break;
            case 3:
                color = ColorConstants.PUBLIC_YELLOW;
                break;
            case 4:
                color = ColorConstants.PUBLIC_RED;
                break;
            case 5:
                color = ColorConstants.STOCK_CLOSE;
                break;
            default:
                color = ColorConstants.STOCK_CLOSE;
                break;

        }
        stockNameText.setTextColor(color);
        stateTimeText.setText(time);
    }

    /**
     * favTextView and stareText are both bound to tv_stock_stare, so one view carries both the
     * reminder label and the reminder click. The second tab row and the deal button start hidden.
     */
    private void initViews(View v) {
        // Back-to-home uses its own listener object that holds this activity; every other click
        // below goes to onClick.
        v.findViewById(R.id.ivabacktohome).setOnClickListener(new MarketBackToHomeListener(this));

        favTextView = (TextView) v.findViewById(R.id.tv_stock_stare);

        tabLayout1 = (LinearLayout) v.findViewById(R.id.llyzoumadeng1);
        tabLayout2 = (LinearLayout) v.findViewById(R.id.llyzoumadeng2);
        tabLayout2.setVisibility(View.GONE);

        tab1NameText = (TextView) v.findViewById(R.id.tvzouymadeng1);
        tab1PriceText = (TextView) v.findViewById(R.id.tvzouymadengjiage1);
        tab1ChangeText = (TextView) v.findViewById(R.id.tvzouymadengjiagebiandong1);
        tab1PercentText = (TextView) v.findViewById(R.id.tvzouymadengzhangdiefu1);

        tab2NameText = (TextView) v.findViewById(R.id.tvzouymadeng2);
        tab2PriceText = (TextView) v.findViewById(R.id.tvzouymadengjiage2);
        tab2ChangeText = (TextView) v.findViewById(R.id.tvzouymadengjiagebiandong2);
        tab2PercentText = (TextView) v.findViewById(R.id.tvzouymadengzhangdiefu2);

        handClosePriceText = (TextView) v.findViewById(R.id.tvhushoupan);
        handPriceChangeText = (TextView) v.findViewById(R.id.tvhujiagebianhua);
        handPercentText = (TextView) v.findViewById(R.id.tvhuzhangdiefu);
        stateTimeText = (TextView) v.findViewById(R.id.stock_stateandtime);


        /**
         * 底部导航
         */
        commentText = (TextView) v.findViewById(R.id.tv_stock_comment);
        unreadCommentCount = (TextView) v.findViewById(R.id.tv_comment_unread_count);
        shareText = (TextView) v.findViewById(R.id.tv_stock_share);
        dealText = (TextView) v.findViewById(R.id.tv_stock_deal);
        dealText.setVisibility(View.GONE);
        stareText = (TextView) v.findViewById(R.id.tv_stock_stare);
        addText = (TextView) v.findViewById(R.id.tv_stock_add);
        moreImage = (ImageView) v.findViewById(R.id.tv_stock_more);

        commentText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        dealText.setOnClickListener(this);
        stareText.setOnClickListener(this);
        addText.setOnClickListener(this);
        moreImage.setOnClickListener(this);


        stockNameText = (TextView) v.findViewById(R.id.stock_stop);
        returnButton = (ImageView) v.findViewById(R.id.stock_return);
        returnButton.setOnClickListener(this);
        topTabLayout = (RelativeLayout) v.findViewById(R.id.top_tab);
        v.findViewById(R.id.stock_chat).setOnClickListener(this);
        searchButton = (ImageView) v.findViewById(R.id.stock_search);
        searchButton.setOnClickListener(this);
        v.findViewById(R.id.bt_to_left).setOnClickListener(this);
        v.findViewById(R.id.bt_to_right).setOnClickListener(this);
        viewPager = (ViewPager) v.findViewById(R.id.stock_detail_vp);


        rotateAnimation = Utility.getRotateAnimation();
    }

    /**
     * 初始化数据
     */
    private void initStockData() {
        // If StockStore has no watch list, or its list is null, nothing else here runs:
        // currentStock stays null, no adapter is set, and requestComments returns early. Otherwise
        // the index is clamped; with three entries, an extra of 5 or a missing extra (-1) both
        // become 0.
        Intent intent = getIntent();
        WatchList watchList = StockStore.getStockDetail();
        if (watchList != null)
            stockList = watchList.getToDetailList();
        if (stockList != null) {
            currentIndex = intent.getIntExtra(MARKET_INDEX_KEY, -1);
            fromSource = intent.getStringExtra(MAKET_FROM_KEY);
            if (currentIndex > stockList.size() - 1 || currentIndex < 0)
                currentIndex = 0;
            // The per-entry fields are set here directly because setupPager attaches the page
            // listener only after the first setCurrentItem, so that selection never reaches
            // onPageSelected.
            currentStock = stockList.get(currentIndex);
            stockCode = currentStock.getCode();
            favId = currentStock.getFavorStockId();
            favStatus = currentStock.getFavorStockType();


                // Only "notification", "message" and "dialog" are mapped to display labels here;
                // other non-empty sources are logged with their raw value.
                if (TextUtils.isEmpty(fromSource)) {
                    // An empty or null source is still tracked, using fromSource itself as the
                    // label.
                    StorageManager.getInstance().trackClickParts("stock", "来源", fromSource, "stockcode_name", stockCode + "_" + currentStock.getName());
                } else if (fromSource.equals("notification")) {
                    StorageManager.getInstance().trackClickParts("stock", "来源", "通知栏", "stockcode_name", stockCode + "_" + currentStock.getName());
                } else if (fromSource.equals("message")) {
                    StorageManager.getInstance().trackClickParts("stock", "来源", "消息详情页", "stockcode_name", stockCode + "_" + currentStock.getName());
                } else if (fromSource.equals("dialog")) {
                    StorageManager.getInstance().trackClickParts("stock", "来源", "弹出提示框", "stockcode_name", stockCode + "_" + currentStock.getName());
                } else {
                    StorageManager.getInstance().trackClickParts("stock", "来源", fromSource, "stockcode_name", stockCode + "_" + currentStock.getName());
                }


            // refreshStockHeader reads the favorite fields set above, and setupPager needs
            // stockList and currentIndex.
            refreshStockHeader();
            setupPager();
        }
    }

    /**
     * 获取关注状态
     */
    final void requestFavStatus() {
        // Sends the current stockCode; RemindInfoCallback gets the reply along with this activity.
        // It runs on inflation, on page change, after login and on EventSettings events.
        RequestRemindAddStare requestRemindAddStare = new RequestRemindAddStare();
        requestRemindAddStare.setStockCode(stockCode);
        stockApiService.queryFavorStock(requestRemindAddStare).enqueue(new RemindInfoCallback(this));
    }


    private void requestComments() {
        if (currentStock == null)
            return;
        // The count starts from the time StockStore keeps for this code; if no time is stored for
        // it, the current time is used instead.
        Map<String, Long> map = StockStore.getStockTimes();
        long time;
        if (map != null && currentStock != null
                && map.get(currentStock.getCode()) != null) {
            time = map.get(currentStock.getCode());
        } else {
            time = System.currentTimeMillis();
        }
        // The count comes from a separate forum host, looked up by code and time;
        // CountBadgeCallback gets the reply.
        ApiClient.getUserDataService("https://social.quotes.example/wd/forum/")
                .getCount(currentStock.getCode(), time)
                .enqueue(new CountBadgeCallback(this));
    }

    @Subscribe
    public void upDateFavType(EventSettings myEvent) {
        // The log line runs for every event, but only events whose isLoading is true trigger a new
        // favorite-status query.
        Logger.e("盯盘精灵", "isstock" + myEvent.isLoading() + "--id==" + myEvent.getPosition());
        if (myEvent.isLoading())
            requestFavStatus();
    }


    @Subscribe
    public void ReAVSET(EventType eventType) {
        // AVSET refreshes the visible page the same way a trading-time tick does, but does not
        // reload the index list.
        if (eventType == EventType.AVSET) {
            Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, currentIndex);
            if (fragment instanceof StockNewFragment)
                ((StockNewFragment) fragment).refresh(false);
            if (fragment instanceof MarketFragment)
                ((MarketFragment) fragment).refresh(false);
        }
        if (eventType == EventType.LOGIN) {
            // LOGIN re-reads the current entry's fields and re-sends the comment and favorite
            // requests.
            reloadCurrentStock();
        }
    }

    /**
     * 显示添加视图
     */
    private void showAddFavState() {
        // setCompoundDrawables draws a drawable using its own bounds, so setBounds to the minimum
        // size is needed for the icon to show.
        TypedValue resourceId = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.stockdetail_dingpan, resourceId, true);
        Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(resourceId.resourceId);
        favTextView.setText(AppEnvironment.getInstance().getString2(R.string.str_stock_detail_addfav));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        favTextView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 显示退出视图
     */
    final void showExitFavState() {
        // Uses the same icon attribute as showAddFavState; only the label string differs.
        TypedValue resourceId = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.stockdetail_dingpan, resourceId, true);
        Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(resourceId.resourceId);
        favTextView.setText(AppEnvironment.getInstance().getString2(R.string.str_stock_detail_exitfav));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        favTextView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 头部股票数据
     */
    final void refreshStockHeader() {
        // The code in brackets drops "index" and everything from the first dot; for example,
        // "indexHSI.HK" becomes "HSI".
        stockNameText.setText(currentStock.getName()
                + "(" + currentStock.getCode().replace("index", "").split("\\.")[0] + ")");
        //是否关注
        if (favStatus != -1) {
            showCancelWatchState();
        } else {
            showAddState();
        }
        //设置提醒状态
        if (favStatus == 1) {
            this.showAddFavState();
        } else {
            this.showExitFavState();
        }
        int type = currentIndex;
    }

    /**
     * 设置viewpager
     */
    private void setupPager() {
        // Builds the adapter from stockList with the argument 1 and selects currentIndex before
        // the listener is attached.
        pagerAdapter = new StockDetailPagerAdapter(getSupportFragmentManager(), stockList, 1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOffscreenPageLimit(-1);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_to_left:
                // The left and right buttons stop at the ends of stockList. setCurrentItem then
                // fires onPageSelected, which re-reads the entry fields.
                if (currentIndex > 0) {
                    currentIndex--;
                    viewPager.setCurrentItem(currentIndex);
                }
                break;
            case R.id.bt_to_right:
                if (currentIndex < stockList.size() - 1) {
                    currentIndex++;
                    viewPager.setCurrentItem(currentIndex);
                }
                break;
            case R.id.stock_chat:
                // Joining the chat needs login. The group id is the code before its first dot, so
                // "000001.SH" gives "000001". Without login, only a log line is written.
                if (AccountUtil.checkLoginState()) {
                    String stockNo = currentStock.getCode().split("\\.")[0];
                    TIMGroupManager.getInstance().applyJoinGroup(stockNo, "", new GroupJoinCallback(this, stockNo));
                } else {
                    Logger.e("groupRoom", "没有登陆");
                }

                break;
            case R.id.stock_return://返回键
                finish();
                break;
            case R.id.stock_search://跳转到搜索界面
                SearchActivity1.launch(this, 0, "大盘详情");
                break;
            case R.id.tv_stock_stare://设置提醒
                // Opens the reminder screen with the entry's name, code, favId and favStatus and
                // tracks the click; without login, gotoLogin runs instead.
                if (AccountUtil.isLogin()) {
                    RemindActivity.startWithMode(currentStock.getName(), currentStock.getCode(), favId, favStatus, 2, 1);
                    StorageManager.getInstance().trackClickParts("stock_dpjl", "点击位置", "大盘", "stockcode_name", currentStock.getCode() + "_" + currentStock.getName());
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_stock_add://添加关注
                Logger.i("favType=" + favStatus + "favId=" + favId);
                if (AccountUtil.isLogin()) {
                    // Three cases: -1 adds the stock; 0 calls removeFromWatchlist, which sends
                    // deleteFavorStock; any other status asks for confirmation first, and
                    // MarketDialogOkListener handles the confirm.
                    if (favStatus == -1) {
                        addFavorite();

                    } else if (favStatus == 0) {
                        removeFromWatchlist();
                    } else {
                        DialogUtils.showMetrailDialog1(MarKetActivity.this,
                                "提示",
                                "取消自选同时会取消该股票的盯盘，确定取消？",
                                new MarketDialogOkListener(MarKetActivity.this));
                    }
                } else {
                    gotoLogin();
                }

                break;
            case R.id.tv_stock_more://分享
                // The share link uses the same code cleanup as the header. The summary comes from
                // the current page cast to MarketFragment, and an empty summary shows a toast and
                // returns before any dialog opens.
                String marketUrl = ApiClient.getM3Url() + "stock?code=" + stockCode.replace("index", "").split("\\.")[0] + "&share=true";
                String summary = ((MarketFragment) pagerAdapter.instantiateItem(viewPager, currentIndex)).buildSummaryText();
                if (summary.equals("")) {
                    ToastUtil.showShort("分享失败,请重试");
                    return;
                }
                // ShareTouchListener receives the link and summary for whichever share target is
                // picked.
                ShareDialog.createWithDescription(UmShareUtils.getDescription(currentStock.getName(), currentStock.getCode(), marketUrl))
                        .setTouchListener(new ShareTouchListener(MarKetActivity.this, marketUrl, summary)).show(getSupportFragmentManager());
                StorageManager.getInstance().trackClickInfo("share", "大盘");
                break;
            /**
             * 风险揭示
             */
            case R.id.tv_stock_deal:
                // dealText is hidden in initViews, so this branch runs only if that view is shown
                // again.
                StorageManager.getInstance().trackClick("stock_jy");
                startActivity(new Intent(AppEnvironment.getInstance().getContext(), DisclaimerActivity.class));
                break;
            case R.id.tv_stock_comment:
                if (AccountUtil.checkLoginState())
                    TopicListActivity.launch(this, currentStock);
                break;
            default:
                break;
        }
    }

    /**
     * 取消关注
     */
    final void removeFromWatchlist() {
        // Disabling addText blocks a second tap while the delete is in flight; nothing here
        // enables it again. The progress dialog is cancelable, and CancelWatchlistCallback
        // receives it together with this activity.
        addText.setClickable(false);
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "请稍等......", false, true);
        stockApiService.deleteFavorStock(favId, currentStock.getName()).enqueue(new CancelWatchlistCallback(this, progressDialog));
    }

    //显示加自选文字
    final void showAddState() {
        // Shows the add-to-watchlist label and icon on addText; refreshStockHeader picks this when
        // favStatus is -1.
        TypedValue resourceId = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.stockdetail_jiaruzixuan, resourceId, true);
        Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(resourceId.resourceId);
        addText.setText(AppEnvironment.getInstance().getString2(R.string.str_stock_detail_add));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        addText.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 添加关注
     */
    private void addFavorite() {

        // Same guard as removeFromWatchlist. The request carries a one-item list with the current code
        // and name.
        addText.setClickable(false);
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "请稍等......", false, true);
        RequestFavorite reqFavorite = new RequestFavorite();
        List<ReqFavoriteItem> favoriteItems = new ArrayList<>();
        ReqFavoriteItem item = new ReqFavoriteItem();
        item.setStockCode(currentStock.getCode());
        item.setStockName(currentStock.getName());
        favoriteItems.add(item);
        reqFavorite.setStockList(favoriteItems);
        // AddWatchlistCallback receives this activity and the progress dialog to handle the reply.
        stockApiService.addFavorStock(reqFavorite).enqueue(new AddWatchlistCallback(this, progressDialog));
    }


    //取消关注
    final void showCancelWatchState() {
        // Shows the cancel-watchlist label and icon on addText; refreshStockHeader picks this when
        // favStatus is anything but -1.
        TypedValue resourceId = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.stockdetail_quxiaozixuan, resourceId, true);
        Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(resourceId.resourceId);
        addText.setText(AppEnvironment.getInstance().getString2(R.string.str_stock_detail_cacel));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        addText.setCompoundDrawables(null, drawable, null, null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to UMShareAPI lets share flows started here get their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The else binds to the inner if. Data without a "stock_index" extra clears pendingIndex,
        // while null data leaves it unchanged. A stored value waits for the next focus gain.
        if (data != null)
            if (data.getStringExtra("stock_index") != null)
                pendingIndex = data.getStringExtra("stock_index");
            else
                pendingIndex = "";
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the first call clears firstLoad; later scrolls do nothing.
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Syncs the per-entry fields with the page the user lands on. They must be set before
        // refreshStockHeader, which reads favStatus.
        currentStock = stockList.get(position);
        stockCode = currentStock.getCode();
        favId = currentStock.getFavorStockId();
        favStatus = currentStock.getFavorStockType();
        this.currentIndex = position;
        viewPager.setClickable(false);
        viewPager.setFocusable(false);
        stockNameText.setText(currentStock.getName()
                + "(" + currentStock.getCode().replace("index", "").split("\\.")[0] + ")");
        // Tracks the swipe, then redraws the header and re-requests the comment count and favorite
        // state for the new code.
        StorageManager.getInstance().trackClick("stock_hdqh");
        refreshStockHeader();
        requestComments();
        requestFavStatus();
    }


    private void reloadCurrentStock() {
        // Does the same field sync as onPageSelected, but for the existing currentIndex and
        // without click tracking; a null stockList makes it throw.
        currentStock = stockList.get(currentIndex);
        stockCode = currentStock.getCode();
        favId = currentStock.getFavorStockId();
        favStatus = currentStock.getFavorStockType();
        viewPager.setClickable(false);
        viewPager.setFocusable(false);
        stockNameText.setText(currentStock.getName()
                + "(" + currentStock.getCode().replace("index", "").split("\\.")[0] + ")");
        refreshStockHeader();
        requestComments();
        requestFavStatus();
    }


    /**
     * 股票动画样式
     */
    public void startRotateAnimation() {
        button2.startAnimation(rotateAnimation);
        rotateAnimation.start();

    }

    /**
     * 取消动画
     */
    public void stopRotateAnimation() {

        // Does nothing while rotateAnimation is null.
        if (rotateAnimation != null)
            rotateAnimation.cancel();
    }


    /**
     * Each runnable is built during field initialization and holds this activity; delayRunnable is
     * the one that pause and destroy remove from handler3.
     */
    public Runnable tradeTimeRunnable = new MarketRefreshTask(this);

    public Runnable refreshRunnable = new MarketFragmentRefreshTask(this);


    public int pendingPage = 0;


    LinearLayout tabLayout1, tabLayout2;
    private TextView unusedText;
    public Runnable delayRunnable = new MarketTabFlipAnimator(this);

    /**
     * Page index returned by onActivityResult, kept as text; "" means nothing is pending.
     */
    private String pendingIndex = "";
}
