package com.norralix.app.widget;

/**
 * 活动中心与资讯列表的加载更多行，样式同 LoadMoreView。
 */
public class ActionCentreLoadMoreView extends LoadMoreView {
}
