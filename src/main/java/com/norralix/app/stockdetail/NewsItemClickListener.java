/*
 * Opens the news detail screen for a tapped row, passing the fragment's whole news list together
 * with the tapped position, then logs an analytics click. The cast to ArrayList holds because
 * StockNewsFragment assigns newsList only new ArrayList instances.
 */
package com.norralix.app.stockdetail;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.home.information.InformationDetailActivity;
import com.norralix.app.network.mode.response.HomeInformation;
import com.norralix.app.storage.StorageManager;

import java.util.ArrayList;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

    StockNewsFragment fragment;

    NewsItemClickListener(final StockNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InformationDetailActivity.start(fragment.getActivity(), (ArrayList<HomeInformation>) fragment.newsList, position, 1, "相关新闻");
        StorageManager.getInstance().trackClickInfo("sy_zxdj", "相关新闻");
    }
}
