/*
 * Exercises the message centre against the backend held by AppHost. Each test signs a user in and
 * creates server-side events before opening the centre: a coin payment and a like on the user's
 * post, or a price alert on 600519. It then waits for the rows of each message type and opens a
 * type's detail screen. There it checks the row text and the screens each 查看详情 link starts, as
 * well as tick-box selection in edit mode. Deletion is verified by querying the server afterwards.
 * Rows arrive asynchronously, so the helpers poll in 200 ms idles, and row() matches a row by its
 * type text.
 */
package com.norralix.app.mvp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.adapter.MessageIndexAdapter;
import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.chat.ChatTestSupport;
import com.norralix.app.mvp.View.ViewImpl.MessageActivityImp;
import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestFrontProductItemCreate;
import com.norralix.app.network.mode.request.RequestRemindAddStare;
import com.norralix.app.network.mode.request.RequestTopic;
import com.norralix.app.network.mode.request.RequestWXOrder;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StockStore;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.routes.ForumRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After a coin payment the message centre lists the pay record; its detail deletes it on the server. A like
 * of the user's post is listed with the post.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobTest {
    /**
     * Started in setUp and stopped in tearDown, so every test works on a backend of its own.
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
    public void payMessageIsListedAndDeleted() throws Exception {
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        Activity main = host.launch();
        ChatTestSupport.signIn(host, "13800000081", "消息用户");
        // Both events are created before the centre opens, so its first load already holds the pay
        // row and the like row.
        payWithCoins();
        likedPost("看好白酒");

        Application app = RuntimeEnvironment.getApplication();
        MessageActivityImp.start(main, "我的");
        // start() launches through a context; the started intent is read back from the
        // application's shadow and handed to host.open to build the screen.
        MessageActivityImp centre = host.open(MessageActivityImp.class, shadowOf(app).getNextStartedActivity());
        assertTrue(centre.findViewById(R.id.bt_plant_hot_back).getHeight() > 0 && centre.findViewById(R.id.golden_stock_search).getHeight() > 0);
        // a title bar: back and search beside the title, each with its word
        assertTrue(AppHost.visibleTexts(centre).contains("消息中心")
                && ChatTestSupport.showsWord(centre.findViewById(R.id.bt_plant_hot_back), "返回")
                && ChatTestSupport.showsWord(centre.findViewById(R.id.golden_stock_search), "搜索")
                && centre.findViewById(R.id.golden_stock_search).getWidth() < centre.findViewById(R.id.rv_message).getWidth() / 2);
        View payRow = listed(centre, "支付记录");
        assertNotNull("the pay row is listed", payRow);
        String content = ((TextView) payRow.findViewById(R.id.tv_message_content)).getText().toString();
        // The content must name the product and carry 300沃币, the same figure payWithCoins puts in
        // the wallet.
        assertTrue(content, content.contains("体验套餐") && content.contains("300沃币"));
        // Once listed() has found the pay row the list is loaded, so row() can look up the like
        // row without polling; it returns null if that row is not laid out.
        View likeRow = row(centre.findViewById(R.id.rv_message), "点赞我的");
        assertEquals("看好白酒", ((TextView) likeRow.findViewById(R.id.tv_message_content)).getText().toString());

        payRow.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // The pay type travels as the int extra "type"; the same 5 is used below to ask the server
        // for pay messages.
        assertEquals(5, open.getIntExtra("type", 0));
        MessageDetailActivityImp detail = host.open(MessageDetailActivityImp.class, open);
        RecyclerView list = messages(detail);
        // Exactly one row, since only one payment was made.
        assertEquals(1, list.getChildCount());
        // the record reads in its row
        AppHost.word(list.getChildAt(0), "沃币支付");
        // a pay record opens nothing, so it shows no look link
        assertFalse(AppHost.visibleTexts(detail).contains("查看详情"));

        // the screen's own click handler: ButterKnife's click debouncer is static and other tests may leave it shut
        detail.onClick(detail.findViewById(R.id.iv_message_detail_edit));
        // Gives edit mode time to show the tick boxes before one is clicked.
        AppHost.idle(Duration.ofMillis(100));
        list.getChildAt(0).findViewById(R.id.ivselect).performClick();
        // Deleting acts on the ticked row and asks for confirmation; the dialog's positive button
        // performs the delete.
        detail.onClick(detail.findViewById(R.id.tv_item_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits up to 75 × 200 ms for the empty view that shows once the list has no messages
        // left.
        for (int i = 0; i < 75 && detail.findViewById(R.id.empty).getVisibility() != View.VISIBLE; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.empty).getVisibility());
        // Queries the server directly, so a row hidden only on the client would not pass.
        assertTrue("deleted on the server", ApiClient.getUserServiceAt("http://news.market.example/")
                .getPayMessageView(5).execute().body().getData().isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a phone's screen and text
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void indexAndAlertMessagesOpenFromTheirLookLink() throws Exception {
        // The native graphics mode and phone-sized configuration give real text layout, so that
        // words inside rows can be located and tapped.
        MessageActivityImp centre = centreWithAnAlert("13800000083", "大盘用户");
        Application app = RuntimeEnvironment.getApplication();
        AppHost.tap(listed(centre, "大盘消息"));
        MessageDetailActivityImp detail = host.open(MessageDetailActivityImp.class, shadowOf(app).getNextStartedActivity());
        RecyclerView list = messages(detail);
        // 查看详情 under a message opens that day's board, as MessageIndexItemListener does
        AppHost.tap(AppHost.word(list.getChildAt(0), "查看详情"));
        Intent open = shadowOf(app).getNextStartedActivity();
        // The board is opened for the date of the message that was tapped, which is taken from the
        // adapter's first item.
        assertEquals(((MessageIndexAdapter) list.getAdapter()).getData().get(0).getDate(),
                open.getStringExtra(StockBoardDetailActivity.PARAM_DATE_KEY));
        // in edit mode a finger on the tick box selects the row
        detail.onClick(detail.findViewById(R.id.iv_message_detail_edit));
        AppHost.idle(Duration.ofMillis(100));
        AppHost.tap(list.getChildAt(0).findViewById(R.id.ivselect));
        // A tap through AppHost, not performClick, checks that a real touch reaches the tick box.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.ivselect)).isChecked());

        // a 盯盘精灵 alert's 查看详情 opens its stock
        AppHost.tap(listed(centre, "盯盘精灵"));
        MessageDetailActivityImp alerts = host.open(MessageDetailActivityImp.class, shadowOf(app).getNextStartedActivity());
        AppHost.tap(AppHost.word(messages(alerts).getChildAt(0), "查看详情"));
        assertEquals(StockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Opening the stock screen leaves the alert's stock, with its market suffix, first in the
        // shared StockStore list.
        assertEquals("600519.SH", StockStore.getStockDetail().getToDetailList().get(0).getCode());
    }

    @Test
    public void alertTitleTapOutsideEditModeSelectsNothing() throws Exception {
        MessageActivityImp centre = centreWithAnAlert("13800000084", "盯盘用户");
        Application app = RuntimeEnvironment.getApplication();
        AppHost.tap(listed(centre, "盯盘精灵"));
        MessageDetailActivityImp alerts = host.open(MessageDetailActivityImp.class, shadowOf(app).getNextStartedActivity());
        // a tap on the alert's title while reading: edit mode then shows its box unticked, and delete has nothing
        AppHost.tap(messages(alerts).getChildAt(0).findViewById(R.id.ll_title));
        alerts.onClick(alerts.findViewById(R.id.iv_message_detail_edit));
        AppHost.idle(Duration.ofMillis(100));
        assertFalse(((CheckBox) messages(alerts).getChildAt(0).findViewById(R.id.ivselect)).isChecked());
        // messages holds the detail screen's selected items; it is empty because the earlier tap
        // selected nothing.
        assertTrue(alerts.messages.isEmpty());
    }

    /** Signs in, sets a price alert on 600519 and opens the message centre from the start. */
    private MessageActivityImp centreWithAnAlert(String phone, String name) throws Exception {
        SPUtil.putBoolean(SPUtil.KEY_STORE_HAS_IN, true);
        Activity main = host.launch();
        ChatTestSupport.signIn(host, phone, name);
        RequestRemindAddStare alert = new RequestRemindAddStare();
        alert.setStockCode("600519");
        alert.setPriceUp(1f);
        // A non-null body shows the alert was stored before the centre is opened.
        assertNotNull(ApiClient.getUserService().updateFavorStock(alert).execute().body());
        MessageActivityImp.start(main, "我");
        return host.open(MessageActivityImp.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Buys the one-week product with coins; the test gives the wallet the coins first. */
    @SuppressWarnings("unchecked")
    private void payWithCoins() throws Exception {
        // Fetching the balance first makes the backend hold a wallet for this user before it is
        // looked up below; without one, wallet would be null.
        ApiClient.getUserServiceAt("http://news.market.example/").getCoinBalanceCall().execute();
        Map<Integer, Object> wallets = host.backend.state("mvp.wallets", HashMap::new);
        Object wallet = wallets.get(AccountUtil.getUserId());
        // The wallet class keeps balance private, so it is set by reflection to 300 coins, enough
        // for the purchase.
        Field balance = wallet.getClass().getDeclaredField("balance");
        balance.setAccessible(true);
        balance.setInt(wallet, 300);

        UserApiService pay = ApiClient.getUserServiceAlt("https://pay.market.example/");
        RequestFrontProductItemCreate create = new RequestFrontProductItemCreate();
        create.setTerminal("0");
        create.setProductType("m");
        create.setProductId(5);
        create.setPayType(1);
        RequestWXOrder order = new RequestWXOrder();
        // Creating the product item yields an internal number, and payScore pays that order with
        // coins; isData() is true when the payment is accepted.
        order.setInternalNo(pay.createProductItem(create).execute().body().getData().getInternalNo());
        assertTrue(pay.payScore(order).execute().body().isData());
    }

    /** The user posts the text; another user, on his own device, likes the post. */
    private void likedPost(String text) throws Exception {
        RequestTopic topic = new RequestTopic();
        topic.setTopicContent(text);
        ApiClient.getUserDataService("https://social.sample-app.example/wd/forum/").postTopic(topic).execute();
        // Takes the id of the first stored topic, which is this post only while it is the sole
        // topic in this host's forum.
        Object id = host.backend.state("forum", ForumRoutes.Forum::new).topics.get(0).get("id");
        HttpURLConnection like = (HttpURLConnection) new URL(host.backend.url() + "/wd/forum/like/feed/" + id).openConnection();
        // The like is sent over raw HTTP with a second account's token, so it comes from another
        // user and lands in this user's messages.
        like.setRequestProperty("Authorization", host.backend.accounts.token(ChatTestSupport.account(host, "13800000082", "老李")));
        assertEquals(200, like.getResponseCode());
    }

    /** The centre's row of that type, once the centre lists it (null if it never does). */
    private static View listed(MessageActivityImp centre, String type) {
        // Idles before every look, so the first check already follows one 200 ms idle; after 75
        // tries it gives up and returns null.
        View found = null;
        for (int i = 0; i < 75 && found == null; i++) {
            AppHost.idle(Duration.ofMillis(200));
            found = row(centre.findViewById(R.id.rv_message), type);
        }
        return found;
    }

    /** The detail screen's list, once it shows its first message. */
    private static RecyclerView messages(MessageDetailActivityImp detail) {
        RecyclerView list = detail.findViewById(R.id.rv_message_detail);
        // Polls until the list holds a child, then returns it anyway; callers fail on
        // getChildAt(0) if nothing ever arrives.
        for (int i = 0; i < 75 && list.getChildCount() == 0; i++) {
            AppHost.idle(Duration.ofMillis(200));
        }
        return list;
    }

    /**
     * Only rows currently laid out are searched, so a message scrolled off screen is not found.
     */
    private static View row(RecyclerView list, String type) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (type.equals(((TextView) child.findViewById(R.id.tv_message_type)).getText().toString())) {
                return child;
            }
        }
        return null;
    }
}
