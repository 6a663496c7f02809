package com.norralix.app.stockdetail;

import android.os.Bundle;

import com.norralix.app.base.LazyLoadFragment;

/**
 * F10 page of a stock in StockDetailPagerAdapter (page type 0). It keeps the code and name and
 * loads nothing.
 */
public class F10Fragment extends LazyLoadFragment {

    private static final String ARG_CODE = "param_code";
    private static final String ARG_STOCK_NAME = "param_stockname";

    public static F10Fragment newInstance(String code, String name) {
        F10Fragment fragment = new F10Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, code);
        args.putString(ARG_STOCK_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
    }
}
