/*
 * Hosts a three-tab pager of popularity boards (real-time, morning, noon) for today or a past day,
 * chosen by the type and date extras. resolveHistoryDate turns the date extra into the isHistory
 * flag and a compact date. onCreate then builds cached StockBoardFragment pages with that date,
 * while onNewIntent reuses the live pages and reloads only the selected one. EventBus events and
 * the one-minute timer re-request data for the page on screen, and leaving posts the type as a
 * ShareItem.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.activity.WebPurchaseActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.board.ScrollStateChangeInterface;
import com.norralix.app.board.fragment.OptionalFragment2;
import com.norralix.app.board.fragment.StockBoardFragment;
import com.norralix.app.event.EventState;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.home.circle.BaseViewPager;
import com.norralix.app.home.menu.ShareItem;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.HistoryDatePresenter;
import com.norralix.app.receiver.NetReceiver;
import com.norralix.app.util.AccountUtil;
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

public class StockBoardHistoryDetailActivity extends BaseStatusBarActivity implements View.OnClickListener, ScrollStateChangeInterface, TaskDetailContract.GetHistoryDateView {

    StockBoardPagerAdapter pagerAdapter;

    public static final String EXTRA_TYPE = "param_type";
    public static final String EXTRA_DATE = "param_date";
    @BindView(R.id.stock_back)
    ImageView stockBack;
    @BindView(R.id.stock_vp)
    BaseViewPager stockVp;
    @BindView(R.id.indicator)
    ViewPagerIndicator indicator;
    private String type;
    private String[] tabTitles = new String[]{"实时人气榜", "早盘人气榜", "午盘人气榜"};
    private String[] tabKeys = new String[]{"human", "morning", "noon"};
    /**
     * Per-tab flag handed to each fragment when it is first built. Only the morning or noon slot
     * can become true, and only in onCreate.
     */
    private Boolean[] loadedFlags = new Boolean[]{false, false, false};
    @BindView(R.id.lly_tab)
    LinearLayout llyTab;
    private Context context;
    private String date;
    private WheelPickerDialog wheelView;
    @BindView(R.id.stock_gotop)
    GoTopView goTopView;
    /**
     * Index of the selected tab. It starts at 0, so a type matching no key opens the first tab.
     */
    int currentPosition;

    private int themeMode;
    private Disposable presenterDisposable;

    /**
     * Both extras are read back in onCreate or onNewIntent. type must be non-null there because it
     * is compared with equals.
     */
    public static void start(Context context, String type, String date) {
        Intent intent = new Intent(context, StockBoardHistoryDetailActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_DATE, date);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Unlike onCreate, this path keeps the existing pages and reloads the selected one in
        // place. Any other type, such as "human", selects the first tab.
        if (intent != null) {
            type = intent.getStringExtra(EXTRA_TYPE);
            date = intent.getStringExtra(EXTRA_DATE);
            resolveHistoryDate();
            if (type.equals("morning")) {
                stockVp.setCurrentItem(1);
                currentPosition = 1;
            } else if (type.equals("noon")) {
                stockVp.setCurrentItem(2);
                currentPosition = 2;
            } else {
                stockVp.setCurrentItem(0);
                currentPosition = 0;
            }
            // instantiateItem returns the fragment already attached at that position, or builds
            // one through getItem, so no duplicate page is created.
            OptionalFragment2 old = (OptionalFragment2) pagerAdapter.instantiateItem(stockVp, currentPosition);
            // Pages keep the date they were built with, so the new date has to be pushed
            // explicitly through loadHistory.
            if (isHistory) {
                old.setHistoryMode(true);
                old.loadHistory(date, -1);
            } else {
                old.setHistoryMode(false);
                old.loadHotList(-1);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_stock_board_history_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The Disposable is kept so onDestroy can cancel the date request. Results arrive in
        // showHistoryDates.
        presenterDisposable = new HistoryDatePresenter(this).loadHistoryDates();
        themeMode = SPUtil.getInt("ThemeMode");
        context = this;
        type = getIntent().getStringExtra(EXTRA_TYPE);
        date = getIntent().getStringExtra(EXTRA_DATE);
        // Must run before the flags and initPager(). isHistory and the reduced date both have to
        // be known before any fragment is built.
        resolveHistoryDate();
        // Only a morning or noon history view marks its tab before the pages exist. The real-time
        // slot always stays false.
        if (type.equals("morning")) {
            loadedFlags[1] = isHistory;
        } else if (type.equals("noon")) {
            loadedFlags[2] = isHistory;
        }
        initPager();

    }

    /**
     * Set only by resolveHistoryDate. It is true when the date extra names a day other than today,
     * judged against AppEnvironment.startTime.
     */
    boolean isHistory = false;

    // Decides whether the date extra is a past day; a dashed date is reduced to its digits.
    private void resolveHistoryDate() {
        // Any exception, including a dashed value shorter than ten characters, leaves isHistory at
        // its previous value and date unchanged.
        try {
            if (TextUtils.isEmpty(date)) {
                isHistory = false;
            } else {
                // A dashed value such as yyyy-MM-dd hh:mm is judged by its first ten characters.
                // For a past day it is shortened to the eight digits yyyyMMdd. A dashed value for
                // today is left as it is.
                if (date.contains("-")) {
                    boolean today = TimeUtil.isToday(TimeUtil.PATTERN3, date.substring(0, 10), AppEnvironment.startTime);
                    if (today) {
                        isHistory = false;
                    } else {
                        isHistory = true;
                        date = date.substring(0, 10).replace("-", "").trim();
                    }
                } else {
                    // An undashed value is checked whole against PATTERN4 and never rewritten.
                    boolean today = TimeUtil.isToday(TimeUtil.PATTERN4, date, AppEnvironment.startTime);
                    if (today) {
                        isHistory = false;
                    } else {
                        isHistory = true;
                    }
                }
            }

        } catch (Exception e) {

        }
    }

    private void initPager() {
        stockBack.setOnClickListener(this);
        stockVp.setScrollable(false);
        // Picks the tab whose key equals type. With no match, currentPosition keeps its earlier
        // value.
        for (int i = 0; i < tabKeys.length; i++) {
            if (type.equals(tabKeys[i])) {
                currentPosition = i;
            }
        }
        pagerAdapter = new StockBoardPagerAdapter(getSupportFragmentManager(), tabKeys);
        // A limit of 3 keeps all three pages alive, so switching tabs does not destroy the cached
        // fragments.
        stockVp.setOffscreenPageLimit(3);
        stockVp.setAdapter(pagerAdapter);

        indicator.setDatas(Arrays.asList(tabTitles));
        indicator.setViewPager(stockVp);


        goTopView.setVisibility(View.VISIBLE);
        // btn1 starts hidden. onScrollStateChanged shows it only after a page reports it has
        // reached the bottom.
        goTopView.getBtn(R.id.btn1).setVisibility(View.GONE);
        goTopView.setOnClick(new HistoryGoTopClickListener(this));
        goTopView.setBtn2(R.drawable.look_today_btn, "看今日", v -> {
            if (AccountUtil.checkLoginState()) {
                // Reached only when logged in. The cached fragment at currentPosition decides
                // through its privilege check whether the live board or the purchase page opens.
                if (((StockBoardFragment) pagerAdapter.getFragments().get(currentPosition)).isPrivileged()) {
                    StockBoardDetailActivity.start(getCurrentActivity(), "param_type", null);
                } else {
                    WebPurchaseActivity.start(getCurrentActivity(), null, "人气榜单", 1, 1);
                }
            }
        });

        // This runs after setAdapter so the page exists, and before the listener is added, so the
        // initial selection is not reported to HistoryPageChangeListener.
        stockVp.setCurrentItem(currentPosition);

        stockVp.addOnPageChangeListener(new HistoryPageChangeListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe
    public void ObserverNetState(NetReceiver.NetState netState) {
        // Only the no-network state shows a toast. Every other state is ignored.
        switch (netState) {
            case NET_NO:
                Toast.makeText(context, "当前无网络连接!", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void reFreshStock(EventState e) {
        // Any EventState refreshes the page now showing, through the same path as the timer.
        refreshFragment((StockBoardFragment) pagerAdapter.instantiateItem(stockVp, stockVp.getCurrentItem()));

    }

    @Subscribe
    public void TimerDeal(TimeInterval timeInterval) {
        // isForeground comes from the base activity. Ticks while in the background are dropped,
        // and only ONEMINUTE ticks trigger a refresh.
        if (isForeground) {
            switch (timeInterval) {
                case ONEMINUTE:
                    refreshFragment((StockBoardFragment) pagerAdapter.instantiateItem(stockVp, stockVp.getCurrentItem()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Re-requests data for the fragment's own selected index, so a refresh keeps that selection. A
     * null page is skipped.
     */
    private void refreshFragment(StockBoardFragment old) {
        if (old != null) {
            old.requestData(old.getSelectedIndex());
        }
    }

    @Override
    public void onBack() {
        postCurrentType();
        super.onBack();
    }

    /**
     * Posts the type last read from the extras, not the tab now shown, as the ShareItem name.
     */
    private void postCurrentType() {
        ShareItem shareItem = new ShareItem();
        shareItem.name = type;
        EventBus.getDefault().post(shareItem);
    }

    @Override
    public void onClick(View v) {
        // The back arrow posts the type in the same way as onBack, then finishes the activity
        // directly.
        switch (v.getId()) {
            case R.id.stock_back:
                postCurrentType();
                finish();
                break;
        }
    }


    @Override
    public void showHistoryDates(ArrayMap<String, ArrayMap<String, ArrayList<String>>> historyDateses) {
        if (wheelView != null) {
            wheelView.setData(historyDateses);
        }
    }

    @Override
    public void onScrollStateChanged(boolean isBottom) {
        if (isBottom) {
            goTopView.getBtn(R.id.btn1).setVisibility(View.VISIBLE);
        } else {
            goTopView.getBtn(R.id.btn1).setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Umeng share SDK so that share callbacks started from this
        // screen can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Caches one StockBoardFragment per position in a SparseArray. getItem therefore returns the
     * same instance even after the state adapter drops its own reference, and the activity can
     * reach any page through getFragments.
     */
    class StockBoardPagerAdapter extends FragmentStatePagerAdapter {
        private String[] titles;

        public StockBoardPagerAdapter(FragmentManager fm, String[] titleses) {
            super(fm);
            this.titles = titleses;
        }

        private SparseArray<StockBoardFragment> fragments = new SparseArray<>();

        @Override
        public Fragment getItem(final int position) {
            StockBoardFragment fragment = fragments.get(position);
            if (fragment == null) {
                // The fragment is built with the activity's date and loaded flag as they stand at
                // first creation. Later changes to either do not reach a cached fragment.
                fragment = StockBoardFragment.newInstance(titles[position], position, date, loadedFlags[position]);
                fragments.put(position, fragment);
            }
            return fragment;
        }

        public SparseArray<StockBoardFragment> getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery and cancels the pending date request, pairing the setup done in
        // onCreate, after releasing the share SDK.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        if (presenterDisposable != null) {
            presenterDisposable.dispose();
        }
    }

}
