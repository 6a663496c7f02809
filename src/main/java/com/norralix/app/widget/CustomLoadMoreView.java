package com.norralix.app.widget;

/**
 * 行情成分股列表的加载更多行，样式同 LoadMoreView。
 */
public class CustomLoadMoreView extends LoadMoreView {
}
