package com.norralix.app.widget.wheelview.views;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycler {

    /**
     * 关联的wheel
     */
    private WheelView wheelView;

    /**
     * 可用视图
     */
    private List<View> itemViews;

    /**
     * 空的视图
     */
    private List<View> emptyViews;

    /**
     * 构造方法
     *
     * @param view wheel view
     */
    public WheelRecycler(WheelView view) {
        wheelView = view;
    }

    /**
     * 回收视图
     *
     * @param layout    layout
     * @param first     第一个项目的位置
     * @param recycler  范围检查
     * @return 新的第一个项目位置
     */
    public int recycleViews(LinearLayout layout, int first, RecycleChecker recycler) {
        // currentOffset is the adapter position of child i.
        int currentOffset = first;
        for (int i = 0; i < layout.getChildCount();) {
            if (!recycler.isInRange(currentOffset)) {
                recycleView(layout.getChildAt(i), currentOffset);
                // Removing a child shifts the later ones down, so i is not advanced here. first
                // moves on only for views cut from the head. For example, with first=3, children
                // at 3, 4 and 5, and 5 in range, two removals at i=0 return 5.
                layout.removeViewAt(i);
                if (i == 0) {
                    // 视图已从layout中删除，因此在第一位置偏移
                    ++first;
                }
            }
            else {
                i++;
            }
            currentOffset++;
        }
        return first;
    }

    /**
     * 从缓存中获取视图项目
     * @return 项目视图
     */
    public View getItemView() {
        // Returns null when nothing is cached, and the caller must then inflate a new view.
        return pollView(itemViews);
    }

    /**
     * 从缓存中获取空白视
     * @return 空白视图
     */
    public View getEmptyView() {
        return pollView(emptyViews);
    }

    /**
     * 清除所有视图
     */
    public void clearCache() {
        if (itemViews != null) {
            itemViews.clear();
        }
        if (emptyViews != null) {
            emptyViews.clear();
        }
    }

    /**
     * 将新的视图添加到缓存中
     * @param view  新视图
     * @param cache 已存视图
     * @return 已存入缓冲视图
     */
    private List<View> appendToList(View view, List<View> cache) {
        List<View> caches = cache;
        if (caches == null) {
            // The cache list is created on first use, so both fields stay null until something is
            // recycled.
            caches = new LinkedList<>();
        }
        caches.add(view);
        return caches;
    }

    /**
     * 回收视图
     * 可以回收两种类型的视图: 项目视图和空视图
     *
     * @param view   视图
     * @param position item position
     */
    private void recycleView(View view, int position) {
        int count = wheelView.getViewAdapter().getItemsCount();
        // On a non-cyclic wheel, positions outside 0..count-1 are padding and go to the empty-view
        // cache. On a cyclic wheel every position holds an item.
        if ((position < 0 || position >= count) && !wheelView.isCyclic() ) {
            // 空的视图
            emptyViews = appendToList(view, emptyViews);
        }
        else {
            while (position < 0) {
                position = count + position;
            }
            int index = position % count;
            itemViews = appendToList(view, itemViews);
        }
    }

    /**
     * 从缓存中获取视图
     *
     * @param cache 视图缓存
     * @return first 缓存中的第一个视图或者空 {@code null} 如果没有视图缓存
     */
    private View pollView(List<View> cache) {
        // Takes from the head, so cached views are reused in the order they were recycled.
        View result = null;
        if (cache != null) {
            int size = cache.size();
            if (size > 0) {
                result = cache.get(0);
                cache.remove(0);
            }
        }
        return result;
    }

}
