/*
 * Drives the market-guess screen end to end against the backend held by AppHost. The signed-in
 * user submits a vote, two more votes are planted straight into the backend's "home.votes" state,
 * and then the screen is opened. The test checks the user's pick, the reward, where the labels sit
 * and which screens the links start. Its 历史战绩 link leads to the results list, whose first rows are
 * checked against the seed market. The list is then scrolled until every expected day has been
 * paged in exactly once. Each test gets its own host from setUp, which tearDown stops.
 */
package com.norralix.app.mvp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.adapter.GuessAdapter;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.home.vote.VoteActivity1;
import com.norralix.app.mvp.View.ViewImpl.IndexGuessActivity;
import com.norralix.app.mvp.View.ViewImpl.IndexView.IndexMianGuessActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestVote;
import com.norralix.app.network.mode.response.ResponseIndexGuess;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The index guess shows today's own vote and the last round's reward, and its results page lists the
 * user's days.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexGuessJobTest {
    /**
     * Started anew before each test, so backend state such as planted votes does not carry between
     * tests.
     */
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
    public void theGuessShowsTodaysVoteAndItsResults() throws Exception {
        ChatTestSupport.startApp(host);
        ChatTestSupport.signIn(host, "13800000074", "猜大盘用户");
        // The vote goes through the real client and is executed synchronously, so the server
        // already holds today's vote when the screen first loads; the screen is later expected to
        // read 震荡 for it.
        RequestVote vote = new RequestVote();
        vote.setVoteTypeId(3);
        ApiClient.getUserServiceAt("http://news.market.example/").submitVote(vote).execute();
        // another user's vote of today: 大涨
        Map<String, Integer> other = new HashMap<>();
        other.put("market", 1);
        // The map is created on first use by HashMap::new and shared by both puts; each key joins
        // a prefix to today's market date, and each value maps "market" to a vote type.
        host.backend.<Map<String, Map<String, Integer>>>state("home.votes", HashMap::new)
                .put("1:" + host.backend.market.today(), other);
        // and a third's: 大跌
        Map<String, Integer> third = new HashMap<>();
        third.put("market", 4);
        host.backend.<Map<String, Map<String, Integer>>>state("home.votes", HashMap::new)
                .put("2:" + host.backend.market.today(), third);

        IndexMianGuessActivity guess = host.open(IndexMianGuessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IndexMianGuessActivity.class));
        TextView today = guess.findViewById(R.id.tv_caitoday);
        TextView reward = guess.findViewById(R.id.tv_win_coin);
        waitUntil(() -> "震荡".equals(today.getText().toString()));
        // The reward depends on how the seed's last round went, so either value is accepted; the
        // results row below branches on which one was shown.
        waitUntil(() -> reward.getText().toString().matches("50|0"));
        waitUntil(() -> ((TextView) guess.findViewById(R.id.tvtodaytext)).getText().toString().startsWith("今日"));
        assertTrue(guess.findViewById(R.id.bt_board_detail_back).getHeight() > 0);
        // the square reads 疯狂猜大盘 and opens it
        assertEquals("疯狂猜大盘", AppHost.wordOn(guess.findViewById(R.id.iv_index_guess)));
        AppHost.tap(guess.findViewById(R.id.iv_index_guess));
        // The tap starts a web page rather than a native screen, so only the title carried in its
        // intent can be checked.
        assertEquals("疯狂猜大盘", shadowOf(guess).getNextStartedActivity().getStringExtra(com.norralix.app.activity.WebNormalActivity.TITLE_KEY));
        // 我要猜 opens the vote
        TextView submit = guess.findViewById(R.id.tv_caidapan_submit);
        assertTrue("我要猜".equals(submit.getText().toString()) && submit.getHeight() > 0);
        submit.performClick();
        assertEquals(VoteActivity1.class.getName(), shadowOf(guess).getNextStartedActivity().getComponent().getClassName());
        // Lets the click's work settle before the label layout is measured.
        AppHost.idle(Duration.ofMillis(100));
        // 我猜大盘, 准确率 and 更新时间 stand beside their values; the link and 小沃's part say what they are
        for (int id : new int[]{R.id.tv_caitoday, R.id.tv_win_rate, R.id.tv_time}) {
            View value = guess.findViewById(id);
            // Each value's label is taken to be the first child of the value's parent; it must
            // hold text, end left of the value and share its top edge.
            TextView label = (TextView) ((ViewGroup) value.getParent()).getChildAt(0);
            assertTrue(label.getText().length() > 0 && label.getRight() <= value.getLeft() && label.getTop() == value.getTop());
        }
        assertEquals("历史战绩", ((TextView) guess.findViewById(R.id.tv_guess_result)).getText().toString());
        assertEquals("小沃猜大盘", ((TextView) guess.findViewById(R.id.tv_xiaowocaidapan)).getText().toString());

        guess.findViewById(R.id.tv_guess_result).performClick();
        // host.follow opens the activity that the click started, which must be the results screen.
        Activity results = host.follow(guess);
        assertTrue(results instanceof IndexGuessActivity);
        assertTrue(results.findViewById(R.id.bt_board_detail_back).getHeight() > 0);
        RecyclerView list = results.findViewById(R.id.rv_guess_result);
        // Waits for the first page to arrive (at least 15 days) and for rows to be laid out,
        // because getChildAt(0) below needs a bound row.
        waitUntil(() -> list.getAdapter().getItemCount() >= 15 && list.getChildCount() > 0);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_guess);
        // The newest day comes first, so its pick must match what the guess screen showed.
        assertEquals(today.getText().toString(), first.getText().toString());
        // a day's row: its date on the line of its result
        assertEquals(first.getTop(), list.getChildAt(0).findViewById(R.id.tv_time).getTop());
        assertEquals("50".equals(reward.getText().toString()) ? "+50沃币" : "0沃币",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_guess_result)).getText().toString());
        // the seed's today closes flat: one of the three votes is right, a share in hundredths
        assertEquals("33.33%人胜", ((TextView) list.getChildAt(0).findViewById(R.id.tv_guess_Percent)).getText().toString());
        // a day without a vote shows what was right (the seed's day before: flat)
        assertEquals("未参与", ((TextView) list.getChildAt(1).findViewById(R.id.tv_guess_result)).getText().toString());
        assertEquals("震荡", ((TextView) list.getChildAt(1).findViewById(R.id.tv_guess)).getText().toString());

        // scrolled to the end, the next pages bring earlier days, and past the last day nothing more
        List<ResponseIndexGuess.ItemsBean> days = ((GuessAdapter) list.getAdapter()).getData();
        // One fewer than the length of the seed's daily kline for sh000001; the list is expected
        // to end with exactly this many days.
        int all = host.backend.market.kline(host.backend.market.get("sh000001"), "day").size() - 1;
        // Each turn scrolls to the bottom to ask for another page. past counts turns taken once
        // the list is already full, so the loop stops after three full-list turns; any page
        // wrongly loaded past the last day would then show up as extra items. The 60-turn cap
        // bounds the wait if the list never fills.
        for (int turn = 0, past = 0; turn < 60 && past < 3; turn++, past += days.size() >= all ? 1 : 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppHost.idle(Duration.ofMillis(500));
        }
        Set<String> dates = new HashSet<>();
        days.forEach(day -> dates.add(day.getVoteDate()));
        // A set of the dates the same size as the list proves that no day was delivered twice by
        // overlapping pages.
        assertTrue(days.size() == all && dates.size() == all);
    }

    /**
     * Polls up to 75 times with 200 ms of idling each, about 15 s in all. It then checks once
     * more, so that a condition never reached fails with a message instead of passing silently.
     */
    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 75 && !condition.getAsBoolean(); i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
