/*
 * Row holder for CommonAdapter: it inflates the row once, tags the row view with itself so
 * recycled rows can find it, and caches child lookups by id. The setters return this so calls can
 * be chained.
 */
package com.norralix.app.imageloader.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * CommonAdapter 行的视图缓存，记录行的位置。
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    /**
     * Updated on every reuse, so it always reflects the row currently being bound.
     */
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get relies on this tag; a convertView not made by this class would fail the cast in get.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A recycled view keeps its holder and cached child views; only the position changes.
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public View getView(int viewId) {
        // findViewById runs once per id, and later calls read from the SparseArray.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * 显示本地图片
     */
    public ViewHolder setImagePath(int viewId, String path) {
        ImageView imageView = (ImageView) getView(viewId);
        // Glide is tied to the ImageView's context and center-crops the image to fit.
        Glide.with(imageView.getContext()).load(path).centerCrop().into(imageView);
        return this;
    }
}
