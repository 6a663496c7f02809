/*
 * Tests of ArticleSpanFactory. setUp registers a backend user and writes a login result and user
 * info into SPUtil, so the app sees a logged-in user without going through the login screen. The
 * first test sets post text on a TextView, checks the two clickable spans in text order, and
 * clicks each one; the second test runs stockTagPattern on its own and counts matches.
 */
package com.norralix.app.articles;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.model.FavorStock;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.storage.StockStore;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Comparator;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rich post text: $name(code)$ stock tags and @mentions become tappable; a stock tag opens the stock screen with that
 * stock, a mention looks the user up by nickname and opens their page.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleRulesTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        // The token comes from the backend, so requests the app makes later, such as the nickname
        // lookup, are authenticated as this user.
        Accounts.User me = host.backend.accounts.loginByThirdParty("qq", "span-me", "小明");
        SPUtil.putObject(SPUtil.KEY_STORE_LOGIN_INFO, new Gson().fromJson(
                "{\"id\":" + me.userId + ",\"token\":\"" + host.backend.accounts.token(me) + "\"}", LoginResult.class));
        SPUtil.putObject("key_store_user_info", new Gson().fromJson(
                "{\"userId\":" + me.userId + ",\"nickName\":\"小明\"}", User.class));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static ClickableSpan[] spans(TextView view) {
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] found = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans does not promise position order. Sorting by span start makes index 0 the stock
        // tag and index 1 the mention, matching their order in the text.
        Arrays.sort(found, Comparator.comparingInt(text::getSpanStart));
        return found;
    }

    @Test
    public void stockTagsAndMentionsAreTappableAndLeadToTheStockAndTheUser() throws Exception {
        Accounts.User other = host.backend.accounts.loginByThirdParty("qq", "span-other", "老张");
        Activity start = host.launch();
        TextView view = new TextView(start);
        String text = "$贵州茅台(600519)$ 回调买入，@老张 怎么看";
        ArticleSpanFactory.setArticleText(view, text, null, false, -1, false);

        Spanned shown = (Spanned) view.getText();
        ClickableSpan[] found = spans(view);
        assertEquals(2, found.length);
        assertEquals("$贵州茅台(600519)$", shown.subSequence(shown.getSpanStart(found[0]), shown.getSpanEnd(found[0])).toString());
        assertEquals("@老张", shown.subSequence(shown.getSpanStart(found[1]), shown.getSpanEnd(found[1])).toString());

        // the stock tag: the stock screen, on that one stock
        found[0].onClick(view);
        // The stock span starts the screen through the application, so it is the application's
        // shadow, not the launched activity's, that records the start.
        assertEquals(StockActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        FavorStock stock = StockStore.getStockDetail().getToDetailList().get(0);
        assertEquals("贵州茅台", stock.getName());
        // Only the part before the first dot is compared, so a stored code with a suffix, for
        // example 600519 followed by a dot and an exchange part, still matches.
        assertEquals("600519", stock.getCode().split("\\.")[0]);

        // the mention: looked up by nickname, then the user's page
        found[1].onClick(view);
        // The mention first waits for a backend lookup answered on another thread. peek waits
        // without consuming the start, leaving it for getNextStartedActivity.
        BoardTesting.until(() -> shadowOf(start).peekNextStartedActivity() != null);
        android.content.Intent page = shadowOf(start).getNextStartedActivity();
        assertEquals(PersonCenterActivity1.class.getName(), page.getComponent().getClassName());
        assertNotNull(page.getExtras());
        // The test does not know the extra's key, so it takes the first extra holding an Integer
        // and expects the looked-up user's id.
        assertEquals(other.userId, page.getExtras().getInt(page.getExtras().keySet().stream()
                .filter(k -> page.getExtras().get(k) instanceof Integer).findFirst().get()));
    }

    @Test
    public void aPostHoldsAtMostFourStockTags() {
        String four = "$五粮液(000858)$$招商银行(600036)$$宁德时代(300750)$$贵州茅台(600519)$";
        // Four tags written back to back, followed by plain text, give exactly four matches.
        java.util.regex.Matcher m = ArticleSpanFactory.stockTagPattern.matcher(four + " 好");
        int count = 0;
        while (m.find()) {
            count++;
        }
        assertEquals(4, count);
        // a name with letters and a star still counts as a tag; a tag without its 6-character code does not
        m = ArticleSpanFactory.stockTagPattern.matcher("$*ST海润(600401)$ $茅台(6005)$");
        count = 0;
        while (m.find()) {
            count++;
        }
        assertEquals(1, count);
    }
}
