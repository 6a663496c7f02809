// Stand-in for handmark PullToRefresh (com.handmark.pulltorefresh.library): pull to refresh around a
// ListView. The pull header and footer are the list's own first header and last footer rows, so item
// positions count the header row.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    void addRefreshableView(ListView listView) {
        listView.addHeaderView(wrap(headerLayout), null, false);
        listView.addFooterView(wrap(footerLayout), null, false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
