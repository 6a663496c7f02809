/*
 * Caches a ListView row's child views. get inflates a new row and stores the holder in its tag
 * when convertView is null or carries no holder; otherwise it reuses that holder. getView looks
 * each id up once and then serves it from a SparseArray.
 */
package com.norralix.app.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * ListView 行的视图缓存：行视图第一次建立时放在它的 tag 里，之后复用。
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, int layoutId) {
        // Inflating with a null parent drops the layout parameters of the layout's root.
        convertView = LayoutInflater.from(context).inflate(layoutId, null);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, int layoutId) {
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View getConvertView() {
        return convertView;
    }
}
