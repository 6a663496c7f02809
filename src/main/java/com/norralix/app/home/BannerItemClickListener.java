/*
 * Remembers a banner's raw pager position and, when its view is clicked, shows a short toast with
 * the adapter's real index for that position plus one.
 */
package com.norralix.app.home;

import android.view.View;
import android.widget.Toast;

class BannerItemClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final int position;

    BannerItemClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(this.adapter.context, "点击了第" + this.adapter.getRealPosition(1 + this.position) + "美女", 0).show();
    }
}
