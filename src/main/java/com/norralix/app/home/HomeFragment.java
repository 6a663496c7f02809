/*
 * Runs the home screen: a pull-to-refresh page with a draggable grid of module shortcuts, three
 * banner carousels, child fragments for number and popularity boards, and a tabbed news-channel
 * pager. onCreateView restores the grid items from preferences or builds defaults, wires the views
 * in initViews, then initData creates the banner presenter and asks it for the three banner sets,
 * whose results arrive through showBanners, appendBanners and showMoreBanners. onActivityCreated
 * subscribes to the event bus, a push broadcast receiver and the unread-message observable, and
 * onDestroyView unregisters each of them. Theme switching stores a new ThemeMode and then
 * re-resolves theme attributes onto the views already built.
 */
package com.norralix.app.home;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norralix.app.R;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.base.RxSupportFragment;
import com.norralix.app.board.capital.CapitalTabAdapter;
import com.norralix.app.callback.RxSchedulers;
import com.norralix.app.event.EventFlag;
import com.norralix.app.event.EventType;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.home.menu.PlateInfo;
import com.norralix.app.home.board.homePopularity.HomePopularityBoardFragment;
import com.norralix.app.home.circle.CycleViewPager;
import com.norralix.app.home.information.InformationActivity;
import com.norralix.app.home.information.homeInfor.CustomViewpager;
import com.norralix.app.home.information.homeInfor.InformationHomeFragment;
import com.norralix.app.home.information.newChannel.NewsChannelActivity;
import com.norralix.app.home.luckNumber.LimitUpNumberFragment;
import com.norralix.app.home.luckNumber.LuckNumberFragment;
import com.norralix.app.home.presenter.adapter.HomeModuleAdapter;
import com.norralix.app.home.presenter.banner.HomeBannerPresenter;
import com.norralix.app.home.presenter.banner.HomeBannerView;
import com.norralix.app.main.MainActivity;
import com.norralix.app.message.MessageStateObservable;
import com.norralix.app.model.NotificationMessage;
import com.norralix.app.mvp.View.ViewImpl.MessageActivityImp;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseHomeBanner;
import com.norralix.app.network.mode.response.db.NewsChannelBean;
import com.norralix.app.network.mode.response.db.NewsChannelDao;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.DraggableGridViewPager;
import com.norralix.app.widget.MyPtrClassicFrameLayout;
import com.norralix.app.widget.ViewPagerIndicatorMore.ColorScrollBar;
import com.norralix.app.widget.ViewPagerIndicatorMore.ColorTransitionBuilder;
import com.norralix.app.widget.ViewPagerIndicatorMore.IndicatorViewPager;
import com.norralix.app.widget.ViewPagerIndicatorMore.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends RxSupportFragment implements TabLayout.OnTabSelectedListener,
        View.OnClickListener, HomeBannerView, Observer {
    /**
     * Bound by ButterKnife in onCreateView and cleared by unbind, so callbacks that can arrive
     * late check it for null before ending the refresh.
     */
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    View rootView;
    private NewsChannelDao newsChannelDao;
    private PushReceiver pushReceiver;
    private CycleViewPager contentCycle;
    private CycleViewPager notificationCycle;
    private CycleViewPager openAccountCycle;
    private FrameLayout notificationLayout;
    FrameLayout openAccountLayout;
    private TextView moreText;
    private TextView unreadCountText;
    private ImageView switchButton;
    /**
     * Resolved page-dot attribute; its resourceId is the image for every page dot that is not the
     * current one, and applyTheme re-resolves it so the dots follow the new theme.
     */
    private TypedValue themeValue;
    DraggableGridViewPager gridPager;
    private ImageView pageDot1;
    private ImageView pageDot2;
    private ImageView pageDot3;
    private View boardTopLine;
    private View boardBottomLine;
    HomePopularityBoardFragment popularityBoardFragment;
    LuckNumberFragment luckNumberFragment;
    LimitUpNumberFragment limitUpFragment;
    private View firstLine;
    private View secondLine;
    Unbinder unbinder;
    CustomViewpager viewPager;
    private ImageView newsAddButton;
    private ScrollIndicatorView scrollIndicator;
    private IndicatorViewPager indicatorViewPager;
    private UserApiService socialApiService;
    private UserApiService dataApiService;
    private HomeBannerPresenter bannerPresenter;
    HomeModuleAdapter moduleAdapter;
    private View newsLine;
    /**
     * Grid page index that applyTheme restores after it replaces the grid adapter.
     */
    int currentPage;
    /**
     * News tab index that applyModuleTheme restores and refresh clamps to the channel count.
     */
    int selectedChannel;
    HomeButtonStore homeButtonStore;

    /**
     * Cleared by a long press on a grid item.
     */
    boolean dragEnabled = true;

    /**
     * Source list for the grid; the adapter is always given a fresh ArrayList copy, so adding or
     * removing items in the adapter leaves this list's structure unchanged.
     */
    List<PlateInfo> moduleItems = new ArrayList<>();

    /**
     * Parallel to channelFragments: the name at index i belongs to the fragment at index i, and
     * initChannelFragments rebuilds both together.
     */
    List<String> channelNames = new ArrayList<>();
    List<Fragment> channelFragments = new ArrayList<>();

    /**
     * Created with the fragment and used only for the delayed theme switch; onDestroyView drops
     * anything still pending.
     */
    private Handler handler = new Handler();
    private MessageStateObservable messageManager = MessageStateObservable.getInstance();

    /**
     * One listener shared by all three carousels.
     */
    private CycleViewPager.ImageCycleViewListener bannerListener = new HomeBannerListener(this);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        pushReceiver = new PushReceiver();
        IntentFilter filter = new IntentFilter();
        // The same action string is checked again in PushReceiver.onReceive.
        filter.addAction("LoginEvent.NewPush");
        BaseDialogActivity.registerAppReceiver(getActivity(), pushReceiver, filter);
        // The observable calls update with the unread count.
        messageManager.registerObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endPage in onPause.
        StockStore.startPage("");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The unbinder is released last in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // The adapter must exist before initViews, because initGridView attaches it to the grid.
        moduleAdapter = new HomeModuleAdapter(getContext(), R.layout.home_fragment1_module_item);

        homeButtonStore = new HomeButtonStore();

        // Stored grid layout under "home_button"; a null object, a null list or an empty list
        // falls back to the fifteen default modules.
        HomeButtonStore storeModules = SPUtil.getObject("home_button", HomeButtonStore.class);
        if (storeModules == null || storeModules.getButtons() == null || storeModules.getButtons().isEmpty()) {
            loadDefaultModules();
        } else {
            moduleItems = storeModules.getButtons();
        }
        moduleAdapter.setItems(new ArrayList<>(moduleItems));
        initViews(rootView);
        // Both services must exist before initData, which subscribes through socialApiService;
        // fetchRealTradeNum relies on dataApiService.
        dataApiService = ApiClient.getUserServiceAtUrl("https://data.market-app.example/");
        socialApiService = ApiClient.getUserServiceAtAlt("https://social.market-app.example/wd/forum/");
        // initData needs the views from initViews, such as switchButton and the indicator, to be
        // in place.
        initData();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        StockStore.endPage("");

    }

    /**
     * Finds and wires the views, then adds the carousels and board fragments to the child fragment
     * manager.
     */
    private void initViews(View rootView) {
        initGridView(rootView);
        rootView.findViewById(R.id.rll_noread).setOnClickListener(this);
        moreText = (TextView) rootView.findViewById(R.id.tvBottomMore);
        moreText.setOnClickListener(this);
        unreadCountText = (TextView) rootView.findViewById(R.id.tv_message_unread_count);
        rootView.findViewById(R.id.home_search).setOnClickListener(this);
        notificationLayout = (FrameLayout) rootView.findViewById(R.id.fragment_cycle_viewpager_notification);
        openAccountLayout = (FrameLayout) rootView.findViewById(R.id.fragment_cycle_viewpager_open_account);
        contentCycle = new CycleViewPager();
        // Banner types 1, 4 and 5 match the presenter's type 1 and the 4 and 5 passed in
        // loadBanners.
        contentCycle.setBannerType(1);
        notificationCycle = new CycleViewPager();
        notificationCycle.setBannerType(4);
        openAccountCycle = new CycleViewPager();
        openAccountCycle.setBannerType(5);
        luckNumberFragment = new LuckNumberFragment();
        limitUpFragment = new LimitUpNumberFragment();
        popularityBoardFragment = new HomePopularityBoardFragment();
        // replace rather than add, so each container holds only the instance created here; the
        // commit runs asynchronously, so the child fragments attach after this method returns.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_cycle_viewpager_content, contentCycle);
        transaction.replace(R.id.fragment_cycle_viewpager_notification, notificationCycle);
        transaction.replace(R.id.fragment_cycle_viewpager_open_account, openAccountCycle);
        transaction.replace(R.id.luck, luckNumberFragment);
        transaction.replace(R.id.limit, limitUpFragment);
        transaction.replace(R.id.popularityBoard, popularityBoardFragment);
        transaction.commit();

        boardTopLine = rootView.findViewById(R.id.vLineBoardTop);
        boardBottomLine = rootView.findViewById(R.id.vLineBoardBottom);
        scrollIndicator = (ScrollIndicatorView) rootView.findViewById(R.id.indicator);
        newsAddButton = (ImageView) rootView.findViewById(R.id.news_add);
        newsLine = rootView.findViewById(R.id.newsLine);
        newsAddButton.setOnClickListener(this);
        viewPager = (CustomViewpager) rootView.findViewById(R.id.customViewPager);
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        firstLine = rootView.findViewById(R.id.vLine);
        secondLine = rootView.findViewById(R.id.vLine1);
        mPtrLayout.setPtrHandler(new PullToRefreshHandler(this));
        switchButton = (ImageView) rootView.findViewById(R.id.tvhuanfu);
        switchButton.setOnClickListener(this);
    }

    /**
     * Sets up the shortcut grid at five columns by one row, so the fifteen default modules fill
     * exactly three pages, one per page dot.
     */
    private void initGridView(View rootView) {
        themeValue = new TypedValue();
        // The third argument resolves references, so resourceId points at the drawable the theme
        // maps the attribute to.
        getContext().getTheme().resolveAttribute(R.attr.yuandian, themeValue, true);
        gridPager = (DraggableGridViewPager) rootView.findViewById(R.id.dgvp_home);
        pageDot1 = (ImageView) rootView.findViewById(R.id.iv_fenye_one);
        pageDot2 = (ImageView) rootView.findViewById(R.id.iv_fenye_two);
        pageDot3 = (ImageView) rootView.findViewById(R.id.iv_fenye_three);
        gridPager.setColCount(5);
        gridPager.setRowCount(1);
        gridPager.setOnItemClickListener(new HomeMenuItemClickListener(this));
        // Returning true consumes the long press, so no click follows it; it also clears
        // dragEnabled.
        gridPager.setOnItemLongClickListener((parent, view, position, id) -> {
            dragEnabled = false;
            return true;
        });
        gridPager.setOnPageChangeListener(new HomePagerPageListener(this));
        gridPager.setOnRearrangeListener(new HomeGridRearrangeListener(this));
        gridPager.setAdapter(moduleAdapter);
    }

    /**
     * Highlights the dot for the given page and gives the other two the themed image; any page
     * other than 0 or 1 lights the third dot, so page 2 and page 5 both light the third.
     */
    void updatePageDots(int page) {
        if (page == 0) {
            pageDot1.setImageResource(R.drawable.fenyehong);
            pageDot2.setImageResource(themeValue.resourceId);
            pageDot3.setImageResource(themeValue.resourceId);
        } else if (page == 1) {
            pageDot1.setImageResource(themeValue.resourceId);
            pageDot2.setImageResource(R.drawable.fenyehong);
            pageDot3.setImageResource(themeValue.resourceId);
        } else {
            pageDot1.setImageResource(themeValue.resourceId);
            pageDot2.setImageResource(themeValue.resourceId);
            pageDot3.setImageResource(R.drawable.fenyehong);
        }
    }

    /**
     * Clears the list first so that a repeated call does not duplicate entries; the order of the
     * calls is the order of the grid.
     */
    private void loadDefaultModules() {
        moduleItems.clear();
        addModule(R.mipmap.home_use, getString(R.string.home_use));
        addModule(R.mipmap.home_ipo, getString(R.string.home_ipo));
        addModule(R.mipmap.home_vip, getString(R.string.home_vip));
        addModule(R.mipmap.home_market, getString(R.string.home_market));
        addModule(R.mipmap.home_messge, getString(R.string.home_message));
        addModule(R.mipmap.home_find_data, getString(R.string.home_find_data));
        addModule(R.mipmap.home_populatrity, getString(R.string.home_popularity));
        addModule(R.mipmap.home_hot_board, getString(R.string.home_hot));
        addModule(R.mipmap.home_money, getString(R.string.home_money));
        addModule(R.mipmap.home_information, getString(R.string.information_title));
        addModule(R.mipmap.home_guess_index, getString(R.string.home_guess_index));
        addModule(R.mipmap.home_wo_task, getString(R.string.home_wo_task));
        addModule(R.mipmap.home_action, getString(R.string.home_action));
        addModule(R.mipmap.home_my_optional, getString(R.string.home_my_optional));
        addModule(R.mipmap.home_stock_operation, getString(R.string.home_stock_operation));
    }

    /**
     * PlateInfo's count holds the icon resource id and its code holds the label.
     */
    private void addModule(int iconRes, String label) {
        PlateInfo plateInfo = new PlateInfo();
        plateInfo.setCount(iconRes);
        plateInfo.setCode(label);
        moduleItems.add(plateInfo);
    }

    /**
     * Each call asks the presenter again for all three banner sets.
     */
    public void loadBanners() {
        bannerPresenter.loadFirstPage();
        bannerPresenter.loadNextPage(4);
        bannerPresenter.refreshPage(5);
    }

    /**
     * Ends the refresh animation before the activity check, so a pull-to-refresh stops even when
     * the carousel is no longer updated.
     */
    @Override
    public void showBanners(List<ResponseHomeBanner.HomeBanner> homeBanners) {
        if (mPtrLayout != null) {
            mPtrLayout.refreshComplete();
        }
        if (getActivity() != null) {
            contentCycle.setData(homeBanners, bannerListener);
        }
    }

    /**
     * A null or empty list hides the notification carousel and its divider; visibility changes
     * even when detached, while new data is only set when the fragment has both an activity and a
     * context.
     */
    @Override
    public void appendBanners(List<ResponseHomeBanner.HomeBanner> homeBanners) {
        if (homeBanners == null || homeBanners.size() == 0) {
            secondLine.setVisibility(View.GONE);
            notificationLayout.setVisibility(View.GONE);
        } else {
            secondLine.setVisibility(View.VISIBLE);
            notificationLayout.setVisibility(View.VISIBLE);
            if (getActivity() != null && getContext() != null) {
                notificationCycle.setData(homeBanners, bannerListener);
            }
        }

    }

    /**
     * Same pattern as appendBanners for the open-account carousel, which has no divider to toggle.
     */
    @Override
    public void showMoreBanners(List<ResponseHomeBanner.HomeBanner> homeBanners) {
        if (homeBanners == null || homeBanners.size() == 0) {
            openAccountLayout.setVisibility(View.GONE);

        } else {
            openAccountLayout.setVisibility(View.VISIBLE);
            if (getActivity() != null && getContext() != null) {
                openAccountCycle.setData(homeBanners, bannerListener);
            }
        }
    }

    /**
     * The request is enqueued asynchronously, and RealTradeNumCallback handles its result.
     */
    public void fetchRealTradeNum() {
        dataApiService.getRealTradeNum()
                .enqueue(new RealTradeNumCallback(this));
    }

    /**
     * Order matters: the switch button is themed first, the presenter must exist before
     * loadBanners, and the boot picture subscription runs on an IO thread, delivers on the main
     * thread and is bound to the fragment lifecycle.
     */
    private void initData() {
        updateSwitchBackground();
        bannerPresenter = new HomeBannerPresenter(this, 1);
        loadBanners();
        initIndicatorView();
        socialApiService.getBootPicture().compose(RxSchedulers.ioToMainThread()).compose(bindToLifecycle())
                .subscribe(new LaunchResponseCallback(this));
    }

    /**
     * Builds the news tabs: selected tabs use dynamic_red at size 17 and others use the theme
     * module color at size 16.
     */
    private void initIndicatorView() {
        initChannelFragments();
        TypedValue colorValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.home_module_color, colorValue, true);
        scrollIndicator.setOnTransitionListener(new ColorTransitionBuilder()
                .setColor(getResources().getColor(R.color.dynamic_red), Color.parseColor(colorValue.coerceToString().toString())).setSize
                        (17.0F, 16.0F));
        scrollIndicator.setScrollBar(new ColorScrollBar(getContext(), -1419433, 5));
        indicatorViewPager = new IndicatorViewPager(scrollIndicator, viewPager);
        indicatorViewPager.setAdapter(new CapitalTabAdapter(getActivity(), channelNames, channelFragments, getChildFragmentManager()));
        indicatorViewPager.setPageCanSwitch(false);
    }

    /**
     * Rebuilds both channel lists from scratch: it queries the stored channels, seeds the defaults
     * and queries again when none are found, and falls back to the string array if that is still
     * empty.
     */
    private void initChannelFragments() {
        channelNames.clear();
        channelFragments.clear();
        newsChannelDao = new NewsChannelDao(getContext());
        List<NewsChannelBean> datas = newsChannelDao.query(1);
        if (datas == null || datas.size() == 0) {
            newsChannelDao.addInitData();
            datas = newsChannelDao.query(1);
        }
        if (datas == null || datas.size() == 0) {
            String[] mobileNews = BaseApplication.getAppContext().getResources().getStringArray(R.array.mobile_news_name);
            for (int i = 0; i < mobileNews.length; i++) {
                channelNames.add(mobileNews[i]);
                // Each fragment gets its name and its position, so with three channels the
                // fragments carry indexes 0, 1 and 2, matching channelNames.
                InformationHomeFragment noticeFragment = InformationHomeFragment.newInstance(channelNames.get(i), i);
                noticeFragment.setViewPager(viewPager);
                channelFragments.add(noticeFragment);
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                channelNames.add(datas.get(i).getChannelName());
                InformationHomeFragment noticeFragment = InformationHomeFragment.newInstance(channelNames.get(i), i);
                noticeFragment.setViewPager(viewPager);
                channelFragments.add(noticeFragment);
            }
        }
    }

    /**
     * ThemeMode values 2 and -1 pick the dark selector and any other value picks the day one,
     * using the same test as applyTheme.
     */
    public void updateSwitchBackground() {
        int themeMode = SPUtil.getInt("ThemeMode");
        if (themeMode != 2 && themeMode != -1) {
            switchButton.setBackgroundResource(R.drawable.home_huanfu_selector_day);
        } else {
            switchButton.setBackgroundResource(R.drawable.home_huanfu_selector_black);
        }
    }

    /**
     * Always ends the refresh animation, but shows the network-error toast only when the device
     * has no network.
     */
    @Override
    public void onLoadFailed() {
        if (mPtrLayout != null) {
            mPtrLayout.refreshComplete();
        }
        if (!DeviceUtil.isHaveNet(getActivity())) {
            ToastUtil.showShort(getString(R.string.network_error));
        }
    }

    @Override
    public void onLoadMoreFailed() {

    }

    @Override
    public void onRefreshFailed() {

    }


    /**
     * arg must be an Integer. A count of 150 shows "99" on the badge, while MainActivity still
     * receives 150; a count of 0 or less hides the badge and passes 0.
     */
    @Override
    public void update(Observable o, Object arg) {
        int unreadCount = (int) arg;
        // A null activity means the fragment is detached, and then nothing is updated.
        MainActivity instance = (MainActivity) getActivity();
        if (instance != null) {
            if (unreadCount > 0) {
                unreadCountText.setText(unreadCount > 99 ? "99" : "" + unreadCount);
                unreadCountText.setVisibility(View.VISIBLE);
                instance.setMeUnreadCount(unreadCount);
            } else {
                unreadCountText.setVisibility(View.GONE);
                instance.setMeUnreadCount(0);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * After login the popularity board refreshes its privileges; after logout the unread badge is
     * hidden.
     */
    @Subscribe
    public void reFreshAllStock(EventType event) {
        switch (event) {
            case LOGIN_AFTER:
                popularityBoardFragment.refreshPrivilege();
                break;
            case LOGINOUT:
                unreadCountText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only while MainActivity is resumed and its current tab is 0, and only on ONEMINUTE,
     * which reloads the popularity board list; the cast requires the host to be MainActivity.
     */
    @Subscribe
    public void TimerDeal(TimeInterval event) {
        if ((((MainActivity) getActivity()).resumed)) {
            MainActivity instance = (MainActivity) getActivity();
            if (MainActivity.currentTab == 0) {
                switch (event) {
                    case ONEMINUTE:
                        if (popularityBoardFragment != null) {
                            popularityBoardFragment.loadBestList();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * The message entry opens only if the login check with argument 4 passes; the theme button
     * posts RefreshRunnable 200 ms later rather than running it at once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_add:
                NewsChannelActivity.start(getActivity(), 1);
                break;
            case R.id.tvBottomMore:
                InformationActivity.start(getActivity());
                break;
            case R.id.rll_noread:
                if (AccountUtil.checkLoginState(4, null)) {
                    startActivity(new Intent(getActivity(), MessageActivityImp.class));
                }
                break;
            case R.id.home_search:
                SearchActivity1.launch(getActivity(), 0, "");
                break;
            case R.id.tvhuanfu:
                handler.postDelayed(new RefreshRunnable(this), 200);
                break;
            default:
                break;
        }
    }

    /**
     * The new mode must be stored first, because every resolveAttribute call below reads the
     * switched theme. Mode 1 becomes 2, while 2 or -1 becomes 1.
     */
    final void applyTheme() {
        // Switch to the other theme mode, then re-apply theme attributes to the views
        int mode = SPUtil.getInt("ThemeMode");
        if (mode != 2 && mode != -1) {
            setThemeMode(2);
        } else {
            setThemeMode(1);
        }
        // themeValue is refreshed before updatePageDots reads it.
        getContext().getTheme().resolveAttribute(R.attr.yuandian, themeValue, true);
        // A new adapter is built so the grid items are inflated again with the new theme, and the
        // saved page is then restored.
        moduleAdapter = new HomeModuleAdapter(getContext(), R.layout.home_fragment1_module_item);
        moduleAdapter.addAll(new ArrayList<>(moduleItems));
        gridPager.setAdapter(moduleAdapter);
        gridPager.setCurrentItem(currentPage);
        // Only page 0 has its dots redrawn here.
        if (currentPage == 0) {
            updatePageDots(currentPage);
        }
        TypedValue mainValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.color_stockdetail_bg, mainValue, true);
        rootView.findViewById(R.id.lly_main).setBackgroundResource(mainValue.resourceId);
        updateSwitchBackground();
        luckNumberFragment.refreshAdapter();
        limitUpFragment.restartScroll();
        // One TypedValue is reused by both helpers and the tab background lookup; each
        // resolveAttribute overwrites it, so the last lookup is the one each following line sees.
        TypedValue value = new TypedValue();
        applyMarketLineTheme(value);
        applyModuleTheme(value);
        // Uses MainActivity's static instance rather than getActivity.
        MainActivity.instance.refreshTheme();
        getContext().getTheme().resolveAttribute(R.attr.color_stockdetail_tab_bg, value, true);
        // resourceId is used as a color resource, so the attribute must resolve to a color
        // resource.
        firstLine.setBackgroundColor(getContext().getResources().getColor(value.resourceId));
        secondLine.setBackgroundColor(getContext().getResources().getColor(value.resourceId));
        boardBottomLine.setBackgroundColor(getContext().getResources().getColor(value.resourceId));
    }


    /**
     * Applies the market line color to the board's top line and the news divider, then lets the
     * popularity board restyle itself if it exists.
     */
    private void applyMarketLineTheme(TypedValue value) {
        getContext().getTheme().resolveAttribute(R.attr.market_line_view, value, true);
        boardTopLine.setBackgroundColor(getContext().getResources().getColor(value.resourceId));
        newsLine.setBackgroundColor(getContext().getResources().getColor(value.resourceId));
        if (popularityBoardFragment != null) {
            popularityBoardFragment.applyBoardTheme();
        }
    }

    /**
     * Replacing the tab adapter redraws the channel tabs in the new theme, and the saved channel
     * is restored; temp is overwritten by each lookup, so news_add is the value used for the
     * button background.
     */
    private void applyModuleTheme(TypedValue temp) {
        indicatorViewPager.setAdapter(new CapitalTabAdapter(getActivity(), channelNames, channelFragments, getChildFragmentManager()));
        viewPager.setCurrentItem(selectedChannel);
        getContext().getTheme().resolveAttribute(R.attr.home_module_color, temp, true);
        moreText.setTextColor(getResources().getColor(temp.resourceId));

        scrollIndicator.setOnTransitionListener(new ColorTransitionBuilder()
                .setColor(getResources().getColor(R.color.dynamic_red), Color.parseColor(temp.coerceToString().toString())).setSize
                        (17.0F, 16.0F));
        getContext().getTheme().resolveAttribute(R.attr.vote_layout_text, temp, true);
        getContext().getTheme().resolveAttribute(R.attr.news_add, temp, true);
        newsAddButton.setBackgroundResource(temp.resourceId);
    }

    /**
     * On a true flag the channel list is rebuilt and the selection clamped, so with 7 selected and
     * only 5 channels left, tab 4 is shown.
     */
    @Subscribe
    public void refresh(EventFlag event) {
        if (event.isFlag()) {
            initChannelFragments();
            indicatorViewPager.setAdapter(new CapitalTabAdapter(getActivity(), channelNames, channelFragments, getChildFragmentManager()));
            if (selectedChannel > channelNames.size() - 1) {
                selectedChannel = channelNames.size() - 1;
            }
            indicatorViewPager.setCurrentItem(selectedChannel, false);
        }
    }

    /**
     * Persists the mode and then applies the theme to the context, so later attribute lookups read
     * the new theme.
     */
    public void setThemeMode(int mode) {
        SPUtil.putInt("ThemeMode", mode);
        ControlUtil.setTheme(getContext());
    }

    /**
     * Removing pending callbacks keeps a delayed theme switch from running after the views are
     * gone; unbind runs last, after every listener is unregistered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        messageManager.unregisterObserver(this);
        if (pushReceiver != null) {
            getActivity().unregisterReceiver(pushReceiver);
        }
        unbinder.unbind();
    }

    /**
     * Inner class, so it reaches the host through getActivity and requires the fragment to be
     * attached when a broadcast arrives.
     */
    class PushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("LoginEvent.NewPush")) {
                NotificationMessage notificationMessage = (NotificationMessage) intent.getSerializableExtra("PushItem");
                // Messages with action "6", "7" or "9" get a notification icon loaded and a dialog
                // broadcast; any other message, including a missing one, goes to showPushMessage
                // on the host, which must be a BaseDialogActivity.
                if (notificationMessage != null && (notificationMessage.getAction().equals("6") || notificationMessage
                        .getAction().equals
                                ("7") || notificationMessage.getAction().equals("9"))) {
                    // Defaults to -1 when the intent has no Broadid extra.
                    int mBroadid = intent.getIntExtra("Broadid", -1);
                    RemoteViews mContentView = intent.getParcelableExtra("remoteView");
                    Notification notification = intent.getParcelableExtra("notification");
                    NotificationIconTarget notificationIconTarget = new
                            NotificationIconTarget(PushReceiver.this, context, mContentView,
                            notification, mBroadid);
                    // Glide loads the picture as a bitmap asynchronously and delivers it to the
                    // target, which holds the remote views, the notification and its id.
                    Glide.with(context).load(notificationMessage.getPictureUrl()).asBitmap().into(notificationIconTarget);
                    // Broadcasts the message under EXTRA_SHOW_DIALOG.
                    Intent dialogIntent = new Intent("com.norralix.showdialog");
                    dialogIntent.putExtra(BaseDialogActivity.EXTRA_SHOW_DIALOG, notificationMessage);
                    getActivity().sendBroadcast(dialogIntent);
                } else {
                    ((BaseDialogActivity) getActivity()).showPushMessage();
                }
            }
        }
    }
}
