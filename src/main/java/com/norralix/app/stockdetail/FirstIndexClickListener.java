/*
 * Opens the market screen for the first entry of the fragment's indexList. Taps do nothing while
 * that list is null.
 */
package com.norralix.app.stockdetail;

import android.view.View;

class FirstIndexClickListener implements View.OnClickListener {

    final IndexListFragment list;

    FirstIndexClickListener(IndexListFragment indexListFragment) {
        this.list = indexListFragment;
    }

    @Override
    public void onClick(View view) {
        if (list.indexList != null)
            list.openMarket(list.indexList.get(0));
    }
}
