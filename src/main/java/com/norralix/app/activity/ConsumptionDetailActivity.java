/*
 * Shows the consumption record list in a pull-to-refresh list backed by ConsumptionAdapter, with a
 * back button that finishes the activity. A pull starts the shared rotate animation and asks the
 * adapter to load data.
 */
package com.norralix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norralix.app.R;
import com.norralix.app.adapter.ConsumptionAdapter;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Utility;

/**
 * 消费记录
 */
public class ConsumptionDetailActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener {
    private ConsumptionAdapter adapter;
    private PullToRefreshListView listView;
    private RotateAnimation rotateAnimation;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_consumption_detail);
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);

        listView = (PullToRefreshListView) findViewById(R.id.xlv_consumpiton_detail);
        listView.setOnRefreshListener(this);

        adapter = new ConsumptionAdapter(this);
        listView.setAdapter(adapter);

        // Obtained from Utility and only started in onRefresh; it is not attached to any view
        // here.
        rotateAnimation = Utility.getRotateAnimation();

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        rotateAnimation.start();
        adapter.loadData(null);
    }
}
