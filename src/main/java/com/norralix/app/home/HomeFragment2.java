/*
 * Builds and runs the app's home screen: a pull-to-refresh scrolling page with a swipeable grid of
 * shortcut buttons, three banner carousels, several nested list and board fragments, and a row of
 * news channel tabs read from a local channel table. Views, services and presenters are set up in
 * onCreateView, which then calls initData. EventBus, the push broadcast receiver and the
 * message-count observer are registered in onActivityCreated and released in onDestroyView.
 * Presenter replies, EventBus events and the one-minute timer all feed back into the same fields.
 * The shared pieces are the button list, the channel lists, the current tab index and the stored
 * theme mode, and applyTheme re-skins every themed view in place when the user switches themes.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.base.RxSupportFragment;
import com.norralix.app.board.capital.CapitalTabAdapter;
import com.norralix.app.callback.RxSchedulers;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.event.EventCode;
import com.norralix.app.event.EventFlag;
import com.norralix.app.event.EventType;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.home.menu.PlateInfo;
import com.norralix.app.home.board.homePopularity.HomePopularityBoardFragment;
import com.norralix.app.home.circle.CycleViewPager;
import com.norralix.app.home.information.homeInfor.InformationHomeFragment;
import com.norralix.app.home.information.newChannel.NewsChannelActivity;
import com.norralix.app.home.luckNumber.LimitUpNumberFragment;
import com.norralix.app.home.luckNumber.LuckNumberFragment;
import com.norralix.app.home.luckNumber.RoseNumberFragment;
import com.norralix.app.home.luckNumber.onEventClickCallBack;
import com.norralix.app.home.presenter.adapter.HomeModuleAdapter;
import com.norralix.app.home.presenter.banner.HomeBannerPresenter;
import com.norralix.app.home.presenter.banner.HomeBannerView;
import com.norralix.app.network.mode.response.BaseResponse;
import com.norralix.app.home.presenter.information.HomeInformationPresenter;
import com.norralix.app.home.presenter.information.HomeInformationView;
import com.norralix.app.main.MainActivity;
import com.norralix.app.message.MessageStateObservable;
import com.norralix.app.model.NotificationMessage;
import com.norralix.app.mvp.View.ViewImpl.MessageActivityImp;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.mode.response.ResponseHomeBanner;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.mode.response.db.NewsChannelBean;
import com.norralix.app.network.mode.response.db.NewsChannelDao;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.view.BianPaoView;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.DraggableGridViewPager;
import com.norralix.app.widget.MyPtrClassicFrameLayout;
import com.norralix.app.widget.nicedialog.DensityUtil;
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

/**
 * Acts as the view for both the banner presenter and the information presenter, and as a
 * java.util.Observer of the message-state observable, which pushes unread counts into update. The
 * TabLayout callbacks are all empty.
 */
public class HomeFragment2 extends RxSupportFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener, HomeBannerView, HomeInformationView, Observer {

    //region =组件定义=
    LuckNumberFragment luckNumberFragment;
    /**
     * These three list fragments are created in initViews and get the shared click callback in
     * onStart, so callbacks are re-attached on every start.
     */
    RoseNumberFragment roseNumberFragment;
    LimitUpNumberFragment limitUpNumberFragment;
    private View vLineBoardTop;
    private View vLineBoardBottom;
    private View vLineBoardTop2;
    HomePopularityBoardFragment popularityBoardFragment;
    NestedScrollView scrollView;//新版的首页的整体滑动控制的有序列表
    private ImageView newsAddView;
    private View newsLine;
    ScrollIndicatorView indicatorView;
    private ViewPager customViewPager;
    private IndicatorViewPager indicatorViewPager;
    private NewsChannelDao newsChannelDao;
    /**
     * Index of the news channel tab to restore after the tab adapter is rebuilt; each rebuild
     * clamps it to the last channel index first.
     */
    int currentPage; //获取当前页面的索引
    private CapitalTabAdapter capitalTabAdapter; //新闻资讯的页面配置
    private HomeInformationPresenter informationPresenter;
    RelativeLayout titleLayout;//搜索模块的头部布局
    private View vLine;
    private View bannerLine;
    private View vLineThird;
    private ImageView huanfuButton;
    HomeButtonStore homeButtonCache;//保存首页替换过的位置的功能按钮
    Unbinder unbinder;//绑定
    private TypedValue dotAttrValue;
    private UserApiService socialApiService;
    private UserApiService userApiService;
    /**
     * Grid page that applyTheme selects again after it swaps the grid adapter.
     */
    int gridPage;
    boolean pendingFlag;
    private NewPushReceiver newPushReceiver;//接受消息的一个广播
    FrameLayout openAccountLayout;
    View rootView;
    User currentUser;//当前用户
    BianPaoView leftBianPaoView;//动画布局
    BianPaoView rightBianPaoView;
    @BindView(R.id.gototop)
    GoTopView goTopView;//上下的动画箭头
    private TextView unreadCountView;//未读消息数目
    private CycleViewPager bannerCycleViewPager;//头部轮播计数容器
    @BindView(R.id.iv_home_newyear)
    ImageView ivNewYear;
    private HomeBannerPresenter bannerPresenter;
    private CycleViewPager notificationCycleViewPager;
    private FrameLayout notificationLayout;//通知轮播控件
    private CycleViewPager openAccountCycleViewPager;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.fl_newyear)
    RelativeLayout newYearll;
    DraggableGridViewPager gridViewPager;

    HomeModuleAdapter homeButtonAdapter;
    /**
     * Cleared by a long press on a grid item; nothing shown here sets it back to true.
     */
    boolean isPageEnabled = true;
    /**
     * Ordered list of shortcut buttons. It comes either from the saved store or from
     * loadDefaultButtons, and both the adapters and buildButtonKey read from it.
     */
    List<PlateInfo> homeButtons = new ArrayList<>();
    List<String> channelNames = new ArrayList<>();
    List<Fragment> channelFragments = new ArrayList<>();
    private ImageView pageDotOne;
    private ImageView pageDotTwo;
    private ImageView pageDotThree;
    private Handler handler = new Handler();
    private MessageStateObservable messageManager = MessageStateObservable.getInstance();
    /**
     * One callback instance is shared by the three number fragments.
     */
    private onEventClickCallBack luckNumberClickCallback = new HomeFragment2EventCallback(this);
    /**
     * Passed unchanged into every InformationHomeFragment that loadChannels creates; nothing shown
     * here sets it to true.
     */
    boolean isTopNewsMode = false;
    private CycleViewPager.ImageCycleViewListener bannerClickListener = new HomeBannerClickListener(this);

    /**
     * Set by updateIndicator so that the next updateChannelVisibility call rebuilds the tabs even
     * if the stored visibility flag already matches; that call clears it again.
     */
    private boolean forceChannelRefresh = false;
    //endregion

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must stay paired with the unregister in onDestroyView, otherwise a second registration
        // of the same subscriber would fail after the view is recreated.
        EventBus.getDefault().register(this);
        newPushReceiver = new NewPushReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this exact action reach NewPushReceiver, which checks the action
        // again before it reads any extras.
        intentFilter.addAction("LoginEvent.NewPush");
        BaseDialogActivity.registerAppReceiver(getActivity(), newPushReceiver, intentFilter);
        // Reads the cached user object from preferences; it may be null when nothing has been
        // stored.
        currentUser = SPUtil.getObject("key_store_user_info", User.class);
        messageManager.registerObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account count request needs the logged-in user's cellphone. The reply is moved to
        // the main thread and handled by VipStatusConsumer.
        if (AccountUtil.isLogin()) {
            userApiService.getDaxinAccountCount(FriendshipManager.getInstance().getCurrentUser().getCellphone())
                    .compose(RxSchedulers.<BaseResponse<Integer>>ioToMainThread())
                    .subscribe(new VipStatusConsumer(this));
        }
        // Restarts the festive animations that onPause stopped. The two views exist only when
        // initViews ran with the same preference set to true.
        if (SPUtil.getBoolean("new_year_huanfu") == true) {
            //设置动画变量
            leftBianPaoView.AnimationStart();
            rightBianPaoView.AnimationStart();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: the adapter must exist before initViews, because initGridView
        // attaches it; socialApiService and informationPresenter must exist before initData, which
        // uses both.
        rootView = inflater.inflate(R.layout.fragment_home2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        homeButtonAdapter = new HomeModuleAdapter(getContext(), R.layout.home_fragment1_module_item);
        homeButtonCache = new HomeButtonStore();
        HomeButtonStore savedButtons = SPUtil.getObject("home_button", HomeButtonStore.class);
        // Falls back to the fifteen built-in buttons when nothing is saved, when the saved store
        // has no list, or when the list is empty.
        if (savedButtons == null || savedButtons.getButtons() == null || savedButtons.getButtons().isEmpty()) {
            loadDefaultButtons();
        } else {
            homeButtons = savedButtons.getButtons();
        }
        // The adapter receives its own ArrayList copy, so later changes to homeButtons do not
        // reach the adapter's list directly.
        homeButtonAdapter.setItems(new ArrayList<>(homeButtons));
        initViews(rootView);
        userApiService = ApiClient.getDaxinService();
        socialApiService = ApiClient.getUserServiceAtAlt("https://social.app.example/wd/forum/");
        informationPresenter = new HomeInformationPresenter(this);
        //初始化数据
        initData();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (SPUtil.getBoolean("new_year_huanfu") == true) {
            // 结束动画
            leftBianPaoView.AnimationStop();
            rightBianPaoView.AnimationStop();
        }
    }

    /**
     * Looks up the views, wires the listeners and the pull-to-refresh handler, and commits the
     * nested child fragments. When the festive preference is on, it also adds the two animated
     * side views.
     */
    private void initViews(View rootView) {
        initGridView(rootView);

        rootView.findViewById(R.id.rll_noread).setOnClickListener(this);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.svmain);
        indicatorView = (ScrollIndicatorView) rootView.findViewById(R.id.indicator);
        // Two-element int array handed to the scroll listener along with this fragment.
        final int[] location = new int[2];
        scrollView.setOnScrollChangeListener(new HomeScrollChangeListener(this, location));//设置上下滑动的控制事件
        goTopView.setOnClick(new GoTopClickListener(this));

        // The go-to-top arrow starts hidden; its visibility afterwards is left to the scroll
        // listener.
        goTopView.setVisibility(View.GONE);
        customViewPager = (ViewPager) rootView.findViewById(R.id.customViewPager);
        unreadCountView = (TextView) rootView.findViewById(R.id.tv_message_unread_count);
        rootView.findViewById(R.id.home_search).setOnClickListener(this);
        notificationLayout = (FrameLayout) rootView.findViewById(R.id.fragment_cycle_viewpager_notification);
        openAccountLayout = (FrameLayout) rootView.findViewById(R.id.fragment_cycle_viewpager_open_account);
        // Each carousel is given a different banner type number before it is placed in its
        // container below.
        bannerCycleViewPager = new CycleViewPager();
        bannerCycleViewPager.setBannerType(1);
        notificationCycleViewPager = new CycleViewPager();
        notificationCycleViewPager.setBannerType(6);

        openAccountCycleViewPager = new CycleViewPager();
        openAccountCycleViewPager.setBannerType(5);
        roseNumberFragment = new RoseNumberFragment();
        luckNumberFragment = new LuckNumberFragment();
        limitUpNumberFragment = new LimitUpNumberFragment();
        popularityBoardFragment = new HomePopularityBoardFragment();
        // The child fragment manager ties the nested carousels and list fragments to this
        // fragment's lifecycle rather than the activity's.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_cycle_viewpager_content, bannerCycleViewPager);
        ft.replace(R.id.fragment_cycle_viewpager_notification, notificationCycleViewPager);
        ft.replace(R.id.fragment_cycle_viewpager_open_account, openAccountCycleViewPager);
        ft.replace(R.id.luck, luckNumberFragment);
        ft.replace(R.id.limit, limitUpNumberFragment);
        ft.replace(R.id.popularityBoard, popularityBoardFragment);
        ft.replace(R.id.rose, roseNumberFragment);
        // commit only schedules the transaction, so the child fragments are not attached yet when
        // this method returns.
        ft.commit();

        vLineBoardTop = rootView.findViewById(R.id.vLineBoardTop);
        vLineBoardTop2 = rootView.findViewById(R.id.vLineBoardTop2);
        vLineBoardBottom = rootView.findViewById(R.id.vLineBoardBottom);

        newsAddView = (ImageView) rootView.findViewById(R.id.news_add);
        newsLine = rootView.findViewById(R.id.newsLine);
        newsAddView.setOnClickListener(this);

        customViewPager.addOnPageChangeListener(new InformationPageChangeListener(this));//资讯的滑动页面切换的监听
        vLine = rootView.findViewById(R.id.vLine);
        bannerLine = rootView.findViewById(R.id.vLine1);
        vLineThird = rootView.findViewById(R.id.vLine2);
        mPtrLayout.setPtrHandler(new HomeRefreshHandler(this));
        huanfuButton = (ImageView) rootView.findViewById(R.id.tvhuanfu); //获取当前的首页的换肤的功能
        huanfuButton.setOnClickListener(this);

        //判断当前是不是活动时间
        if (SPUtil.getBoolean("new_year_huanfu") == true) {


            //设置动画的背景布局
            TypedValue topBtBgTypedValue = new TypedValue(); //设置可以选择主题的控件
            getActivity().getTheme().resolveAttribute(R.attr.top_btn_bg, topBtBgTypedValue, true);
            newYearll.setBackgroundResource(topBtBgTypedValue.resourceId); //设置总的背景布局

            //设置动画变量
            leftBianPaoView = new BianPaoView(getContext());
            rightBianPaoView = new BianPaoView(getContext());


            leftBianPaoView.setBackgroundResource(R.drawable.animation_bianpao_zuo);
            rightBianPaoView.setBackgroundResource(R.drawable.animation_bianpao_you);

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(DensityUtil.dp2px(getContext(), 30), DensityUtil.dp2px(getContext(), 80));
            // Each view is 30dp wide, so subtracting 15dp centres it on one fifth of the screen
            // width. For example, at 1080px width and 3x density: 1080/5 = 216, 216 - 45 = 171px.
            rlp.leftMargin = (DeviceUtil.getScreenWidth(getActivity()) / 5) - DensityUtil.dp2px(getContext(), 15);
            newYearll.addView(leftBianPaoView, rlp);
            RelativeLayout.LayoutParams rlrp = new RelativeLayout.LayoutParams(DensityUtil.dp2px(getContext(), 30), DensityUtil.dp2px(getContext(), 80));
            // Centres the right view on four fifths of the width; with the same numbers, 4*216 -
            // 45 = 819px. Integer division happens before the multiply.
            rlrp.leftMargin = 4 * (DeviceUtil.getScreenWidth(getActivity()) / 5) - DensityUtil.dp2px(getContext(), 15);
            newYearll.addView(rightBianPaoView, rlrp);
            //设置动画变量
            leftBianPaoView.AnimationStart();
            rightBianPaoView.AnimationStart();

            ivNewYear.setVisibility(View.VISIBLE);
            ivNewYear.setOnClickListener(this);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The callbacks are set here rather than in initViews, so they are re-attached every time
        // the fragment starts.
        roseNumberFragment.setCallBack(luckNumberClickCallback);
        luckNumberFragment.setCallBack(luckNumberClickCallback);
        limitUpNumberFragment.setCallBack(luckNumberClickCallback);
    }

    /**
     * Sets up the button grid with 5 columns by 1 row, so each page holds five buttons. The
     * fifteen default buttons therefore fill three pages, which matches the three page dots.
     */
    private void initGridView(View rootView) {
        dotAttrValue = new TypedValue();
        // Resolves the theme's plain dot drawable into dotAttrValue; highlightPageDot reads its
        // resourceId for the dots that are not selected.
        getContext().getTheme().resolveAttribute(R.attr.yuandian, dotAttrValue, true);
        gridViewPager = (DraggableGridViewPager) rootView.findViewById(R.id.dgvp_home);
        pageDotOne = (ImageView) rootView.findViewById(R.id.iv_fenye_one);
        pageDotTwo = (ImageView) rootView.findViewById(R.id.iv_fenye_two);
        pageDotThree = (ImageView) rootView.findViewById(R.id.iv_fenye_three);
        gridViewPager.setColCount(5);
        gridViewPager.setRowCount(1);
        gridViewPager.setOnItemClickListener(new HomeItemClickListener(this));
        // A long press only clears isPageEnabled, and it returns true to consume the event.
        gridViewPager.setOnItemLongClickListener((parent, view, position, id) -> {
            isPageEnabled = false;
            return true;
        });
        gridViewPager.setOnPageChangeListener(new HomeGridPageChangeListener(this));
        gridViewPager.setOnRearrangeListener(new HomeFragment2ButtonRearranger(this));
        gridViewPager.setAdapter(homeButtonAdapter);

    }

    /**
     * Joins the button titles in order, each followed by an underscore; for titles A, B, C the
     * result is "A_B_C_".
     */
    final String buildButtonKey() {
        StringBuilder sb = new StringBuilder();
        for (PlateInfo each : homeButtons) {
            sb.append(each.getTitle() + "_");
        }
        return sb.toString();
    }

    /**
     * Marks one of three dots as selected: 0 selects the first, 1 the second, and any other value,
     * including negatives, selects the third.
     */
    void highlightPageDot(int position) {
        if (position == 0) {
            pageDotOne.setImageResource(R.drawable.fenyehong);
            pageDotTwo.setImageResource(dotAttrValue.resourceId);
            pageDotThree.setImageResource(dotAttrValue.resourceId);
        } else if (position == 1) {
            pageDotOne.setImageResource(dotAttrValue.resourceId);
            pageDotTwo.setImageResource(R.drawable.fenyehong);
            pageDotThree.setImageResource(dotAttrValue.resourceId);
        } else {
            pageDotOne.setImageResource(dotAttrValue.resourceId);
            pageDotTwo.setImageResource(dotAttrValue.resourceId);
            pageDotThree.setImageResource(R.drawable.fenyehong);
        }
    }

    /**
     * Replaces the current list with the fifteen built-in buttons in a fixed order; each button
     * gets a drawable, a localized title and a short code.
     */
    private void loadDefaultButtons() {
        homeButtons.clear();
        addButton(R.mipmap.home_use, getString(R.string.home_use), "syzn");
        addButton(R.mipmap.home_ipo, getString(R.string.home_ipo), "zddx");
        addButton(R.mipmap.home_find_data, getString(R.string.home_find_data), "znxg");
        addButton(R.mipmap.home_vip, getString(R.string.home_vip), "vipfw");
        addButton(R.mipmap.home_market, getString(R.string.home_market), "dpqx");
        addButton(R.mipmap.home_daxin_rili, getString(R.string.home_daxin_rili), "dxrl");
        addButton(R.mipmap.home_populatrity, getString(R.string.home_popularity), "rqbd");

        addButton(R.mipmap.home_hot_board, getString(R.string.home_hot), "rdbd");
        addButton(R.mipmap.home_money, getString(R.string.home_money), "zjbd");
        addButton(R.mipmap.home_information, getString(R.string.information_title), "cjtt");
        addButton(R.mipmap.home_guess_index, getString(R.string.home_guess_index), "cdp");
        addButton(R.mipmap.home_wo_task, getString(R.string.home_wo_task), "wbrw");
        addButton(R.mipmap.home_action, getString(R.string.home_action), "hdzx");
        addButton(R.mipmap.home_my_optional, getString(R.string.home_my_optional), "wdzx");
        addButton(R.mipmap.home_stock_operation, getString(R.string.home_stock_operation), "cpzb");
    }

    /**
     * The first argument is a drawable resource id, stored through setCount, which is where the
     * adapter side expects the icon.
     */
    private void addButton(int count, String title, String code) {
        PlateInfo button = new PlateInfo();
        button.setCount(count);
        button.setCode(code);
        button.setTitle(title);
        homeButtons.add(button);
    }

    //region 广告部分定义
    public void requestBanners() {
        bannerPresenter.loadFirstPage();
        bannerPresenter.loadNextPage(4);
        bannerPresenter.refreshPage(5);
    }

    @Override
    public void showBanners(List<ResponseHomeBanner.HomeBanner> bannerList) {
        // Ends the pull-to-refresh spinner whenever banners arrive. The null check covers replies
        // that arrive after the view is unbound.
        if (mPtrLayout != null) {
            mPtrLayout.refreshComplete();
        }
        // Skips the carousel update when the fragment is detached, since the carousel needs a live
        // activity.
        if (getActivity() != null) {
            bannerCycleViewPager.setData(bannerList, bannerClickListener);
        }
    }

    @Override
    public void appendBanners(List<ResponseHomeBanner.HomeBanner> notificationList) {
        // A null or empty list hides both the notification carousel and the divider line above it;
        // a non-empty list shows them again.
        if (notificationList == null || notificationList.size() == 0) {
            bannerLine.setVisibility(View.GONE);
            notificationLayout.setVisibility(View.GONE);
        } else {
            bannerLine.setVisibility(View.VISIBLE);
            notificationLayout.setVisibility(View.VISIBLE);
            if (getActivity() != null && getContext() != null) {
                notificationCycleViewPager.setData(notificationList, bannerClickListener);
            }
        }
    }

    @Override
    public void showMoreBanners(List<ResponseHomeBanner.HomeBanner> openAccountList) {
        // Same rule for the open-account carousel, except that there is no divider to toggle.
        if (openAccountList == null || openAccountList.size() == 0) {
            openAccountLayout.setVisibility(View.GONE);
        } else {
            openAccountLayout.setVisibility(View.VISIBLE);
            if (getActivity() != null && getContext() != null) {
                openAccountCycleViewPager.setData(openAccountList, bannerClickListener);
            }
        }
    }

    /**
     * updateHuanfuButtonTheme needs the button that initViews found, so this must run after
     * initViews. The banner presenter is created here before the first banner request.
     */
    private void initData() {
        updateHuanfuButtonTheme();
        bannerPresenter = new HomeBannerPresenter(this, 1);
        requestBanners();
        initIndicator();
        // bindToLifecycle drops the boot picture reply once the fragment's lifecycle ends;
        // otherwise LaunchCallback handles it on the main thread.
        socialApiService.getBootPicture()
                .compose(RxSchedulers.ioToMainThread())
                .compose(bindToLifecycle())
                .subscribe(new LaunchCallback(this));
    }

    /**
     * Fills the channel lists first, then builds the tab indicator and its adapter over those
     * lists, and finally decides whether the portfolio channel is shown.
     */
    private void initIndicator() {
        //初始化资讯和添加的功能
        loadChannels();//加载取得的资讯的资料内容
        TypedValue colorValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.home_module_color, colorValue, true);
        indicatorView.setOnTransitionListener(
                new ColorTransitionBuilder()
                        .setColor(getResources().getColor(R.color.dynamic_red), Color.parseColor(colorValue.coerceToString().toString()))
                        .setSize(17, 16));
        indicatorView.setScrollBar(new ColorScrollBar(getContext(), 0xffea5757, 5));
        indicatorViewPager = new IndicatorViewPager(indicatorView, customViewPager);
        capitalTabAdapter = new CapitalTabAdapter(getActivity(), channelNames, channelFragments, getChildFragmentManager());
        indicatorViewPager.setAdapter(capitalTabAdapter);
        indicatorViewPager.setPageCanSwitch(false);

        // When logged in, the portfolio tab's visibility waits for the server reply in
        // showInformation. When logged out, flag 1 hides it right away.
        if (AccountUtil.isLogin()) {
            informationPresenter.loadInformationPage("", 15); //真实的网络获取
        } else {
            updateChannelVisibility(1);
        }
    }

    /**
     * Rebuilds the tab titles and fragments from the local channel table. The table is seeded with
     * defaults when empty and queried again; if it is still empty, the titles come from a string
     * array resource.
     */
    private void loadChannels() {
        channelNames.clear();
        channelFragments.clear();
        newsChannelDao = new NewsChannelDao(getContext());
        List<NewsChannelBean> newsChannelBeanList = newsChannelDao.query(1);
        if (newsChannelBeanList == null || newsChannelBeanList.size() == 0) {
            newsChannelDao.addInitData(); //初始化添加其他功能和数据的部分内容
            newsChannelBeanList = newsChannelDao.query(1);
        }
        if (newsChannelBeanList == null || newsChannelBeanList.size() == 0) {  //没有资料的情况下
            String[] channelNameArray = BaseApplication.getAppContext().getResources().getStringArray(R.array.mobile_news_name);
            for (int i = 0; i < channelNameArray.length; i++) {
                channelNames.add(channelNameArray[i]);
                InformationHomeFragment fragment = InformationHomeFragment
                        .newInstanceWithControl(channelNames.get(i), i, isTopNewsMode);
                channelFragments.add(fragment);
            }
        } else {//有资料情况下的加载
            for (int i = 0; i < newsChannelBeanList.size(); i++) {
                // The first element is checked on every pass. A portfolio channel marked gone is
                // removed before its title is added. For [portfolio(gone=1), A, B], pass 0 removes
                // it and adds A, pass 1 adds B, and the loop ends at the new size 2.
                if (newsChannelBeanList.get(0).getChannelId().equals("portfolio") && newsChannelBeanList.get(0).getIsGone() == 1) {  //关闭自选节点的默认功能
                    newsChannelBeanList.remove(0);
                }
                channelNames.add(newsChannelBeanList.get(i).getChannelName());
                InformationHomeFragment fragment = InformationHomeFragment
                        .newInstanceWithControl(channelNames.get(i), i, isTopNewsMode);
                channelFragments.add(fragment);
            }
        }
    }

    /*
    * 更新换肤按钮的主题颜色
    * */
    public void updateHuanfuButtonTheme() {
        // Stored modes 2 and -1 choose the dark selector; any other value chooses the day
        // selector. applyTheme uses the same test.
        int mode = SPUtil.getInt("ThemeMode");
        if (mode == 2 || mode == -1) {
            huanfuButton.setBackgroundResource(R.drawable.home_huanfu_selector_black);
        } else {
            huanfuButton.setBackgroundResource(R.drawable.home_huanfu_selector_day);
        }
    }

    //endregion


    @Override
    public void onLoadFailed() {

        // Stops the refresh spinner on any failed load. The toast appears only when there is no
        // network connection, so server-side failures are silent.
        if (mPtrLayout != null) {
            mPtrLayout.refreshComplete();
        }
        if (!DeviceUtil.isHaveNet(getActivity())) { //判断网络是否连接失败
            ToastUtil.showShort(getString(R.string.network_error));
        }
    }

    @Override
    public void onLoadMoreFailed() {

    }

    @Override
    public void onRefreshFailed() {

    }

    @Override
    public void showInformation(ArrayList<HomeInformation> responseHomeInfor) {
        // Ignores replies that arrive after the fragment is detached.
        if (getContext() == null) {
            return;
        }
        // Any returned items show the portfolio tab (flag 0); a null or empty reply hides it (flag
        // 1).
        if (responseHomeInfor != null && responseHomeInfor.size() > 0) {
            updateChannelVisibility(0);
        } else {
            updateChannelVisibility(1);
        }
    }

    @Override
    public void showError() {

    }

    /**
     * Flag 0 shows and flag 1 hides the portfolio channel, which has to be the first row in the
     * table. It only acts when the stored flag differs or a refresh is forced. It then writes the
     * flag, rebuilds the channels and the adapter, and reselects the saved tab.
     */
    public void updateChannelVisibility(int flag) {
        List<NewsChannelBean> newsChannelBeanList = newsChannelDao.query(1);
        if (newsChannelBeanList != null && newsChannelBeanList.size() > 0) {
            NewsChannelBean newsChannelBean = newsChannelBeanList.get(0);
            if (newsChannelBean.getChannelId().equals("portfolio") && (newsChannelBean.getIsGone() != flag || forceChannelRefresh)) {
                forceChannelRefresh = false;
                newsChannelBean.setIsGone(flag);
                newsChannelDao.update(newsChannelBean.getChannelId(), flag);
                loadChannels();
                capitalTabAdapter = new CapitalTabAdapter(getActivity(), channelNames, channelFragments, getChildFragmentManager());
                indicatorViewPager.setAdapter(capitalTabAdapter);
                // Keeps the saved tab in range once the list shrinks: tab 6 of 7, after hiding
                // portfolio, leaves 6 tabs, so it becomes 5.
                if (currentPage > channelNames.size() - 1) {
                    currentPage = channelNames.size() - 1;
                }
                indicatorViewPager.setCurrentItem(currentPage, false);
            }
        }
    }

    /*
    * 刷信过后的页面菜单重新加载
    * */
    @Subscribe
    public void refresh(EventFlag eventCode) {
        // Only a true flag triggers the rebuild; the tab list and adapter are recreated from the
        // table the same way updateChannelVisibility does.
        if (eventCode.isFlag()) {
            loadChannels();
            capitalTabAdapter = new CapitalTabAdapter(getActivity(), channelNames, channelFragments, getChildFragmentManager());
            indicatorViewPager.setAdapter(capitalTabAdapter);
            if (currentPage > channelNames.size() - 1) {
                currentPage = channelNames.size() - 1;
            }
            indicatorViewPager.setCurrentItem(currentPage, false);
        }
    }

    @Subscribe
    public void updateIndicator(EventCode eventCode) {
        // The force flag is set before the code is checked. Code 0 shows portfolio now, code 1
        // asks the server and lets showInformation decide, and any other code only leaves the flag
        // set for the next call.
        forceChannelRefresh = true;
        if (eventCode.getCode() == 0) {
            updateChannelVisibility(0);
        } else if (eventCode.getCode() == 1) {
            informationPresenter.loadInformationPage("", 15);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The observable must pass an Integer; any other argument makes the cast throw.
        final int count = (int) arg;
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            if (count > 0) {
                // The badge shows at most 99, so 150 displays as "99", but the main activity still
                // receives the real count.
                unreadCountView.setText(count > 99 ? "99" : ("" + count));
                unreadCountView.setVisibility(View.VISIBLE);
                mainActivity.setMeUnreadCount(count);
            } else {
                unreadCountView.setVisibility(View.GONE);
                mainActivity.setMeUnreadCount(0);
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
     * After login, the board's privileges and the information request are refreshed. On logout,
     * the badge and the portfolio tab are hidden and a stored preference is removed. Other event
     * values do nothing.
     */
    @Subscribe
    public void reFreshAllStock(EventType eventType) {
        switch (eventType) {
            case LOGIN_AFTER:
                popularityBoardFragment.refreshPrivilege();
                informationPresenter.loadInformationPage("", 15);
                break;
            case LOGINOUT:
                unreadCountView.setVisibility(View.GONE);
                updateChannelVisibility(1);
                SPUtil.remove("opened_red_bag");
                break;

        }
    }

    @Subscribe
    public void TimerDeal(TimeInterval timeInterval) {

        // Assumes the host is MainActivity. The board reloads only while that activity is in the
        // foreground with the first tab selected, and only ONEMINUTE ticks are handled.
        if (((MainActivity) getActivity()).isForeground) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (MainActivity.currentTab == 0) {
                switch (timeInterval) {
                    case ONEMINUTE:
                        if (popularityBoardFragment != null) {
                            popularityBoardFragment.loadBestList();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_search:   //搜索框
                SearchActivity1.launch(getActivity(), 0, "首页");
                break;
            case R.id.news_add: //资讯的添加
                NewsChannelActivity.start(getActivity(), 1);
                break;
            case R.id.rll_noread:  //未读数目
                // Opens the message screen only when the login check passes.
                if (AccountUtil.checkLoginState(4, null)) {  // 登录跳转
                    MessageActivityImp.start(getActivity(), "首页");  //消息页面的启动
                }
                break;
            case R.id.tvhuanfu: //点击换肤的内容
                // The theme switch is posted with a 200 ms delay; onDestroyView removes any
                // pending post so it cannot run after the view is gone.
                handler.postDelayed(new HomeFragmentRunnable(this), 200);
                break;
            case R.id.iv_home_newyear:
                // The click is tracked and the web page opened only for a logged-in user.
                if (AccountUtil.checkLoginState()) {
                    StorageManager.getInstance().trackClick("zzf");
                    WebNormalActivity.start(getContext(), "http://news.app.example/lottery/index.html", true);
                }
                break;
        }

    }

    /**
     * Flips the stored theme between 1 and 2 and applies it. It then re-resolves each themed
     * attribute and pushes the new values into the existing views, adapters and child fragments
     * without recreating the fragment.
     */
    final void applyTheme() {
        int mode = SPUtil.getInt("ThemeMode");

        if (mode == 2 || mode == -1) { //切换主题的方案
            saveThemeMode(1);
            StorageManager.getInstance().trackClickInfo("sy_hf", "黑");
        } else {
            saveThemeMode(2);
            StorageManager.getInstance().trackClickInfo("sy_hf", "白");
        }
        // Re-resolving the dot attribute makes highlightPageDot use the new theme's plain dot
        // drawable.
        getContext().getTheme().resolveAttribute(R.attr.yuandian, dotAttrValue, true);//添加对应的主题颜色
        // A fresh adapter makes the grid items inflate again under the new theme, using a copy of
        // the current button order.
        homeButtonAdapter = new HomeModuleAdapter(getContext(), R.layout.home_fragment1_module_item);
        homeButtonAdapter.addAll(new ArrayList<>(homeButtons));
        gridViewPager.setAdapter(homeButtonAdapter);

        gridViewPager.setCurrentItem(gridPage);
        // Only page 0 has its dots repainted here; other pages rely on whatever the page-change
        // listener does.
        if (gridPage == 0) {
            highlightPageDot(gridPage);
        }
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.color_stockdetail_bg, typedValue, true);
        rootView.findViewById(R.id.lly_main).setBackgroundResource(typedValue.resourceId);
        updateHuanfuButtonTheme();
        luckNumberFragment.refreshAdapter(); //刷新对应的适配器的问题
        roseNumberFragment.refreshAdapter();
        limitUpNumberFragment.restartScroll();


        // One TypedValue is reused for several attributes; each resolveAttribute call overwrites
        // it, so each value must be read before the next lookup.
        TypedValue lineColor = new TypedValue();
        applyMarketLineColor(lineColor);
        applyIndicatorTheme(lineColor);
        MainActivity.instance.refreshTheme();
        getContext().getTheme().resolveAttribute(R.attr.color_stockdetail_tab_bg, lineColor, true);
        vLine.setBackgroundColor(getContext().getResources().getColor(lineColor.resourceId));
        bannerLine.setBackgroundColor(getContext().getResources().getColor(lineColor.resourceId));
        vLineThird.setBackgroundColor(getContext().getResources().getColor(lineColor.resourceId));
        vLineBoardBottom.setBackgroundColor(getContext().getResources().getColor(lineColor.resourceId));

        TypedValue gotopValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.gotop, gotopValue, true);
        ImageView imageView = (ImageView) goTopView.findViewById(R.id.btn1);
        imageView.setImageResource(gotopValue.resourceId);
        if (SPUtil.getBoolean("new_year_huanfu") == true) {
            //设置动画的背景布局
            TypedValue topBtBgTypedValue = new TypedValue(); //设置可以选择主题的控件
            getActivity().getTheme().resolveAttribute(R.attr.top_btn_bg, topBtBgTypedValue, true);
            newYearll.setBackgroundResource(topBtBgTypedValue.resourceId); //设置总的背景布局
        }
    }

    /**
     * Colours the market divider lines and the news line from one theme attribute, then lets the
     * popularity board re-skin itself if it exists.
     */
    private void applyMarketLineColor(TypedValue lineColor) {
        getContext().getTheme().resolveAttribute(R.attr.market_line_view, lineColor, true);
        vLineBoardTop.setBackgroundColor(getContext().getResources()
                .getColor(lineColor.resourceId));
        vLineBoardTop2.setBackgroundColor(getContext().getResources()
                .getColor(lineColor.resourceId));
        newsLine.setBackgroundColor(getContext().getResources().getColor(lineColor.resourceId));
        if (popularityBoardFragment != null) {
            popularityBoardFragment.applyBoardTheme();
        }

    }

    /**
     * Rebuilds the tab adapter, restores currentPage, and resets the tab text colours and the
     * add-channel icon from the current theme.
     */
    private void applyIndicatorTheme(TypedValue lineColor) {
        //应用tab切换
        capitalTabAdapter = new CapitalTabAdapter(getActivity(), channelNames, channelFragments, getChildFragmentManager());
        indicatorViewPager.setAdapter(capitalTabAdapter);
        customViewPager.setCurrentItem(currentPage);
        getContext().getTheme().resolveAttribute(R.attr.home_module_color, lineColor, true);
        indicatorView.setOnTransitionListener(
                new ColorTransitionBuilder()
                        .setColor(getResources().getColor(R.color.dynamic_red), Color.parseColor(lineColor.coerceToString().toString()))
                        .setSize(17, 16));
        getContext().getTheme().resolveAttribute(R.attr.vote_layout_text, lineColor, true);
        getContext().getTheme().resolveAttribute(R.attr.news_add, lineColor, true);
        newsAddView.setBackgroundResource(lineColor.resourceId);

    }


    /**
     * Stores the mode before ControlUtil applies the theme, so updateHuanfuButtonTheme and later
     * reads see the new value.
     */
    public void saveThemeMode(int val) { //切换保存主题变量
        SPUtil.putInt("ThemeMode", val);
        ControlUtil.setTheme(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        messageManager.unregisterObserver(this);
        if (newPushReceiver != null) {
            getActivity().unregisterReceiver(newPushReceiver);
        }
        unbinder.unbind();
    }


    //region 内部类定义
    class NewPushReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("LoginEvent.NewPush")) {
                NotificationMessage notificationMessage = (NotificationMessage) intent.getSerializableExtra("PushItem");
                if (notificationMessage != null && (notificationMessage.getAction().equals("6")
                        || notificationMessage.getAction().equals("7")
                        || notificationMessage.getAction().equals("9"))) {

                    // Falls back to -1 when the broadcast carries no notification id.
                    int broadId = intent.getIntExtra("Broadid", -1);
                    RemoteViews remoteViews = intent.getParcelableExtra("remoteView");
                    Notification notification = intent.getParcelableExtra("notification");
                    // Glide loads the picture as a bitmap, and NotificationBannerTarget receives
                    // it together with the remote views, the notification and the id.
                    com.bumptech.glide.Glide.with(context).load(notificationMessage.getPictureUrl()).asBitmap().into(new NotificationBannerTarget(this, context, remoteViews, notification, broadId));
                    Intent intentNotice = new Intent("com.norralix.showdialog");
                    intentNotice.putExtra(BaseDialogActivity.EXTRA_SHOW_DIALOG, notificationMessage);
                    getActivity().sendBroadcast(intentNotice);
                } else {
                    ((BaseDialogActivity) getActivity()).showPushMessage();
                }
            }
        }
    }

//endregion

}
