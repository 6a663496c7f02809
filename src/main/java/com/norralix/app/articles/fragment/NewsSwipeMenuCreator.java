/*
 * Builds the same right-side swipe menu for every row, whatever its viewType: one "删除" (delete)
 * button whose width comes from the swipeMenuWidth dimension.
 */
package com.norralix.app.articles.fragment;

import com.norralix.app.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

class NewsSwipeMenuCreator implements SwipeMenuCreator {
  final NewsFragment owner;

  NewsSwipeMenuCreator(NewsFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
    int width = owner.getResources().getDimensionPixelSize(R.dimen.swipeMenuWidth);
    int textSize = owner.getResources().getDimensionPixelSize(R.dimen.swipeMenuTextSize);
    // A height of -1 is MATCH_PARENT, so the button fills the row's height; a text color of -1 is
    // the ARGB value 0xFFFFFFFF, opaque white.
    SwipeMenuItem deleteItem = new SwipeMenuItem(owner.activity)
        .setBackgroundColorResource(R.color.unread_point)
        .setHeight(-1)
        .setWidth(width)
        .setText("删除")
        .setTextSize(17)
        .setTextColor(-1);
    rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
  }
}
