/*
 * Click listener that opens the hosting StockNewFragment's popup anchored at the clicked view.
 */
package com.norralix.app.stockdetail;

import android.view.View;

class ClickDelegateListener implements View.OnClickListener{

    StockNewFragment fragment;

    ClickDelegateListener(final StockNewFragment activity){
        this.fragment=activity;
    }

    @Override
    public void onClick(View v) {
        fragment.popup.showAt(v);
    }
}
