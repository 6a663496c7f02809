package com.norralix.app.home.information.newChannel;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.board.BoardTesting;
import com.norralix.app.home.information.InformationActivity;
import com.norralix.app.network.mode.response.db.NewsChannelBean;
import com.norralix.app.network.mode.response.db.NewsChannelDao;
import com.norralix.app.testing.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The news channel order: a channel moved in the editor is saved in that order when the editor stops, and the news
 * screen's tabs, open meanwhile, follow it with each channel's own news.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelOrderRuleTest {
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
    public void aMovedChannelKeepsItsPlaceInTheNewsTabs() throws Exception {
        // the news screen stays open under the editor, as when the editor is opened from it
        InformationActivity news = host.open(InformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class));
        ViewPager pages = news.findViewById(R.id.viewPager);
        // to the last tab and back: the first page comes back with its banner row
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        AppHost.idle(Duration.ofSeconds(1));
        pages.setCurrentItem(0, false);
        AppHost.idle(Duration.ofSeconds(1));
        // +频道, tapped with a finger, opens the editor
        assertEquals("+频道", ((TextView) news.findViewById(R.id.news_add)).getText().toString());
        AppHost.tap(news.findViewById(R.id.news_add));
        NewsChannelActivity editor = BoardTesting.follow(host, news, NewsChannelActivity.class);
        assertEquals("编辑", editor.tvBtnEdit.getText().toString());
        // a cell is as high as its name, so every channel is in reach; a channel's delete mark has its picture
        assertNotNull(editor.recyclerView.findViewHolderForAdapterPosition(editor.adapter.getItemCount() - 1));
        assertNotNull(((ImageView) editor.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.img_edit)).getDrawable());
        assertTrue(editor.findViewById(R.id.iv_back).getHeight() > 0);
        List<String> before = names(new NewsChannelDao(editor).query(1));
        List<NewsChannelBean> others = new NewsChannelDao(editor).query(0);
        String third = editor.adapter.myChannels.get(2).getChannelName();
        String fourth = editor.adapter.myChannels.get(3).getChannelName();
        List<String> expected = new ArrayList<>(before);
        Collections.swap(expected, expected.indexOf(third), expected.indexOf(fourth));
        try {
            editor.adapter.onItemMove(4, 3);
            // the editor's stop (saveChannels): the stored order differs from the screen's, so the channels are
            // stored again in the screen's order and the news screen rebuilds its tabs
            assertFalse(editor.isSameList(new NewsChannelDao(editor).query(1), editor.adapter.getMyChannels()));
            new ChannelReloadConsumer(editor).accept(true);
            new ChannelStateConsumer(editor).accept(true);
            List<String> saved = names(new NewsChannelDao(editor).query(1));
            assertEquals(expected, saved);

            Field titles = InformationActivity.class.getDeclaredField("channelTitles");
            titles.setAccessible(true);
            List<?> tabs = (List<?>) titles.get(news);
            assertEquals(expected.subList(expected.size() - tabs.size(), expected.size()), tabs);
            // the moved channel's tab shows that channel's news
            pages.setCurrentItem(tabs.indexOf(third), false);
            AppHost.idle(Duration.ofSeconds(2));
            Fragment shown = null;
            for (Fragment page : news.getSupportFragmentManager().getFragments()) {
                shown = page.getUserVisibleHint() ? page : shown;
            }
            assertEquals(third, shown.getArguments().getString("param_type"));
        } finally {
            // the channel database outlives the test: put the first order back
            NewsChannelDao dao = new NewsChannelDao(editor);
            List<NewsChannelBean> stored = dao.query(1);
            dao.removeAll();
            for (String name : before) {
                for (NewsChannelBean bean : stored) {
                    if (bean.getChannelName().equals(name)) {
                        dao.add(bean.getChannelId(), name, 1, before.indexOf(name), bean.getIsGone());
                    }
                }
            }
            for (int i = 0; i < others.size(); i++) {
                dao.add(others.get(i).getChannelId(), others.get(i).getChannelName(), 0, i, others.get(i).getIsGone());
            }
        }
    }

    private static List<String> names(List<NewsChannelBean> channels) {
        List<String> names = new ArrayList<>();
        for (NewsChannelBean channel : channels) {
            names.add(channel.getChannelName());
        }
        return names;
    }
}
