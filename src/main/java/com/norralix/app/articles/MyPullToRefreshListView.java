/*
 * Subclasses the library's PullToRefreshListView only to provide the (Context, AttributeSet)
 * constructor that layout inflation calls.
 */
package com.norralix.app.articles;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyPullToRefreshListView extends PullToRefreshListView {

    public MyPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
