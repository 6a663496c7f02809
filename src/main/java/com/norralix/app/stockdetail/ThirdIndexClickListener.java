/*
 * Opens the market screen for the third entry of the fragment's indexList. Taps do nothing while
 * that list is null.
 */
package com.norralix.app.stockdetail;

import android.view.View;

class ThirdIndexClickListener implements View.OnClickListener {

    final IndexListFragment fragment;

    ThirdIndexClickListener(IndexListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.indexList != null)
            fragment.openMarket(fragment.indexList.get(2));
    }
}
