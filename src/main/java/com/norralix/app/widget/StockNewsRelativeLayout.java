/*
 * A RelativeLayout that, after normal measuring, raises its own measured height to the screen
 * space left for a list when that list's rows fit in that space. setView must receive the ListView
 * and setActivityHight the activity height before the first measure pass, because onMeasure casts
 * the stored view to ListView and reads its adapter on every pass.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.TextUtil;

public class StockNewsRelativeLayout extends RelativeLayout {

    private View listView;
    /**
     * Activity height in pixels; with the default 0 the leftover space is negative, so the
     * measured height is never changed.
     */
    private int activityHeight = 0;

    public StockNewsRelativeLayout(Context context) {
        super(context);
    }

    public StockNewsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockNewsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActivityHight(int hight) {
        this.activityHeight = hight;
    }

    public void setView(View view){
        listView = view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ListAdapter listAdapter = ((ListView) listView).getAdapter();
        // Lists with more than 30 rows are not summed and keep the size from super.onMeasure.
        if (listAdapter.getCount() <= 30) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, (ListView) listView);
                // Specs of 0 are UNSPECIFIED, so each row reports its natural height without
                // parent limits.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            Logger.i("uuu",String.valueOf(totalHeight));
            if (totalHeight > 0) {
                // Space left for the list once the surrounding bars and the status bar are taken off
                int hight = activityHeight;
                hight -= (int)TextUtil.dpToPx(getContext(), 42);
                hight -= (int)TextUtil.dpToPx(getContext(), 20);
                hight -= (int)TextUtil.dpToPx(getContext(), 35);
                hight -= (int)TextUtil.dpToPx(getContext(), 55);
                hight -= DeviceUtil.getStatusHeight(getContext());
                // The height only grows when the leftover space can hold all rows; otherwise the
                // earlier measurement stands.
                if(hight >= totalHeight){
                    setMeasuredDimension(widthMeasureSpec, hight);
                }
            }
        }
    }
}
