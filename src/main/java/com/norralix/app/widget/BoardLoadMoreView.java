package com.norralix.app.widget;

/**
 * 榜单列表的加载更多行，样式同 LoadMoreView。
 */
public class BoardLoadMoreView extends LoadMoreView {
}
