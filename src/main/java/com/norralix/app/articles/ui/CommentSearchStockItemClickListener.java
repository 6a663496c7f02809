/*
 * Sends a tapped stock back to the screen that started CommentSearchStockActivity, then closes
 * that activity.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.model.StockInfo;

class CommentSearchStockItemClickListener implements AdapterView.OnItemClickListener {

    final CommentSearchStockActivity activity;

    CommentSearchStockItemClickListener(CommentSearchStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from parent.getItemAtPosition, so the adapter bound to this list must
        // hold StockInfo objects, or the cast throws. The code and name are copied out before the
        // activity finishes.
        StockInfo stockInfo = (StockInfo) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("stock_code", stockInfo.getStockCode());
        intent.putExtra("stock_name", stockInfo.getStockName());
        // The caller receives a successful result that carries both extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
