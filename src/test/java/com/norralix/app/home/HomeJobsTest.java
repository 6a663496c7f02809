package com.norralix.app.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.activity.QuickloginActivity;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.home.actioncentre.ActionCentreActivity;
import com.norralix.app.home.board.SharesDetailActivity;
import com.norralix.app.home.board.PlateHot.PlateHotNewActivity;
import com.norralix.app.home.board.homePopularity.HomeBoardItem;
import com.norralix.app.home.information.InformationActivity;
import com.norralix.app.home.vote.VoteActivity1;
import com.norralix.app.model.NotificationMessage;
import com.norralix.app.mvp.View.ViewImpl.MessageActivityImp;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.ResponsePlateHot;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Accounts;
import backend.routes.NetworkRoutes;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.norralix.app.testing.AppHost.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab from the program's start: the function grid in its kept order, the popularity tiles and the
 * news, all from the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        // a user who has seen the new-function tips
        for (String tip : new String[]{"17-9-28 个股新闻", "17-08-26 新资讯", "17-08-26 历史榜单"}) {
            SPUtil.putBoolean(tip, true);
        }
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private HomeFragment2 homeTab() throws Exception {
        Activity main = host.launch();
        AppHost.idle(Duration.ofSeconds(2));
        return (HomeFragment2) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_0");
    }

    /** The ticker row is one line within its strip, and the view shows there whole. */
    private static void fitsStrip(HomeFragment2 home, int strip, int id) {
        View box = home.getView().findViewById(strip);
        TextView text = box.findViewById(id);
        View row = ((RecyclerView) box.findViewById(R.id.rcView)).getChildAt(0);
        assertTrue(text.isShown() && text.getLineCount() == 1 && row.getHeight() <= box.getHeight()
                && screen(text)[0] + text.getWidth() <= screen(box)[0] + box.getWidth());
    }

    private static String title(HomeFragment2 home, int position) {
        return home.homeButtonAdapter.getItem(position).getTitle();
    }

    @Test
    public void homeTabShowsTheGridTheTilesAndTheNews() throws Exception {
        HomeFragment2 home = homeTab();
        assertEquals(15, home.homeButtonAdapter.getCount());
        assertEquals(home.getString(R.string.home_use), title(home, 0));

        String texts = AppHost.visibleTexts(home.getActivity()).toString();
        // news of the first channel and the best stock of the live popularity board
        assertTrue(texts, texts.contains("收涨") || texts.contains("收跌"));
        assertTrue(texts, texts.contains("招商银行") || texts.contains("贵州茅台") || texts.contains("五粮液") || texts.contains("宁德时代"));
        // the popularity ticker rolls the stocks picked by the boards
        assertTrue(texts, texts.contains("入选"));
        // the title bar's 搜索 and 消息 and each strip's 更多 show their words
        assertTrue(texts, texts.contains("搜索") && texts.contains("消息") && texts.contains("更多"));
        // each ticker row is one line in its strip: 中签 with its date, the empty 涨停 strip's text, the rose's 涨幅
        fitsStrip(home, R.id.luck, R.id.tvRight);
        fitsStrip(home, R.id.luck, R.id.tv_date);
        fitsStrip(home, R.id.limit, R.id.tv_no_data);
        fitsStrip(home, R.id.rose, R.id.tv_maxrose);
        // the grid's page dots show from the start, the current page's apart from the others
        ImageView dot = home.getView().findViewById(R.id.iv_fenye_one);
        ImageView other = home.getView().findViewById(R.id.iv_fenye_three);
        assertTrue(ColorUtils.calculateContrast(((GradientDrawable) dot.getDrawable()).getColor().getDefaultColor(),
                ((ColorDrawable) other.getDrawable()).getColor()) > 1.5);
        // each 人气榜 tile names its board above its stock, and 开通 says what it does
        for (int tile : new int[]{R.id.board_morning, R.id.board_afternoon, R.id.board_now}) {
            TextView name = ((HomeBoardItem) home.getView().findViewById(tile)).getTvTitle();
            assertTrue(name.isShown() && name.getText().toString().endsWith("人气榜"));
        }
        assertEquals("开通", ((TextView) home.getView().findViewById(R.id.tv_kaitong)).getText().toString());
        View more = home.getView().findViewById(R.id.iv_more_button);
        int moreHeight = more.getHeight();
        assertTrue(moreHeight > 0);
        // 换肤 reads its word; a finger on it takes the more button's icon from the new theme, at the same size
        View skin = home.getView().findViewById(R.id.tvhuanfu);
        assertEquals("换肤", AppHost.wordOn(skin));
        int mode = SPUtil.getInt("ThemeMode");
        AppHost.tap(skin);
        AppHost.idle(Duration.ofMillis(500));
        assertNotEquals(mode, SPUtil.getInt("ThemeMode"));
        assertEquals(moreHeight, more.getHeight());
        // the skin button's colour for the dark theme shows on the bar behind it
        int bar = AppHost.windowGround(home.getActivity());
        assertNotEquals(bar, ((android.graphics.drawable.GradientDrawable) skin.getBackground().getCurrent()).getColor().getDefaultColor());
        // the news tabs' +频道 opens the channel editor
        View add = home.getView().findViewById(R.id.news_add);
        assertEquals("+频道", AppHost.wordOn(add));
        AppHost.tap(add);
        assertEquals(com.norralix.app.home.information.newChannel.NewsChannelActivity.class.getName(), BoardTesting.started(home.getActivity()));
        // 人气榜's 开通 reads on the dark board ground
        assertTrue(ColorUtils.calculateContrast(((TextView) home.getView().findViewById(R.id.tv_kaitong)).getCurrentTextColor(),
                ((ColorDrawable) home.getView().findViewById(R.id.lly_main).getBackground()).getColor()) > 4.5);
        // a news row shows its title and its date once
        View row = ((RecyclerView) home.getView().findViewById(R.id.rc_information)).findViewHolderForAdapterPosition(0).itemView;
        for (int id : new int[]{R.id.tvTitle, R.id.tvTime}) {
            ArrayList<View> shown = new ArrayList<>();
            row.findViewsWithText(shown, ((TextView) row.findViewById(id)).getText(), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, shown.size());
        }
    }

    @Test
    public void theOlderHomeTabSwitchesThemeAfterComingBackFromTheBackStack() throws Exception {
        FragmentActivity main = (FragmentActivity) host.launch();
        AppHost.idle(Duration.ofSeconds(2));
        // the older home tab in a frame of its own, not laid out: its views are made, not measured
        android.widget.FrameLayout frame = new android.widget.FrameLayout(main);
        frame.setId(View.generateViewId());
        frame.setVisibility(View.GONE);
        main.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        HomeFragment home = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(frame.getId(), home).commitNow();
        AppHost.idle(Duration.ofSeconds(1));
        // another page over it on the back stack, then back: its view is made anew
        main.getSupportFragmentManager().beginTransaction().replace(frame.getId(), new android.support.v4.app.Fragment())
                .addToBackStack(null).commit();
        main.getSupportFragmentManager().executePendingTransactions();
        main.getSupportFragmentManager().popBackStackImmediate();
        AppHost.idle(Duration.ofSeconds(1));
        int mode = SPUtil.getInt("ThemeMode");
        home.getView().findViewById(R.id.tvhuanfu).performClick();
        AppHost.idle(Duration.ofMillis(500));
        assertNotEquals(mode, SPUtil.getInt("ThemeMode"));
    }

    @Test
    public void aNewsListWithAFreshAdapterStillLoadsTheNextPage() throws Exception {
        HomeFragment2 home = homeTab();
        com.norralix.app.home.information.homeInfor.InformationHomeFragment channel =
                (com.norralix.app.home.information.homeInfor.InformationHomeFragment) home.channelFragments.get(home.currentPage);
        RecyclerView list = channel.getView().findViewById(R.id.rc_information);
        List<?> news = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int firstPage = news.size();
        assertEquals(15, firstPage);
        channel.resetAdapter();
        AppHost.idle(Duration.ofMillis(500));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        BoardTesting.until(() -> news.size() > firstPage);
    }

    @Test
    public void aRearrangedGridIsKeptForTheNextStart() throws Exception {
        HomeFragment2 home = homeTab();
        String first = title(home, 0);
        String second = title(home, 1);
        new HomeFragment2ButtonRearranger(home).onRearrange(0, 2);
        assertEquals(second, title(home, 0));
        assertEquals(first, title(home, 2));

        host.stop();
        host = AppHost.start();
        HomeFragment2 again = homeTab();
        assertEquals(second, title(again, 0));
        assertEquals(first, title(again, 2));
    }

    /** Taps the grid button with this icon, as a finger would. */
    private static void tap(HomeFragment2 home, int icon) {
        for (int i = 0; i < home.homeButtonAdapter.getCount(); i++) {
            if (home.homeButtonAdapter.getItem(i).getCount() == icon) {
                new HomeItemClickListener(home).onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError("no button " + icon);
    }

    private Activity tapButton(HomeFragment2 home, int icon) throws Exception {
        tap(home, icon);
        return host.follow(home.getActivity());
    }

    private Accounts.User logIn() {
        Accounts.User me = host.backend.accounts.loginByThirdParty("qq", "home-me", "小明");
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, new Gson().fromJson(
                "{\"id\":" + me.userId + ",\"token\":\"" + host.backend.accounts.token(me) + "\"}", LoginResult.class));
        SPUtil.putObject("key_store_user_info", new Gson().fromJson(
                "{\"userId\":" + me.userId + ",\"nickName\":\"小明\"}", User.class));
        return me;
    }

    /** The titles of a news channel, as the channel's page asks for them. */
    private static List<String> titles(String channel) throws Exception {
        List<String> titles = new ArrayList<>();
        for (HomeInformation piece : ApiClient.getUserServiceAt("http://news.norralix.com/")
                .getHomeNews("", 15, channel).execute().body().getData()) {
            titles.add(piece.getTitle());
        }
        return titles;
    }

    @Test
    public void theGridOpensTheNewsAndTheActionCentre() throws Exception {
        HomeFragment2 home = homeTab();
        // logged out, VIP专区 opens one login screen
        tap(home, R.mipmap.home_vip);
        assertEquals(QuickloginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Accounts.User me = logIn();
        // 消息 in the title bar, tapped with a finger, opens the message centre
        AppHost.tap(home.getView().findViewById(R.id.rll_noread));
        assertEquals(MessageActivityImp.class.getName(), BoardTesting.started(home.getActivity()));
        Map<String, Object> watched = new HashMap<>();
        watched.put("id", 1);
        watched.put("stock_code", "600519");
        NetworkRoutes.favorites(host.backend, me.userId).add(watched);
        Activity news = tapButton(home, R.mipmap.home_information);
        assertTrue(news.getLocalClassName(), news instanceof InformationActivity);
        // 搜索 reads on its control and opens the search
        assertEquals("搜索", AppHost.wordOn(news.findViewById(R.id.iv_right)));
        AppHost.tap(news.findViewById(R.id.iv_right));
        assertEquals(com.norralix.app.search.SearchActivity1.class.getName(), BoardTesting.started(news));
        RecyclerView list = news.findViewById(R.id.rc_information);
        assertTrue(list.getAdapter().getItemCount() > 1);
        // the banner row leaves room for the news under it
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertNotNull(list.findViewHolderForAdapterPosition(1));
        // 自选 tells of the watchlist, 财经 of other symbols than 股票, 研报 of weeks
        assertFalse(titles("自选").isEmpty());
        assertTrue(titles("自选").stream().allMatch(t -> t.startsWith("贵州茅台")));
        assertTrue(Collections.disjoint(titles("财经"), titles("股票")));
        assertTrue(titles("研报").stream().allMatch(t -> t.contains("周线")));

        news.finish();
        Activity actions = tapButton(home, R.mipmap.home_action);
        assertTrue(actions instanceof ActionCentreActivity);
        actions.onEnterAnimationComplete();
        RecyclerView rounds = actions.findViewById(R.id.rv_action_centre);
        BoardTesting.until(() -> !((BaseQuickAdapter<?, ?>) rounds.getAdapter()).getData().isEmpty());
        assertTrue(rounds.getHeight() > 0);
        // a row per round: the running round reads 进行中, an ended one shows its mark
        AppHost.idle(Duration.ofMillis(200));
        assertTrue(rounds.getChildCount() > 1);
        TextView ing = rounds.getChildAt(0).findViewById(R.id.tv_ing);
        assertTrue("进行中".equals(ing.getText().toString()) && ing.getHeight() > 0);
        assertTrue(rounds.getChildAt(1).findViewById(R.id.iv_overdue).getHeight() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void hotPlatesListThePlatesAndOpenAPlate() throws Exception {
        host.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlateHotNewActivity.class);
        intent.putExtra(PlateHotNewActivity.PARAM_TYPE, 2);
        intent.putExtra(PlateHotNewActivity.PARAM_NAME, "热点概念");
        PlateHotNewActivity plates = host.open(PlateHotNewActivity.class, intent);
        AppHost.idle(Duration.ofSeconds(2));
        RecyclerView names = plates.findViewById(R.id.left_container_listview);
        assertTrue(names.getAdapter().getItemCount() > 0);
        assertTrue(AppHost.visibleTexts(plates).stream().anyMatch(t -> t.matches("更新时间  \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")));
        // the plate pages have room, and a plate's row shows its leading stock beside the mood pie
        assertTrue(plates.findViewById(R.id.hot_vp).getHeight() > 0);
        assertTrue(plates.findViewById(R.id.right_item_textview_lingzhanggu).getHeight() > 0);
        // the mood pie (radius a quarter of its width) has room for the labels drawn around it
        View pie = plates.findViewById(R.id.opc_emotion);
        float dp = pie.getResources().getDisplayMetrics().density;
        assertTrue(pie.getWidth() >= 145 * dp && pie.getHeight() >= pie.getWidth() * 0.6f + 32 * dp);
        // the titles name the columns, and a plate's change stands beside its name under 涨幅
        assertTrue(AppHost.visibleTexts(plates).containsAll(java.util.Arrays.asList("行业名称", "涨幅", "领涨股", "板块情绪")));
        View name = names.getChildAt(0);
        View change = plates.findViewById(R.id.right_item_textview_zhangdiefu);
        assertEquals(screen(name)[1], screen(change)[1]);
        assertTrue(screen(change)[0] >= screen(name)[0] + name.getWidth());
        assertEquals(screen(plates.findViewById(R.id.classify_increase))[0], screen(change)[0]);
        // 涨幅 sorts the plates; the switch shows the mood columns, whose 做多 sorts by the figures under it
        List<ResponsePlateHot.PlateHot> data = ((BaseQuickAdapter<ResponsePlateHot.PlateHot, ?>) names.getAdapter()).getData();
        plates.findViewById(R.id.classify_increase).performClick();
        for (int i = 1; i < data.size(); i++) {
            assertTrue(data.get(i - 1).getPlate_increase() <= data.get(i).getPlate_increase());
        }
        TextView moodSwitch = plates.findViewById(R.id.v_kaiguan);
        assertTrue("情绪".equals(moodSwitch.getText().toString()) && moodSwitch.isShown());
        moodSwitch.performClick();
        AppHost.idle(Duration.ofSeconds(1));
        View zuoduo = plates.findViewById(R.id.classify_increase_zuoduo);
        assertTrue(zuoduo.isShown() && zuoduo.getHeight() > 0);
        assertEquals(screen(zuoduo)[0], screen(plates.findViewById(R.id.right_item_textview_zuoduo))[0]);
        zuoduo.performClick();
        for (int i = 1; i < data.size(); i++) {
            assertTrue(data.get(i - 1).getPlate_mood()[0] <= data.get(i).getPlate_mood()[0]);
        }
        AppHost.idle(Duration.ofSeconds(1));

        names.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent plate = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SharesDetailActivity.class.getName(), plate.getComponent().getClassName());
        // the plate's stocks
        SharesDetailActivity shares = host.open(SharesDetailActivity.class, plate);
        android.widget.ListView rows = shares.findViewById(R.id.list_pull_to);
        BoardTesting.until(() -> rows.getAdapter().getCount() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOlderPlateScreenRefreshesItsOwnPlate() throws Exception {
        host.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlateHotNewActivity.class);
        intent.putExtra(PlateHotNewActivity.PARAM_TYPE, 1);
        intent.putExtra(PlateHotNewActivity.PARAM_NAME, "沃德热点行业");
        PlateHotNewActivity plates = host.open(PlateHotNewActivity.class, intent);
        AppHost.idle(Duration.ofSeconds(2));
        RecyclerView names = plates.findViewById(R.id.left_container_listview);
        // a plate's stocks, then a second plate's on top of it
        names.findViewHolderForAdapterPosition(0).itemView.performClick();
        SharesDetailActivity first = host.open(SharesDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        BoardTesting.until(() -> !stockCodes(first).isEmpty());
        List<String> firstCodes = stockCodes(first);
        names.findViewHolderForAdapterPosition(1).itemView.performClick();
        SharesDetailActivity second = host.open(SharesDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        BoardTesting.until(() -> !stockCodes(second).isEmpty());
        assertNotEquals(firstCodes, stockCodes(second));
        // refreshing the first screen keeps its own plate's stocks
        first.findViewById(R.id.shares_stock_refresh).performClick();
        AppHost.idle(Duration.ofSeconds(2));
        assertEquals(firstCodes, stockCodes(first));
    }

    private static List<String> stockCodes(Activity shares) {
        android.widget.ListView rows = shares.findViewById(R.id.list_pull_to);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView code = rows.getChildAt(i).findViewById(R.id.tv_shares_detail_item_code);
            if (code != null) {
                codes.add(code.getText().toString());
            }
        }
        return codes;
    }

    @Test
    public void aMarketVoteIsCountedInTheResults() throws Exception {
        logIn();
        host.launch();
        VoteActivity1 vote = host.open(VoteActivity1.class, new Intent(RuntimeEnvironment.getApplication(), VoteActivity1.class));
        AppHost.idle(Duration.ofSeconds(2));
        assertTrue(vote.findViewById(R.id.dazhang).getHeight() > 0);
        for (int button : new int[]{R.id.back, R.id.refresh, R.id.share, R.id.ivExplain, R.id.ivDazhang, R.id.ivChicang}) {
            assertTrue(vote.findViewById(button).getHeight() > 0);
        }
        // each option's word stands under its square, with the market's bar or the plan's share, in a row as read
        int[][] options = {{R.id.ivDazhang, R.id.dazhang}, {R.id.ivWeizhang, R.id.weizhang}, {R.id.ivZhendang, R.id.zhendang},
                {R.id.ivWeidie, R.id.weidie}, {R.id.ivDadie, R.id.dadie}, {R.id.ivZengchi, R.id.tvZengchi},
                {R.id.ivChicang, R.id.tvChicang}, {R.id.ivJiancang, R.id.tvJiancang}};
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < options.length; i++) {
            View square = vote.findViewById(options[i][0]);
            ViewGroup column = (ViewGroup) square.getParent();
            assertEquals(column, vote.findViewById(options[i][1]).getParent());
            words.append(((TextView) column.getChildAt(column.indexOfChild(square) + 1)).getText());
            if (i != 0 && i != 5) {
                View before = vote.findViewById(options[i - 1][0]);
                assertTrue(screen(square)[1] == screen(before)[1] && screen(square)[0] > screen(before)[0]);
            }
        }
        assertEquals("大涨微涨震荡微跌大跌增仓持仓减仓", words.toString());
        assertEquals("历史", ((TextView) vote.findViewById(R.id.tvHistory)).getText().toString());
        // 刷新 and 分享 read under their squares; a finger reloads the hit rate and opens the share sheet
        TextView correct = vote.findViewById(R.id.tvCorrect);
        correct.setText("");
        for (int button : new int[]{R.id.refresh, R.id.share}) {
            View square = vote.findViewById(button);
            assertEquals(square.getBottom(), AppHost.word((View) square.getParent(), button == R.id.share ? "分享" : "刷新").getTop());
            AppHost.tap(square);
        }
        BoardTesting.until(() -> correct.getText().toString().startsWith("准确率"));
        assertTrue(vote.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.norralix.app.widget.nicedialog.ShareDialog));
        // Voting is shut during trading hours: count down from 8:00 today, whenever the test runs
        java.util.Calendar morning = java.util.Calendar.getInstance();
        morning.set(java.util.Calendar.HOUR_OF_DAY, 8);
        java.lang.reflect.Field currentTime = VoteActivity1.class.getDeclaredField("currentTime");
        currentTime.setAccessible(true);
        currentTime.setLong(vote, morning.getTimeInMillis());
        java.lang.reflect.Method resetCountdown = VoteActivity1.class.getDeclaredMethod("resetCountdown");
        resetCountdown.setAccessible(true);
        resetCountdown.invoke(vote);
        vote.findViewById(R.id.ivDazhang).performClick();
        AppHost.idle(Duration.ofSeconds(2));
        java.util.Map<String, java.util.Map<String, Integer>> votes = host.backend.state("home.votes", java.util.HashMap::new);
        String today = host.backend.market.today();
        boolean counted = false;
        for (java.util.Map.Entry<String, java.util.Map<String, Integer>> e : votes.entrySet()) {
            counted |= e.getKey().endsWith(":" + today) && Integer.valueOf(1).equals(e.getValue().get("market"));
        }
        assertTrue(counted);
    }

    @Test
    public void theVoteStateKeepsRefreshingAfterAPauseWithoutAStop() throws Exception {
        org.robolectric.android.controller.ActivityController<VoteActivity1> vote = org.robolectric.Robolectric.buildActivity(
                VoteActivity1.class, new Intent(RuntimeEnvironment.getApplication(), VoteActivity1.class)).setup();
        // a see-through screen on top pauses the page without stopping it; back on it, the two-minute reload waits again
        vote.pause().resume();
        java.lang.reflect.Field handler = VoteActivity1.class.getDeclaredField("handler");
        handler.setAccessible(true);
        assertTrue(((android.os.Handler) handler.get(vote.get())).hasCallbacks(vote.get()));
        vote.pause().stop().destroy();
    }

    @Test
    public void anActivityPushOpensItsDialogButAnotherAppsBroadcastDoesNotOnAnOlderAndroid() throws Exception {
        // below API 33 the receivers are kept to this app by its signature permission
        int sdk = android.os.Build.VERSION.SDK_INT;
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 32);
        try {
            HomeFragment2 home = homeTab();
            android.support.v4.app.FragmentManager dialogs = home.getActivity().getSupportFragmentManager();
            int shown = dialogs.getFragments().size();
            NotificationMessage message = new Gson().fromJson("{\"action\":\"9\",\"title\":\"中签活动\",\"content\":\"领奖\","
                    + "\"activityUrl\":\"https://news.market.example/act\"}", NotificationMessage.class);
            // another installed app's push and dialog broadcasts open nothing
            android.content.pm.PackageInfo other = new android.content.pm.PackageInfo();
            other.packageName = "com.example.other";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
            android.content.Context otherApp = RuntimeEnvironment.getApplication().createPackageContext(other.packageName, 0);
            otherApp.sendBroadcast(new Intent("LoginEvent.NewPush").putExtra("PushItem", message));
            otherApp.sendBroadcast(new Intent("com.norralix.showdialog").putExtra(com.norralix.app.base.BaseDialogActivity.EXTRA_SHOW_DIALOG, message));
            AppHost.idle(Duration.ofMillis(500));
            assertEquals(shown, dialogs.getFragments().size());

            // the app's own push of an activity opens its dialog
            com.norralix.app.receiver.StockIntentService service = org.robolectric.Robolectric.buildService(
                    com.norralix.app.receiver.StockIntentService.class).create().get();
            service.onReceiveMessageData(RuntimeEnvironment.getApplication(), new com.igexin.sdk.message.GTTransmitMessage("app", "task", "msg",
                    new Gson().toJson(message).getBytes(), RuntimeEnvironment.getApplication().getPackageName(), "cid"));
            AppHost.idle(Duration.ofMillis(500));
            assertTrue(dialogs.getFragments().get(dialogs.getFragments().size() - 1) instanceof com.norralix.app.widget.nicedialog.ExchangeCoinDialog);
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
