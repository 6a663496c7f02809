/*
 * Shows a tabbed news screen: a scrolling tab indicator drives a view pager that holds one
 * InformationFragment per channel. Channels come from the channel table through NewsChannelDao; if
 * the table is empty it is seeded, and if it is still empty the names come from a string array. A
 * "portfolio" channel in first place is shown or hidden by its stored isGone flag. When the user
 * is logged in, the presenter's result sets that flag; when logged out, the flag is set to hidden.
 * EventBus events rebuild the tabs or react to login and logout. The parallel lists channelTitles
 * and fragments, together with currentPosition, are shared by the loader, the adapter and the page
 * callbacks.
 */
package com.norralix.app.home.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.board.capital.CapitalTabAdapter;
import com.norralix.app.event.EventFlag;
import com.norralix.app.event.EventType;
import com.norralix.app.home.circle.BaseViewPager;
import com.norralix.app.home.information.newChannel.NewsChannelActivity;
import com.norralix.app.home.presenter.information.HomeInformationPresenter;
import com.norralix.app.home.presenter.information.HomeInformationView;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.mode.response.db.NewsChannelBean;
import com.norralix.app.network.mode.response.db.NewsChannelDao;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.view.GoTopView;
import com.norralix.app.widget.ViewPagerIndicatorMore.ColorScrollBar;
import com.norralix.app.widget.ViewPagerIndicatorMore.ColorTransitionBuilder;
import com.norralix.app.widget.ViewPagerIndicatorMore.IndicatorViewPager;
import com.norralix.app.widget.ViewPagerIndicatorMore.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 财经资讯
 */

public class InformationActivity extends BaseStatusBarActivity implements ViewPager.OnPageChangeListener, HomeInformationView {

    /**
     * Launches the screen with a plain intent; the activity reads no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InformationActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;
    @BindView(R.id.icon_app)
    ImageView iconApp;
    @BindView(R.id.information_gotop)
    GoTopView goTopView;
    /**
     * Kept in step with fragments: entry i is the tab label for fragments entry i. loadChannels
     * refills both lists in place, and the adapter is given these same list objects.
     */
    private List<String> channelTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private IndicatorViewPager indicatorPager;
    private CapitalTabAdapter channelAdapter;
    private NewsChannelDao newsChannelDao;
    /**
     * Index of the selected tab. onPageSelected sets it, and after a channel rebuild it is clamped
     * to the last tab. The go-top button uses it to pick the fragment to scroll.
     */
    private int currentPosition;
    private HomeInformationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_information);
        // The presenter must exist before setupIndicator, because for a logged-in user that method
        // calls presenter.loadInformationPage at once.
        presenter = new HomeInformationPresenter(this);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so refresh and reFreshAllStock receive events only
        // while the activity is alive.
        EventBus.getDefault().register(this);
        initViews();
        // Besides building the tabs, this creates newsChannelDao through loadChannels.
        // updatePortfolioVisibility depends on it, so no visibility update may run before this
        // call.
        setupIndicator();
        ControlUtil.ShowNewFunction(getContext2Activity(),String.valueOf(R.drawable.newfunction4),"17-08-26 新资讯",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name and id as endPage in onPause, so each visible span is opened and
        // closed as a pair.
        StorageManager.getInstance().startPage(getContext2Activity(),"财经资讯","14");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getContext2Activity(),"财经资讯","14");
    }

    private void initViews() {
        topTitle.setText(getString(R.string.information_title));
        iconApp.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        // The cast holds because loadChannels adds only InformationFragment instances. The click
        // scrolls that tab's list back to item 0 and hides the button again.
        goTopView.setOnClick(view -> {
            ((InformationFragment) fragments.get(currentPosition)).getRcInformation().scrollToPosition(0);
            goTopView.setVisibility(View.GONE);
        });
        goTopView.setVisibility(View.GONE);
    }

    /**
     * Visibility is changed only when it differs from the requested state, so repeated calls with
     * the same flag leave the view alone.
     */
    public void showGoTop(boolean isGoTop) {
        if (isGoTop) {
            if (goTopView.getVisibility() != View.VISIBLE) {
                goTopView.setVisibility(View.VISIBLE);
            }
        } else {
            if (goTopView.getVisibility() != View.GONE) {
                goTopView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化indicator
     */
    private void setupIndicator() {
        loadChannels();
        // 未选中颜色取自当前主题
        TypedValue typedValue = new TypedValue();
        // Passing true resolves theme references down to the final value. The attribute has to end
        // in a colour literal whose string form, such as "#ff336699", Color.parseColor can read
        // back.
        this.getTheme().resolveAttribute(R.attr.home_module_color, typedValue, true);
        indicator.setOnTransitionListener(new ColorTransitionBuilder().setColor(getResources().getColor(R.color.dynamic_red), Color.parseColor(typedValue.coerceToString().toString())).setSize(17.0F, 16.0F));
        indicator.setScrollBar(new ColorScrollBar(this, -1419433, 5));
        indicatorPager = new IndicatorViewPager(indicator, viewPager);
        channelAdapter = new CapitalTabAdapter(this, channelTitles, fragments, getSupportFragmentManager());
        indicatorPager.setAdapter(channelAdapter);
        indicatorPager.setPageCanSwitch(false);
        viewPager.addOnPageChangeListener(this);
        // For a logged-in user, the portfolio tab waits for the presenter's answer in
        // showInformation. A logged-out user gets it hidden straight away.
        if (AccountUtil.isLogin()) {
            presenter.loadInformationPage("", 15);
        } else {
            updatePortfolioVisibility(1);
        }
    }

    /**
     * Clears and refills both lists. It queries the table; if the result is null or empty, it
     * seeds the table and queries again. Only if the result is still empty does it fall back to
     * the mobile_news_name array. Each fragment gets its tab title and index i.
     */
    private void loadChannels() {
        channelTitles.clear();
        fragments.clear();
        // A fresh DAO is stored on every call, and updatePortfolioVisibility reuses whichever one
        // was stored last.
        newsChannelDao = new NewsChannelDao(this);
        List<NewsChannelBean> list = newsChannelDao.query(1);
        if (list == null ||list.size() == 0) {
            newsChannelDao.addInitData();
            list = newsChannelDao.query(1);
        }
        if (list == null || list.size()== 0) {
            String[] channels = BaseApplication.getAppContext().getResources().getStringArray(R.array.mobile_news_name);
            for (int i = 0; i < channels.length; i++) {
                channelTitles.add(channels[i]);
                fragments.add(InformationFragment.newInstance(channelTitles.get(i), i, true));
            }
        } else {
            // Only the first row is checked. A hidden portfolio row is removed from the queried
            // list, not from the table, so the later tabs shift down by one. For example, rows
            // [portfolio (isGone 1), A, B] give A at index 0 and B at index 1.
            if (list.get(0).getChannelId().equals("portfolio") && list.get(0).getIsGone() == 1) {
                list.remove(0);
            }
            for (int i = 0; i < list.size(); i++) {
                channelTitles.add(list.get(i).getChannelName());
                fragments.add(InformationFragment.newInstance(channelTitles.get(i), i, true));
            }
        }
    }

    /**
     * 重新加载频道
     *
     * @param event
     */
    @Subscribe
    public void refresh(EventFlag event) {
        // A false flag is ignored, and the tabs stay as they are.
        if (event.isFlag()) {
            loadChannels();
            // A new adapter is set so the indicator and the pager rebuild from the refilled lists.
            channelAdapter = new CapitalTabAdapter(this, channelTitles, fragments, getSupportFragmentManager());
            indicatorPager.setAdapter(channelAdapter);
            // Keeps the selection in range when tabs disappear. For example, with 5 tabs and index
            // 4 selected, shrinking to 3 tabs moves the selection to index 2.
            if (currentPosition > channelTitles.size() - 1) {
                currentPosition = channelTitles.size() - 1;
            }
            indicatorPager.setCurrentItem(currentPosition, false);
        }
    }

    /**
     * 显示或隐藏自选频道
     *
     * @param visibility 1 隐藏，0 显示
     */
    public void updatePortfolioVisibility(int visibility) {
        // Relies on newsChannelDao having been set by loadChannels. It reads the table again
        // rather than the filtered list, so a hidden portfolio row is still found here.
        List<NewsChannelBean> list = newsChannelDao.query(1);
        if (list != null && list.size() > 0) {
            NewsChannelBean bean = list.get(0);
            if (bean.getChannelId().equals("portfolio")) {
                // Rebuilds only when the stored flag differs from the request. For example, a
                // stored 0 with a request of 1 writes 1, drops the portfolio tab and clamps the
                // selection; a second call with 1 does nothing.
                if (bean.getIsGone() != visibility) {
                    bean.setIsGone(visibility);
                    // setIsGone changes only the in-memory bean. This write to the table is what
                    // loadChannels' fresh query picks up on the next line.
                    newsChannelDao.update(bean.getChannelId(), visibility);
                    loadChannels();
                    channelAdapter = new CapitalTabAdapter(this, channelTitles, fragments, getSupportFragmentManager());
                    indicatorPager.setAdapter(channelAdapter);
                    if (currentPosition > channelTitles.size() - 1) {
                        currentPosition = channelTitles.size() - 1;
                    }
                    indicatorPager.setCurrentItem(currentPosition, false);
                }
            }
        }
    }

    /**
     * One handler covers three views: back closes the screen, the right icon opens search, and
     * news_add opens channel management with argument 2.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.news_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                SearchActivity1.launch(this, 0, "财经头条");
                break;
            case R.id.news_add:
                NewsChannelActivity.start(this, 2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // The tracking label is built from the title at the selected index, so channelTitles must
        // match the pager's current pages.
        StorageManager.getInstance().trackClickInfo("zxpdqh", "财经头条_" + channelTitles.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showInformation(ArrayList<HomeInformation> datas) {
        if (datas != null && datas.size() > 0) {
            updatePortfolioVisibility(0);
        } else {
            updatePortfolioVisibility(1);
        }
    }

    @Subscribe
    public void reFreshAllStock(EventType eventType) {
        // Login starts the same load as setupIndicator does, and logout hides the portfolio tab.
        // Any other event type falls through and does nothing.
        switch (eventType) {
            case LOGIN_AFTER:
                presenter.loadInformationPage("", 15);
                break;
            case LOGINOUT:
                updatePortfolioVisibility(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
