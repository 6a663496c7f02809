package com.norralix.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.activity.marketQuotationsActivity;
import com.norralix.app.articles.ui.DynamicFragment;
import com.norralix.app.base.BaseStatusActivity;
import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.home.HomeFragment2;
import com.norralix.app.me.MeFragment;
import com.norralix.app.model.NotificationMessage;
import com.norralix.app.mvp.View.ViewImpl.MessageActivityImp;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.optional.PortfolioFragment;
import com.norralix.app.optional.bigdata.BigDataFragment;
import com.norralix.app.optional.bigdata.BigDataSectorFragment;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.TimerServiceManager;

import java.util.Collections;

/**
 * 主页：首页、智能选股、自选、牛人动态、我 五个标签页；处理推送通知打开时带来的参数。
 */
public class MainActivity extends BaseStatusActivity implements RadioGroup.OnCheckedChangeListener {
    public static final String PARAM_TO_INDEX = "param_to_index";

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static MainActivity instance;
    public static int currentTab = 0;
    public boolean isForeground;

    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_find, R.id.rb_main_optional,
            R.id.rb_main_dynamic, R.id.rb_main_me};
    private static final String TAG_PREFIX = "main_tab_";

    private RadioGroup tabGroup;
    private TextView meUnreadView;
    private View tabBar;
    private Intent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        pendingIntent = getIntent();
        TimerServiceManager.getInstance().start(this);
    }

    @Override
    protected void onViewStubReady(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.activity_main);
    }

    @Override
    protected void onContentInflated(View view) {
        tabGroup = (RadioGroup) findViewById(R.id.rg_main);
        meUnreadView = (TextView) findViewById(R.id.tv_main_me_unread);
        tabBar = findViewById(R.id.main_tab_bar);
        tabGroup.setOnCheckedChangeListener(this);
        // 智能选股的板块抽屉
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.drawer_content, new BigDataSectorFragment())
                .commitAllowingStateLoss();
        refreshTheme();
        switchTab(currentTab, false);
        handleIntent(pendingIntent);
        pendingIntent = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (contentReady) {
            handleIntent(intent);
        } else {
            pendingIntent = intent;
        }
    }

    /**
     * param_to_index 选中标签页；param_item_action 为推送通知带来的消息。
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int index = intent.getIntExtra(PARAM_TO_INDEX, -1);
        if (index >= 0 && index < TAB_IDS.length) {
            switchTab(index, false);
        }
        String action = intent.getStringExtra("param_item_action");
        if (action != null) {
            NotificationMessage message = new NotificationMessage();
            message.setAction(action);
            message.setStockCode(intent.getStringExtra("param_item_stock_code"));
            message.setTitle(intent.getStringExtra("param_item_stock_title"));
            message.setStockName(intent.getStringExtra("param_item_stock_name"));
            message.setContent(intent.getStringExtra("param_item_content"));
            message.setUrl(intent.getStringExtra("param_item_url"));
            message.setDateTime(intent.getStringExtra("param_item_date"));
            message.setActivityUrl(intent.getStringExtra("param_item_activity_url"));
            message.setTradeId(intent.getStringExtra("param_item_tradeId"));
            message.setNotificationId(intent.getIntExtra("param_item_id", 0));
            // 只处理一次
            intent.removeExtra("param_item_action");
            handlePushMessage(message);
        }
    }

    /**
     * 打开推送消息对应的页面：1 早盘、2 午盘人气榜，3 大盘或个股，5 资讯，6/7 小沃，8 聊天，9 活动页。
     */
    public void handlePushMessage(NotificationMessage message) {
        switch (message.getAction()) {
            case "1":
                StockBoardDetailActivity.start(this, "morning", null);
                break;
            case "2":
                StockBoardDetailActivity.start(this, "noon", null);
                break;
            case "3":
                StockBoardValue stock = new StockBoardValue();
                stock.setStock_code(message.getStockCode());
                stock.setStock_name(message.getStockName());
                StockBoardUtil.openStockActivity(this, Collections.singletonList(stock), 0, "push");
                break;
            case "5":
                WebNormalActivity.start(this, message.getUrl(), message.getTitle());
                break;
            case "6":
            case "7":
                startActivity(new Intent(this, marketQuotationsActivity.class));
                break;
            case "8":
                startActivity(new Intent(this, MessageActivityImp.class));
                break;
            case "9":
                WebNormalActivity.start(this, message.getActivityUrl(), message.getTitle());
                break;
            default:
                break;
        }
    }

    /**
     * 切换标签页。Every caller passes false for the flag; nothing in the program says what true would do.
     */
    public void switchTab(int index, boolean flag) {
        currentTab = index;
        if (tabGroup == null) {
            return;
        }
        if (tabGroup.getCheckedRadioButtonId() == TAB_IDS[index]) {
            showTab(index);
        } else {
            tabGroup.check(TAB_IDS[index]);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId && ((RadioButton) findViewById(checkedId)).isChecked()) {
                currentTab = i;
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAG_PREFIX + i);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.main_content, createTab(i), TAG_PREFIX + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // RadioGroup.check() reports the change twice: the first tab fragment must be known before the second report.
        transaction.commitNowAllowingStateLoss();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new BigDataFragment();
            case 2:
                return new PortfolioFragment();
            case 3:
                return new DynamicFragment();
            case 4:
                return new MeFragment();
            default:
                return new HomeFragment2();
        }
    }

    /**
     * 主题切换后刷新底部标签栏的颜色。
     */
    public void refreshTheme() {
        if (tabBar == null) {
            return;
        }
        ControlUtil.setTheme(this);
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(R.attr.color_stockdetail_tab_bg, value, true);
        tabBar.setBackgroundColor(getResources().getColor(value.resourceId));
    }

    /**
     * “我”标签上的未读数，0 时隐藏。
     */
    public void setMeUnreadCount(int count) {
        if (meUnreadView == null) {
            return;
        }
        if (count > 0) {
            meUnreadView.setText(count > 99 ? "99" : String.valueOf(count));
            meUnreadView.setVisibility(View.VISIBLE);
        } else {
            meUnreadView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onContentResume() {
    }

    @Override
    protected void onContentPause() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        TimerServiceManager.getInstance().close();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
