package com.norralix.app.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.data.StockInfo;
import com.norralix.app.network.mode.request.ReqFavoriteItem;
import com.norralix.app.network.mode.response.*;
import com.norralix.app.testing.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScratchAdapterSmokeTest {
    static Gson g = new Gson();

    static <T> List<T> list(String json, Class<T> c, int n) {
        List<T> l = new ArrayList<>();
        for (int i = 0; i < n; i++) l.add(g.fromJson(json.replace("$i", "" + i), c));
        return l;
    }

    AppCompatActivity act;

    void bind(BaseQuickAdapter a, List data) {
        RecyclerView rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        act.setContentView(rv, new FrameLayout.LayoutParams(1080, 1920));
        a.setNewData(data);
        rv.setAdapter(a);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        AppHost.idle(Duration.ofMillis(200));
        System.out.println("SMOKE " + a.getClass().getSimpleName() + " children=" + rv.getChildCount());
        assertTrue(rv.getChildCount() > 0);
    }

    @Test
    public void all() throws Exception {
        AppHost host = AppHost.start();
        try {
        act = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        act.setTheme(R.style.AppBaseThemeLight);
        bind(new CreditsRecordAdapter(R.layout.item_credits_record), list("{\"date\":\"2026-01-0$i\",\"coin\":$i,\"title\":\"t$i\"}", ResponseCreditsRecord.DataBean.ItemsBean.class, 3));
        bind(new CreditsShopAdapter(R.layout.item_credits_shop), list("{\"image\":\"http://x/$i.png\",\"title\":\"t$i\",\"price\":$i,\"id\":$i}", ResponseCreditsShopList.DataBean.ContentBean.class, 3));
        List<ResponseCreditsTask.TaskBean> tasks = new ArrayList<>();
        for (int id = 20; id <= 30; id++) for (int c = 0; c < 2; c++) tasks.add(g.fromJson("{\"name\":\"n\",\"completed\":" + (c == 1) + ",\"coin\":\"+5\",\"depiction\":\"d\",\"id\":" + id + "}", ResponseCreditsTask.TaskBean.class));
        bind(new CreditsTaskAdapter(R.layout.item_credits_task), tasks);
        bind(new CreditsWocoinAdapter(R.layout.credits_get_wocoin_layout), list("{\"icon\":\"http://x/$i.png\",\"title\":\"t$i\",\"h5url\":\"http://x\"}", ResponseCreditsGetWocoin.itemBean.class, 3));
        bind(new DingpanMessageAdapter(R.layout.item_message_detail), list("{\"id\":$i,\"date\":\"2026-01-02 10:00:00\",\"title\":\"t\",\"content\":\"c\",\"show\":true,\"data\":{\"stockCode\":\"600519\",\"stockName\":\"n\"}}", RepsonseDingpanMessage.DataBeanX.class, 3));
        bind(new FavoriteStockAdapter(R.layout.item_importphoto), list("{\"stockCode\":\"60051$i\",\"stockName\":\"n\",\"check\":true}", ReqFavoriteItem.class, 3));
        bind(new FeedBackAdapter(R.layout.activity_feed_back_item), list("{\"id\":$i,\"click\":true,\"text\":\"t\",\"createTime\":\"2026-01-02 10:00\",\"commentNum\":$i,\"user\":{\"userId\":5,\"nickName\":\"u\"},\"comment\":{\"content\":\"r\",\"createTime\":\"x\",\"user\":{\"userId\":22,\"nickName\":\"kf\"}}}", FeedBack.class, 3));
        bind(new GuessAdapter(R.layout.activity_index_guess_item, null), list("{\"voteDate\":\"2026-01-02\",\"voteTypeId\":$i,\"voteRightRate\":62,\"voteResult\":\"fault\"}", ResponseIndexGuess.ItemsBean.class, 10));
        bind(new ImportExplainAdapter(R.layout.item_import_explain), list("{\"title\":\"t$i\",\"content\":\"c\"}", ImportExplainBean.class, 3));
        bind(new MessageAdapter(R.layout.message_item), list("{\"date\":\"2026-01-02 10:00\",\"content\":\"c\",\"reminder\":$i,\"type\":$i}", ResponseMessage.MessageList.MessageItem.class, 12));
        bind(new MessageDetailAdapter(R.layout.item_message_detail, 10), list("{\"id\":$i,\"date\":\"2026-01-02 10:00:00\",\"title\":\"t\",\"content\":\"c\",\"show\":true}", ResponseViewMessage.MessageDetailBean.class, 3));
        bind(new MessageIndexAdapter(R.layout.item_message_detail), list("{\"id\":$i,\"date\":\"2026-01-02 10:00:00\",\"title\":\"t\",\"content\":\"c\",\"show\":true,\"code\":4}", ResponseMessageIndex.IndexBean.class, 3));
        bind(new MessageDetailAdapter2(), list("{\"id\":$i,\"date\":\"2026-01-02 10:00:00\",\"title\":\"t\",\"content\":\"c\",\"pictureUrl\":\"\",\"show\":true,\"code\":4}", ResponseMessageIndex.IndexBean.class, 3));
        bind(new PayMessageAdapter(R.layout.item_message_detail), list("{\"id\":$i,\"show\":true,\"message\":{\"date\":\"2026-01-02 10:00:00\",\"title\":\"t\",\"content\":\"c\"}}", ResponsePayMessage.MessageBean.class, 3));
        bind(new indexAdapter(R.layout.item_dapan_index), list("{\"stock_code\":\"000001\",\"stock_name\":\"n\",\"data_close\":\"3000.1\",\"data_percent\":\"$i.5\",\"data_price_change\":\"-$i.2\"}", StockInfo.class, 3));
        bind(new CommentAdapter(act, R.layout.activity_feed_back_item_bottom, 1L), list("{\"id\":$i,\"content\":\"c\",\"createTime\":\"x\",\"user\":{\"userId\":5,\"nickName\":\"u\"}}", FeedBackComment.class, 3));
        } finally { host.stop(); }
    }
}
