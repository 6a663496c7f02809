package com.norralix.app.home.vote;

import android.content.Intent;

import com.norralix.app.R;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * The vote countdown by trading time: before 9:30 it counts to the opening and voting is open; from 9:30 to 15:01
 * it counts to 15:01 with voting closed; after 15:01 it counts to 9:30 of the next day (across a month's end); a
 * countdown that ends starts the next window from its boundary.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteCountdownRuleTest {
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
    public void theCountdownTargetFollowsTheTradingTime() throws Exception {
        ChatTestSupport.startApp(host);
        ChatTestSupport.signIn(host, "13800000075", "倒计时用户");
        VoteActivity1 vote = host.open(VoteActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), VoteActivity1.class));
        AppHost.idle(Duration.ofSeconds(2));

        countdownAt(vote, at(31, 8, 0, 0));
        assertEquals(at(31, 9, 30, 0), field(vote, "voteEndTime"));
        assertEquals(true, field(vote, "canVote"));
        assertEquals(vote.getString(R.string.activity_vote_time_description1), vote.tvTimeDescription.getText().toString());

        countdownAt(vote, at(31, 9, 30, 0));
        assertEquals(at(31, 15, 1, 0), field(vote, "voteEndTime"));
        assertEquals(false, field(vote, "canVote"));
        assertEquals(vote.getString(R.string.activity_vote_time_description), vote.tvTimeDescription.getText().toString());

        countdownAt(vote, at(31, 15, 1, 1));
        assertEquals(at(32, 9, 30, 0), field(vote, "voteEndTime"));
        assertEquals(true, field(vote, "canVote"));

        // each countdown that ends starts the next one from its boundary: 8:00 -> 9:30 -> 15:01 -> 9:30 next day
        countdownAt(vote, at(31, 8, 0, 0));
        vote.timeEnd();
        assertEquals(at(31, 15, 1, 0), field(vote, "nextVoteEndTime"));
        assertEquals(false, field(vote, "canVote"));
        vote.timeEnd();
        assertEquals(at(32, 9, 30, 0), field(vote, "nextVoteEndTime"));
        assertEquals(true, field(vote, "canVote"));
    }

    private static void countdownAt(VoteActivity1 vote, long time) {
        vote.currentTime = time;
        vote.resetCountdown();
    }

    /** A time on 2026-03-<day> (day 32 is 1 April). */
    private static long at(int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.MARCH, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    private static Object field(VoteActivity1 vote, String name) throws Exception {
        Field field = VoteActivity1.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(vote);
    }
}
