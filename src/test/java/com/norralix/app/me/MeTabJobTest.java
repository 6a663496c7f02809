package com.norralix.app.me;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.ui.MyInfoActivity1;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.main.MainActivity;
import com.norralix.app.me.view.QRCodeActivity;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;

import backend.routes.ForumRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab shows the signed-in user from the server with the forum's follow counts, and its rows open
 * their screens; 编辑资料 shows a new user's level.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        // MainActivity.currentTab is static: leave it on the home tab for the next test
        MainActivity.currentTab = 0;
        host.stop();
    }

    @Test
    public void meTabShowsTheUserAndOpensSettings() {
        backend.Accounts.User user = ChatTestSupport.signIn(host, "13800000041", "我的昵称");
        user.age = 35;
        user.stockAge = 8;
        // the dark theme: its rows must read on the dark background too
        SPUtil.putInt(ControlUtil.THEME_MODE, 1);
        // two favourites: the tab shows the watchlist count
        for (String code : new String[]{"600036", "600519"}) {
            java.util.Map<String, Object> row = new java.util.HashMap<>();
            row.put("id", backend.routes.NetworkRoutes.favorites(host.backend, user.userId).size() + 1);
            row.put("stock_code", code);
            row.put("stock_name", host.backend.market.get(code).name);
            row.put("stock_type", 0);
            backend.routes.NetworkRoutes.favorites(host.backend, user.userId).add(row);
        }
        // a fan in the forum
        backend.Accounts.User fan = ChatTestSupport.account(host, "13800000042", "粉丝");
        host.backend.state("forum", ForumRoutes.Forum::new).follows.computeIfAbsent(fan.userId, k -> new HashSet<>())
                .add(user.userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(MainActivity.PARAM_TO_INDEX, 4);
        // MainActivity first shows the static currentTab, then the intent's tab: start on the wanted tab.
        MainActivity.currentTab = 4;
        MainActivity main = host.open(MainActivity.class, intent);
        MeFragment me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = (MeFragment) f;
            }
        }
        for (int i = 0; i < 50 && !AppHost.visibleTexts(main).contains("我的昵称"); i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertTrue(AppHost.visibleTexts(main).contains("我的昵称"));
        for (int i = 0; i < 20 && !"2".equals(me.optionalCountView.getText().toString()); i++) {
            AppHost.idle(Duration.ofMillis(100));
        }
        assertEquals("2", me.optionalCountView.getText().toString());
        TextView fans = me.getView().findViewById(R.id.tv_fans_count);
        for (int i = 0; i < 20 && !"1".equals(fans.getText().toString()); i++) {
            AppHost.idle(Duration.ofMillis(100));
        }
        assertEquals("1", fans.getText().toString());
        // the coin balance stands beside its label; search and scan say what they do
        assertTrue(AppHost.visibleTexts(main).containsAll(java.util.List.of("搜索", "扫一扫", "沃币：")));
        assertEquals("0", ((TextView) me.getView().findViewById(R.id.tv_me_count_balance)).getText().toString());
        int background = ((ColorDrawable) me.getView().findViewById(R.id.os_me).getBackground()).getColor();
        TextView setRow = me.getView().findViewById(R.id.me_item_set).findViewById(R.id.tv_me_item_text);
        assertTrue(ColorUtils.calculateContrast(setRow.getCurrentTextColor(), background) > 4.5);
        // the title bar keeps the dark theme's panel colour
        android.view.View titleBar = (android.view.View) me.getView().findViewById(R.id.iv_search).getParent();
        assertEquals(0xFF232733, ((ColorDrawable) titleBar.getBackground()).getColor());
        // 扫一扫 lies on the scan control, which shows on the dark ground, and a tap on the word opens the scanner
        android.widget.ImageView scan = me.getView().findViewById(R.id.iv_me_qrcode);
        assertEquals("扫一扫", AppHost.wordOn(scan));
        assertTrue(ColorUtils.calculateContrast(((GradientDrawable) scan.getDrawable()).getColor().getDefaultColor(), background) > 3);
        AppHost.tap(AppHost.word(me.getView(), "扫一扫"));
        assertEquals(QRCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 编辑资料 with the server's user: a new user's level is the first of the level array
        me.getView().findViewById(R.id.llEdit).performClick();
        MyInfoActivity1 info = BoardTesting.follow(host, main, MyInfoActivity1.class);
        assertEquals("新手", ((TextView) info.findViewById(R.id.tv_my_info_level)).getText().toString());
        // age, nickname and stock age each stand beside their label
        String[] labels = {"年龄35", "昵称我的昵称", "股龄8"};
        int[] fields = {R.id.et_my_info_age, R.id.et_my_info_name, R.id.et_my_info_stock_age};
        for (int i = 0; i < fields.length; i++) {
            TextView field = info.findViewById(fields[i]);
            assertEquals(labels[i], AppHost.childText(field, 0) + field.getText());
        }

        me.getView().findViewById(R.id.me_item_set).performClick();
        assertEquals(SetActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
