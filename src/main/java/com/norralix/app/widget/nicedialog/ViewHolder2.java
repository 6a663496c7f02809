/*
 * Wraps a dialog's root view and caches child lookups by id, so repeated findView calls skip
 * findViewById. Every setter helper goes through findView, so the helpers share that cache and
 * cast the found view to the type they need.
 */
package com.norralix.app.widget.nicedialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder2 {
    private SparseArray<View> views;
    private View rootView;

    private ViewHolder2(View view) {
        this.rootView = view;
        this.views = new SparseArray<>();
    }

    public static ViewHolder2 wrap(View view) {
        return new ViewHolder2(view);
    }

    /**
     * The cast is unchecked, so a wrong type fails with ClassCastException at the caller. A
     * missing id caches null, and the next call for it runs findViewById again.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }

    public void setText(int viewId, String text) {
        // Throws ClassCastException if the id does not belong to a TextView.
        TextView view = findView(viewId);
        view.setText(text);
    }

    public void setTextResource(int viewId, int textRes) {
        TextView view = findView(viewId);
        view.setText(textRes);
    }
    public void setTextColor(int viewId, int color){
        TextView view = findView(viewId);
        view.setTextColor(color);

    }
    public void setOnClickListener(int viewId, View.OnClickListener listener){
        View view = findView(viewId);
        view.setOnClickListener(listener);
    }
    public void setBackgroundResource(int viewId, int drawable){
        View view = findView(viewId);
        view.setBackgroundResource(drawable);
    }
    public void setBackgroundColor(int viewId, int color){
        View view = findView(viewId);
        view.setBackgroundColor(color);
    }
}
