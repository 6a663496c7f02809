package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The paging lists ask for the next page when the load-more row shows, stop after loadMoreEnd, and
 * report data positions behind a header row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseQuickAdapterTest {

    private RecyclerView recyclerView;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private int pageRequests;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("a", "b", "c"))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadMoreAsksOncePerPageAndStopsAtTheEnd() {
        adapter.setOnLoadMoreListener(() -> pageRequests++, recyclerView);
        recyclerView.setAdapter(adapter);
        layout();
        assertEquals(1, pageRequests);
        // a rebind while the page loads asks nothing more
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(1, pageRequests);

        adapter.addData(Arrays.asList("d", "e"));
        adapter.loadMoreComplete();
        layout();
        assertEquals(2, pageRequests);

        adapter.loadMoreEnd();
        layout();
        assertEquals(2, pageRequests);
        // the end row stays under the five items
        assertEquals(6, adapter.getItemCount());
    }

    @Test
    public void itemClickGivesTheDataPositionBehindTheHeader() {
        int[] clicked = {-1};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        adapter.addHeaderView(new TextView(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        layout();
        assertEquals(4, adapter.getItemCount());

        recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(1, clicked[0]);
        assertEquals("b", adapter.getItem(clicked[0]));
    }
}
