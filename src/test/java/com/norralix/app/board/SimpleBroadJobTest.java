package com.norralix.app.board;

import android.app.Activity;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The allotment-winner and limit-up boards, opened as the home tickers open them.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleBroadJobTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void allotmentBoardListsTheWinnersAndLimitUpBoardTheFavouritesAtTheLimit() throws Exception {
        SPUtil.putInt(ControlUtil.THEME_MODE, 1);
        Activity start = host.launch();

        SimpleBroadActivity.start(start, SimpleBroadActivity.TYPE_ZHONGQIAN);
        SimpleBroadActivity lucky = BoardTesting.follow(host, start, SimpleBroadActivity.class);
        BoardTesting.until(() -> !lucky.zhongqianLamps.isEmpty());
        assertTrue(AppHost.visibleTexts(lucky).contains("中签榜"));
        // dark theme: the 用户名称 header and a winner's name read on the dark ground
        int ground = AppHost.windowGround(lucky);
        assertTrue(ColorUtils.calculateContrast(((TextView) lucky.findViewById(R.id.tvLeftTitle)).getCurrentTextColor(), ground) > 4.5);
        BoardTesting.until(() -> lucky.leftRecycler.getChildCount() > 0);
        assertTrue(ColorUtils.calculateContrast(((TextView) lucky.leftRecycler.getChildAt(0).findViewById(R.id.tv_left_name))
                .getCurrentTextColor(), ground) > 4.5);
        // the round button says 申购 on its own shape
        TextView subscribe = lucky.findViewById(R.id.btn2_word);
        assertTrue(subscribe.isShown() && "申购".equals(subscribe.getText().toString()));
        assertEquals(lucky.findViewById(R.id.btn2).getWidth(), subscribe.getWidth());
        // the seed's first allotment record
        assertEquals("宁德时代", lucky.zhongqianLamps.get(0).getName());
        assertEquals("打新达人", lucky.zhongqianLamps.get(0).getNickName());
        assertEquals(1000, lucky.zhongqianLamps.get(0).getAmount());
        // 中签时间, 股票名称, 股票数量 over the row's cells; the code no title names is not shown
        List<View> cells = BoardTesting.cellsUnderTitles(lucky.rightTitleRecycler, lucky.rightRecycler);
        assertEquals("宁德时代", ((TextView) cells.get(1)).getText().toString());
        assertEquals("1000张", ((TextView) cells.get(2)).getText().toString());
        // a tap on the winner's name opens his page
        BoardTesting.tapRow(lucky.leftRecycler, 0);
        assertEquals(PersonCenterActivity1.class.getName(), BoardTesting.started(lucky));

        // no favourite of anyone reaches the limit in the seed's last day: the board stays empty
        SimpleBroadActivity.start(start, SimpleBroadActivity.TYPE_ZHANGTING);
        SimpleBroadActivity limitUp = BoardTesting.follow(host, start, SimpleBroadActivity.class);
        AppHost.idle(java.time.Duration.ofSeconds(1));
        assertTrue(AppHost.visibleTexts(limitUp).contains("涨停榜"));
        assertTrue(limitUp.zhangtingLamps.isEmpty());
    }
}
