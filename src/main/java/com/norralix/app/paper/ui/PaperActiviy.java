/*
 * Lists stock apps fetched from the server, with installed apps first, and acts on taps. onCreate
 * binds the views and builds the comparator, then starts an asynchronous request. Its callback
 * stores the items in stockApps and calls showAppList, which splits and sorts them and binds them
 * through a new adapter. The side bar's letter listener reads adapter and listView, so it scrolls
 * nothing before that first load finishes. A tap opens either the installed app or the detail
 * page, and the tap is then reported to the server.
 */
package com.norralix.app.paper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestToStockApp;
import com.norralix.app.network.mode.response.AppItem;
import com.norralix.app.network.mode.response.StockAppItem;
import com.norralix.app.paper.adapter.PaperListAdapter;
import com.norralix.app.paper.applist.AppItemComparator;
import com.norralix.app.paper.applist.InstalledAppSplitter;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.optional.bigdata.SectorSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaperActiviy extends BaseStatusBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    ListView listView;

    private ImageView backButton;

    /**
     * Null until showAppList runs; LetterChangedListener checks for null before scrolling.
     */
    PaperListAdapter adapter;
    /**
     * AppListCallback writes this just before it calls showAppList, which reads it.
     */
    List<StockAppItem> stockApps;
    private TextView dialogText;
    private SectorSideBar sideBar;
    private AppItemComparator appComparator;
    private List<AppItem> sortedApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_paper);
        appComparator = new AppItemComparator();
        initViews();
        // The request is asynchronous. The list fills only when AppListCallback calls showAppList.
        loadAppList();
        sideBar.setOnTouchingLetterChangedListener(new LetterChangedListener(this)
        );
    }

    private void loadAppList() {
        ApiClient.getUserService().getStockList(

                0, 0

        ).enqueue(new AppListCallback(this));
    }

    void showAppList() throws Exception {
        InstalledAppSplitter splitter = new InstalledAppSplitter(stockApps);
        List<AppItem> uninstalledList = splitter.getUninstalledApps();
        List<AppItem> installedList = splitter.getInstalledApps();
        // Sorting each group separately and then appending keeps every installed app ahead. For
        // example, an installed app with the letter "#" still comes before an uninstalled app with
        // the letter "@".
        Collections.sort(installedList, appComparator);
        Collections.sort(uninstalledList, appComparator);
        sortedApps = new ArrayList<AppItem>();
        sortedApps.addAll(installedList);
        sortedApps.addAll(uninstalledList);
        // Each load creates a new adapter that replaces any earlier one.
        adapter = new PaperListAdapter(PaperActiviy.this, sortedApps);
        listView.setAdapter(adapter);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.paper_list);
        listView.setOnItemClickListener(this);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        sideBar = (SectorSideBar) findViewById(R.id.sidrbar);
        // 中间弹出的字母
        dialogText = (TextView) findViewById(R.id.dialog);

        sideBar.setTextView(dialogText);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        AppItem appItem = (AppItem) parent.getAdapter().getItem(position);
        RequestToStockApp request = new RequestToStockApp();
        request.setId(appItem.getId());
        // Link type 0 marks a launch of the installed app and 1 marks a visit to its web page. An
        // installed app with empty schemes takes the web page branch.
        if (appItem.isInstalled() && !TextUtils.isEmpty(appItem.getSchemes())) {
            request.setLinkType(0);
            // The schemes value is used as the package name. When no launch intent exists, nothing
            // opens, but the tap is still reported.
            Intent intent = getPackageManager().getLaunchIntentForPackage(appItem.getSchemes());
            if (intent != null) {
                startActivity(intent);
            }
        } else {
            request.setLinkType(1);
            Intent intent = new Intent(this, PaperDetailActivity.class);
            Bundle bundle = new Bundle();
            // PaperDetailActivity reads these same two keys for its title and page address.
            bundle.putString("name", appItem.getName());
            bundle.putString("url", appItem.getUrl());
            intent.putExtras(bundle);
            startActivity(intent);
            Logger.i("url=" + appItem.getUrl());
        }
        // This report is sent from both branches, and AppClickCallback only logs its status code.
        ApiClient.getUserService().accessStockApp(
                request
        ).enqueue(new AppClickCallback(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();

        } else {
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
