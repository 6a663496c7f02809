/*
 * Lists invoices in a pull-to-refresh list and opens the detail screen for a tapped row. initViews
 * wires the adapter, the click and refresh listeners, and a rotate animation. A pull sets the
 * adapter's data to null and ends the refresh indicator straight away. A tapped row's InvoiceInfo
 * is passed to InvoiceDetailActivity as a Serializable extra.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norralix.app.R;
import com.norralix.app.adapter.InvoiceAdapter;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.model.InvoiceInfo;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Utility;

/**
 * 发票记录
 */
public class InvoiceRecordActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

    private ImageView backButton;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private RotateAnimation refreshAnimation;
    private InvoiceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_invoice_record);
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        pullListView = (PullToRefreshListView) findViewById(R.id.xlv_invoice_record);
        // The inner ListView is kept so onItemClick can count its header views when it maps click
        // positions.
        listView = pullListView.getRefreshableView();
        adapter = new InvoiceAdapter(this);
        pullListView.setAdapter(adapter);
        pullListView.setOnItemClickListener(this);
        pullListView.setOnRefreshListener(this);
        refreshAnimation = Utility.getRotateAnimation();
        backButton.setOnClickListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        refreshAnimation.start();
        adapter.setData(null);
        refreshAnimation.cancel();
        // Ends the pull state so the list header returns to idle.
        pullListView.onRefreshComplete();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions count the header rows that the pull-to-refresh list adds, so they are
        // shifted to adapter indices. For example, with one header the first data row arrives as 1
        // and becomes 0.
        position -= listView.getHeaderViewsCount();
        // Taps on header or footer rows fall outside 0 to count-1 and are ignored.
        if (adapter != null && position >= 0 && position < adapter.getCount()) {

            InvoiceInfo invoiceInfo = (InvoiceInfo) adapter.getItem(position);
            if (invoiceInfo != null) {
                Intent intent = new Intent(InvoiceRecordActivity.this, InvoiceDetailActivity.class);
                // This key must match the one InvoiceDetailActivity reads.
                intent.putExtra("param_invoice_detail_instance", invoiceInfo);
                startActivity(intent);
            }
        }

    }
}
