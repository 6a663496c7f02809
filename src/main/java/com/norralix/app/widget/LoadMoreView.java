package com.norralix.app.widget;

import com.chad.library.adapter.base.b.a;
import com.norralix.app.R;

/**
 * Supplies layout_load_more and the ids tv1, tv2 and tv3 to base class a.
 */
public class LoadMoreView extends a {

    @Override
    public int d() {
        return R.layout.layout_load_more;
    }

    @Override
    protected int e() {
        return R.id.tv1;
    }

    @Override
    protected int f() {
        return R.id.tv2;
    }

    @Override
    protected int g() {
        return R.id.tv3;
    }
}
