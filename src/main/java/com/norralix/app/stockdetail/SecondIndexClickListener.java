/*
 * Opens the market screen for the second entry of the fragment's indexList. Taps do nothing while
 * that list is null.
 */
package com.norralix.app.stockdetail;

import android.view.View;

class SecondIndexClickListener implements View.OnClickListener {

    final IndexListFragment demoFragment;

    SecondIndexClickListener(IndexListFragment demoFragment) {
        this.demoFragment = demoFragment;
    }

    @Override
    public void onClick(View view) {
        if (demoFragment.indexList != null)
            demoFragment.openMarket(demoFragment.indexList.get(1));
    }
}
