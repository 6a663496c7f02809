/*
 * Shows a three-page popularity board (real-time, morning, noon) in a non-swipeable pager, each
 * page an OptionalFragment2, and switches the current page between live data and a past date. The
 * launch intent's type and date extras are read in onCreate and again in onNewIntent;
 * resolveHistoryDate turns the date into the isHistory flag before the pager or the current
 * fragment is told what to load. A presenter fetches the selectable past dates into a wheel
 * picker, EventBus events trigger refreshes, and the header buttons log a click, then open the
 * picker, return to live data or open an explanation page.
 */
package com.norralix.app.board.popularity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.board.ScrollStateChangeInterface;
import com.norralix.app.board.fragment.OptionalFragment2;
import com.norralix.app.event.EventState;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.home.circle.BaseViewPager;
import com.norralix.app.home.menu.ShareItem;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.HistoryDatePresenter;
import com.norralix.app.receiver.NetReceiver;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.ViewPagerIndicator;
import com.norralix.app.widget.wheelview.WheelPickerDialog;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StockBoardDetailActivity extends BaseStatusBarActivity
        implements View.OnClickListener
        , ScrollStateChangeInterface
        , TaskDetailContract.GetHistoryDateView {


    /**
     * Intent extra keys written by start and read in onCreate and onNewIntent.
     */
    public static final String PARAM_TYPE_KEY = "param_type";
    public static final String PARAM_DATE_KEY = "param_date";

    /**
     * tabTitles, tabKeys and tabLoaded are parallel arrays indexed by pager position, so
     * reordering one means reordering all three and the hard-coded indices 0 to 2 in onNewIntent
     * and onClick.
     */
    private String[] tabTitles = {"实时人气榜", "早盘人气榜", "午盘人气榜"};

    /**
     * The type extra is matched against these keys; initPager maps a matching key to its position.
     */
    private String[] tabKeys = {"human", "morning", "noon"};

    /**
     * Handed to each page's fragment when the adapter first creates it; onCreate sets only the
     * morning or noon entry to isHistory, so the real-time page starts with false.
     */
    private Boolean[] tabLoaded = {false, false, false};

    @BindView(R.id.stock_back)
    ImageView stockBack; //返回

    @BindView(R.id.tvHistory)
    TextView tvHistory; //历史数据

    @BindView(R.id.tvNow)
    TextView tvNow;     //当前数据

    @BindView(R.id.stock_vp)
    BaseViewPager stockVp;

    @BindView(R.id.indicator)
    ViewPagerIndicator indicator;
    @BindView(R.id.lly_tab)
    LinearLayout llyTab;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ivExplain)
    ImageView ivExplain;
    @BindView(R.id.board_gotop)
    GoTopView mGoTopView;

    /**
     * True when the date extra names a day other than today; set only by resolveHistoryDate.
     */
    boolean isHistory = false;

    private Context context;

    /**
     * Kept so onDestroy can dispose the history-date request started in onCreate.
     */
    private Disposable subscription;

    HotListPagerAdapter pagerAdapter;

    private String tabType;

    /**
     * After resolveHistoryDate this is empty, today's date as given, or an eight-digit yyyyMMdd
     * string for a past day, unless parsing threw and left it unchanged.
     */
    private String date;

    /**
     * Position of the page in use; stays 0 in onCreate when the type extra matches no key.
     */
    int tabIndex;

    private WheelPickerDialog datePicker;

    private int themeMode;

    /**
     * Launches the activity with a board type (one of tabKeys) and an optional date; a null or
     * empty date opens live data.
     */
    public static void start(Context context, String type,String date) {
        Intent intent = new Intent(context, StockBoardDetailActivity.class);
        intent.putExtra(PARAM_TYPE_KEY, type);
        intent.putExtra(PARAM_DATE_KEY, date);
        context.startActivity(intent);
    }

    /**
     * Reuses the running activity for a new type and date: re-resolves the date, moves to the
     * matching page and reloads that page's fragment in history or live mode, showing tvNow only
     * in history mode. The adapter's fragments keep the date they were created with, so the new
     * date is passed explicitly through loadHistory.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        tabType = intent.getStringExtra(PARAM_TYPE_KEY);
        date = intent.getStringExtra(PARAM_DATE_KEY);
        // Must run before the branch below reads isHistory and date.
        resolveHistoryDate();
        // Only "human", "morning" and "noon" move the pager; any other key keeps the previous
        // tabIndex and page.
        if (tabType.equals("human")) {
            stockVp.setCurrentItem(0);
            tabIndex = 0;
        } else if (tabType.equals("morning")) {
            stockVp.setCurrentItem(1);
            tabIndex = 1;
        } else if (tabType.equals("noon")) {
            stockVp.setCurrentItem(2);
            tabIndex = 2;
        }
        // instantiateItem returns the fragment already held for this position or creates it
        // through getItem, so this reaches the page's fragment even if it was not yet shown.
        OptionalFragment2 fragment2 = (OptionalFragment2) pagerAdapter.instantiateItem(stockVp, tabIndex);
        if (isHistory) {
            fragment2.setHistoryMode(true);
            fragment2.loadHistory(date, -1);
            tvNow.setVisibility(View.VISIBLE);
        } else {
            fragment2.setHistoryMode(false);
            fragment2.loadHotList(-1);
            tvNow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_stock_board_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The returned Disposable is stored so onDestroy can cancel the request; its results
        // arrive in showHistoryDates.
        HistoryDatePresenter presenter = new HistoryDatePresenter(this);
        subscription = presenter.loadHistoryDates();
        themeMode = SPUtil.getInt("ThemeMode");
        context = this;
        tabType = getIntent().getStringExtra(PARAM_TYPE_KEY);
        date = getIntent().getStringExtra(PARAM_DATE_KEY);

        // Runs before initPager because the adapter reads date and tabLoaded when it creates each
        // fragment.
        resolveHistoryDate();

        if (tabType.equals("morning")) {
            tabLoaded[1] = isHistory;
        } else if (tabType.equals("noon")) {
            tabLoaded[2] = isHistory;
        }

        tvNow.setVisibility(isHistory ? View.VISIBLE : View.INVISIBLE);


        initPager();
        initDatePicker();
    }

    /**
     * Decides live versus history mode from date. Null or empty means live. A value containing '-'
     * is checked as yyyy-MM-dd on its first 10 characters; if that day is not today per
     * TimeUtil.isToday against AppEnvironment.startTime, date is cut to those 10 characters with
     * dashes removed, so yyyy-MM-dd HH:mm becomes yyyyMMdd. Any other value is checked as yyyyMMdd
     * and kept as is. If parsing throws, for example on a dashed value shorter than 10 characters,
     * isHistory and date keep their previous values.
     */
    private void resolveHistoryDate() {
        try {
            if (TextUtils.isEmpty(date)) {
                isHistory = false;
            } else {
                if (date.contains("-")) {   // 以 yyyy-MM-dd 开头的日期
                    boolean todayFormat = TimeUtil.isToday(TimeUtil.PATTERN3, date.substring(0, 10), AppEnvironment.startTime);
                    if (todayFormat) {
                        isHistory =false;
                    } else {
                        isHistory =true;
                        date = date.substring(0,10).replace("-","").trim();
                    }
                } else {                    // yyyyMMdd
                    boolean todayFormat = TimeUtil.isToday(TimeUtil.PATTERN4, date,AppEnvironment.startTime);
                    if (todayFormat) {
                        isHistory = false;
                    } else {
                        isHistory = true;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wires the header clicks, hides the go-top button until a page reports scrolling, selects the
     * page whose key equals tabType and attaches the adapter and indicator.
     */
    private void initPager() {

        stockBack.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        tvNow.setOnClickListener(this);
        ivExplain.setOnClickListener(this);

        stockVp.setScrollable(false);
        mGoTopView.setVisibility(View.GONE);
        mGoTopView.setOnClick(new GoTopClickListener(this));

        for (int i = 0; i < tabKeys.length; i++) {
            if (this.tabType.equals(tabKeys[i])) {
                tabIndex = i;
            }
        }
        pagerAdapter = new HotListPagerAdapter(getSupportFragmentManager(), tabKeys);
        // With three pages, a limit of 3 keeps all of them attached once created.
        stockVp.setOffscreenPageLimit(3);
        stockVp.setAdapter(pagerAdapter);
        indicator.setDatas(Arrays.asList(tabTitles));
        indicator.setViewPager(stockVp);
        stockVp.setCurrentItem(tabIndex);
        stockVp.addOnPageChangeListener(new DetailPageChangeListener(this));
    }

    /**
     * Builds the date wheel opened from the history button; its items arrive later through
     * showHistoryDates, and its confirm and cancel handlers are separate listener classes.
     */
    private void initDatePicker() {

        datePicker = new WheelPickerDialog(this, WheelPickerDialog.TYPE_TEXT_B, themeMode);
        datePicker.setTitle("选择日期");
        datePicker.setConfirm("确认", new TimeSelectListener(this));
        datePicker.setCancel("取消", new WheelDismissListener(this));
    }

    public void setTimeText(String text) {
        tvTime.setText(text);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name and id opened here must match those passed to endPage in onPause.
        StorageManager.getInstance().startPage(getContext2Activity(), "人气榜单", "" + 4);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getContext2Activity(), "人气榜单", "" + 4);
    }


    /**
     * 接收网络状态变化通知
     *
     * @param netState
     */
    @Subscribe
    public void ObserverNetState(NetReceiver.NetState netState) {
        // Only the no-network state gets a toast; other states are ignored.
        switch (netState) {
            case NET_NO:
                Toast.makeText(context, "当前无网络连接!", Toast.LENGTH_SHORT).show();
                break;

        }
    }

    /**
     * Any EventState event reloads the visible page with its current sort, whether or not it is in
     * history mode.
     */
    @Subscribe
    public void reFreshStock(EventState even) {
        OptionalFragment2 fragment = (OptionalFragment2) pagerAdapter.instantiateItem(stockVp, stockVp.getCurrentItem());
        refreshFragment(fragment);
    }

    /**
     * On each ONEMINUTE tick while the activity is resumed, the visible page reloads unless it
     * shows history data.
     */
    @Subscribe
    public void TimerDeal(TimeInterval even) {
        if (resumed) {
            switch (even) {
                case ONEMINUTE:
                    OptionalFragment2 fragment = (OptionalFragment2) pagerAdapter.instantiateItem(stockVp, stockVp.getCurrentItem());
                    if (!fragment.isHistory()) {
                        refreshFragment(fragment);
                    }
                    break;
            }
        }
    }

    /**
     * Keeps the user's sort by passing the fragment's own sort index, unlike the tvNow and
     * onNewIntent paths, which pass -1.
     */
    private void refreshFragment(OptionalFragment2 fragment) {
        if (fragment != null) {
            fragment.loadHotList(fragment.getSortIndex());
        }
    }

    /**
     * Both exit and the back button post the tab type before leaving.
     */
    @Override
    public void exit() {
        postTabEvent();
        super.exit();
    }

    /**
     * Posts a ShareItem named with the current tabType so EventBus subscribers can learn which
     * board type was in use.
     */
    private void postTabEvent() {
        ShareItem item = new ShareItem();
        item.name = tabType;
        EventBus.getDefault().post(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stock_back:
                postTabEvent();
                finish();
                break;
            // Logs the click under the current tab, then shows the date picker if the fragment
            // reports the privilege, otherwise opens the purchase page.
            case R.id.tvHistory:
                // Any tabIndex other than 0 or 1 is logged under the noon label; the same pattern
                // repeats for the other two buttons.
                if (tabIndex == 0) {
                    StorageManager.getInstance().trackClickInfo("rqbd_lsbd", "实时");
                } else if (tabIndex == 1) {
                    StorageManager.getInstance().trackClickInfo("rqbd_lsbd", "早盘");
                } else {
                    StorageManager.getInstance().trackClickInfo("rqbd_lsbd", "午盘");
                }
                OptionalFragment2 fragment = (OptionalFragment2) pagerAdapter.instantiateItem(stockVp, stockVp.getCurrentItem());
                if (fragment.hasPrivilege()) {
                    datePicker.show();
                } else {
                    WebPurchaseActivity.start(getContext2Activity(), null, "人气榜单", 1, 1);
                }
                break;
            // Returns the current page to live data: hides this button, clears history mode and
            // reloads with -1 as the sort argument.
            case R.id.tvNow:
                if (tabIndex == 0) {
                    StorageManager.getInstance().trackClickInfo("rqbd_jr", "实时");
                } else if (tabIndex == 1) {
                    StorageManager.getInstance().trackClickInfo("rqbd_jr", "早盘");
                } else {
                    StorageManager.getInstance().trackClickInfo("rqbd_jr", "午盘");
                }
                tvNow.setVisibility(View.INVISIBLE);
                fragment = (OptionalFragment2) pagerAdapter.instantiateItem(stockVp, stockVp.getCurrentItem());
                fragment.setHistoryMode(false);
                fragment.loadHotList(-1);
                break;
            // Opens an explanation page chosen by tab and by whether the fragment is in history
            // mode; in history mode the title gets a history prefix before the tab title.
            case R.id.ivExplain:
                if (tabIndex == 0) {
                    StorageManager.getInstance().trackClickInfo("rqbd_sm", "实时");
                } else if (tabIndex == 1) {
                    StorageManager.getInstance().trackClickInfo("rqbd_sm", "早盘");
                } else {
                    StorageManager.getInstance().trackClickInfo("rqbd_sm", "午盘");
                }
                fragment = (OptionalFragment2) pagerAdapter.instantiateItem(stockVp, stockVp.getCurrentItem());
                if (tabIndex == 0) {
                    if (fragment.isHistory()) {
                        WebNormalActivity.start(getContext2Activity(), "http://news.app.example//Financial/explain.html?type=historyhotlist",
                                "历史" + tabTitles[tabIndex] + "说明");
                    } else {
                        WebNormalActivity.start(getContext2Activity(), "http://news.app.example//Financial/explain.html?type=hotlist",
                                tabTitles[tabIndex] + "说明");
                    }
                } else if (tabIndex == 1){
                    if (fragment.isHistory()) {
                        WebNormalActivity.start(getContext2Activity(), "http://news.app.example//Financial/explain.html?type=historymorninglist",
                                "历史" + tabTitles[tabIndex] + "说明");
                    } else {
                        WebNormalActivity.start(getContext2Activity(), "http://news.app.example//Financial/explain.html?type=morninglist",
                                tabTitles[tabIndex] + "说明");
                    }
                }else{
                    if (fragment.isHistory()) {
                        WebNormalActivity.start(getContext2Activity(), "http://news.app.example//Financial/explain.html?type=historyafternoonlist",
                                "历史" + tabTitles[tabIndex] + "说明");
                                } else {
                        WebNormalActivity.start(getContext2Activity(), "http://news.app.example//Financial/explain.html?type=afternoonlist",
                                tabTitles[tabIndex] + "说明");
                                }
                }
                break;
        }
    }

    /**
     * Receives the presenter's nested map of selectable dates and hands it unchanged to the
     * picker.
     */
    @Override
    public void showHistoryDates(ArrayMap<String, ArrayMap<String, ArrayList<String>>> map) {
        datePicker.setData(map);
    }

    /**
     * Creates and caches one OptionalFragment2 per key, each built with its key, position, the
     * activity's current date and that position's tabLoaded flag, read at creation time only.
     */
    class HotListPagerAdapter extends FragmentStatePagerAdapter {

        private String[] pageKeys;
        private SparseArray<OptionalFragment2> fragments = new SparseArray<>();

        public HotListPagerAdapter(FragmentManager fm, String[] pageKeys) {
            super(fm);
            this.pageKeys = pageKeys;
        }

        @Override
        public Fragment getItem(int position) {
            // The cache makes repeated getItem calls for a position return the same instance;
            // destroyItem does not remove entries.
            OptionalFragment2 fragment = fragments.get(position);
            if (fragment == null) {
                fragment = OptionalFragment2.newInstance(pageKeys[position], position, date, tabLoaded[position]);
                fragments.put(position, fragment);
            }
            return fragment;
        }

        public SparseArray<OptionalFragment2> getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            // A null key array yields an empty pager.
            return (pageKeys == null) ? 0 : pageKeys.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void onScrollStateChanged(boolean isShow) {
        if (isShow) {
            mGoTopView.setVisibility(View.VISIBLE);
        } else {
            mGoTopView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to the share SDK as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Undoes onCreate's setup: releases the share SDK, unregisters from EventBus and disposes the
     * history-date request.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
