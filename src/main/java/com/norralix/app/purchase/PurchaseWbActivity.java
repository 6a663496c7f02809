/*
 * Lists six fixed coin packages in a RecyclerView and draws one row as selected. onCreate applies
 * the theme, inflates the layout and registers on EventBus, then sets up the list, the items and
 * the listeners, in that order, because the item click listener attaches to the adapter that
 * initItems creates. The screen closes itself when a param_broad_close_wb event arrives, and
 * onDestroy unregisters it from EventBus.
 */
package com.norralix.app.purchase;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseRecyclerAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.base.BaseViewHolder;
import com.norralix.app.base.MyLinerLayoutManager;
import com.norralix.app.util.ControlUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PurchaseWbActivity extends BaseStatusBarActivity {

    String selectedTitle;
    /**
     * Row labels in display order; the adapter reads them by position, so index 3 is the 1288-coin
     * entry.
     */
    ArrayList<String> itemList = new ArrayList<>();
    WbAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_purchase_wb);
        EventBus.getDefault().register(this);
        initViews();
        initItems();
        setupListeners();
    }

    private void setupListeners() {
        // Back, submit and item clicks are handled by separate listener classes, each given this
        // activity.
        findViewById(R.id.iv_back).setOnClickListener(new PurchaseWbCloseListener(this));
        findViewById(R.id.pay_submit).setOnClickListener(new PurchaseWbDefaultListener(this));
        adapter.setOnItemClickListener(new PurchaseWbItemClickListener(this));

    }

    private void initItems() {
        itemList.add("48个沃币（6元）");
        itemList.add("208个沃币（25元）");
        itemList.add("518个沃币（50元）");
        itemList.add("1288个沃币（100元）");
        itemList.add("2988个沃币（200元）");
        itemList.add("6688个沃币（500元）");

        adapter = new WbAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rc_list);
        final MyLinerLayoutManager layoutManager = new MyLinerLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    class WbAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

        private Context context;

        /**
         * Row drawn with the selected image; it starts at 3, the fourth package, until
         * setSelectedIndex changes it. Only onBindViewHolder reads it, so a change shows only
         * after the list rebinds.
         */
        private int selectedIndex = 3;

        public WbAdapter(Context context) {
            this.context = context;
        }

        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row is not attached to the list during
            // inflation.
            View view = View.inflate(context, R.layout.activity_purchase_wb_item, null);
            WbViewHolder holder = new WbViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            final int pos = position;
            WbViewHolder wbViewHolder = (WbViewHolder) holder;
            bindClickListeners(wbViewHolder, pos);
            wbViewHolder.contentText.setText(itemList.get(pos));
            // Each bind sets the image for both cases, so recycled rows never keep a stale
            // selection.
            if (selectedIndex == pos)
                wbViewHolder.checkBox.setBackgroundResource(R.drawable.message_selected);
            else
                wbViewHolder.checkBox.setBackgroundResource(R.drawable.message_noselect);
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        class WbViewHolder extends BaseViewHolder {
            private ImageView checkBox;
            private View line;
            private TextView contentText;

            public WbViewHolder(View itemView) {
                super(itemView);
                checkBox = (ImageView) itemView.findViewById(R.id.iv_check_box);
                line = itemView.findViewById(R.id.wb_line);
                contentText = (TextView) itemView.findViewById(R.id.tv_wb_content);
            }
        }
    }

    /**
     * EventBus calls this for every String event posted; only param_broad_close_wb closes the
     * screen, through the Activity's no-argument finish rather than this overload.
     */
    @Subscribe
    public void finish(String event) {
        if (event.equals("param_broad_close_wb")) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering events to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
