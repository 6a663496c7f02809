package com.norralix.app.event;

/**
 * 资讯收藏有变化（网页里收藏或取消收藏后发出），收藏列表据此重新加载。
 */
public class CollectUpdateEvent {
}
