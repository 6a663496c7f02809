/*
 * A dropdown PopupWindow lists LabeledIcon actions in a ListView and shows itself below an anchor
 * view. addAction and clearActions only edit the item list and mark it dirty; showAt rebuilds the
 * adapter when needed, so changes made while the popup is open appear at the next showAt. Item
 * clicks are handled by a TitlePopupItemClickListener given this popup, and getItem returns null
 * for positions out of range.
 */
package com.norralix.app.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norralix.app.R;
import com.norralix.app.data.LabeledIcon;
import com.norralix.app.util.DeviceUtil;

import java.util.ArrayList;

public class TitlePopup extends PopupWindow {

    protected final int position = 0;
    Context context;
    private Rect anchorRect = new Rect();
    /**
     * Reused buffer for the anchor's screen position.
     */
    private final int[] location = new int[2];
    private int gravity = Gravity.NO_GRAVITY;
    /**
     * Set when items change; cleared when the adapter is rebuilt.
     */
    private boolean needsRefresh;
    ArrayList<LabeledIcon> items = new ArrayList<LabeledIcon>();
    private ListView listView;
    private int screenWidth;
    private int screenHeight;
    OnItemOnClickListener itemClickListener;

    public TitlePopup(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TitlePopup(Context context, int width, int height) {
        super(context);
        this.context = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // The context must be an Activity, or this cast throws.
        screenWidth = DeviceUtil.getScreenWidth((Activity) this.context);
        screenHeight = DeviceUtil.getScreenHeight((Activity) this.context);
        setWidth(width);
        setHeight(height);
        // A non-null background is set; on older platform versions PopupWindow dismisses on
        // outside touch and the back key only when it has one.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(LayoutInflater.from(context).inflate(R.layout.titlepopup, null));
        initListView();
    }

    private void initListView() {
        listView = (ListView) getContentView().findViewById(R.id.title_list);
        listView.setOnItemClickListener(new TitlePopupItemClickListener(this));
    }

    @TargetApi(19)
    public void showAt(View anchor) {
        anchor.getLocationOnScreen(location);
        anchorRect.set(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                + anchor.getHeight());
        if (needsRefresh) {
            updateAdapter();
        }
        // With NO_GRAVITY the offsets are screen coordinates: an anchor at x 400 and 100 wide puts
        // the popup at x 350, level with the anchor's bottom.
        showAtLocation(anchor, gravity, anchorRect.left - anchor.getWidth() / 2,
                anchorRect.bottom);
    }

    private void updateAdapter() {
        needsRefresh = false;
        TitlePopupAdapter adapter = new TitlePopupAdapter(this);
        listView.setAdapter(adapter);
    }

    public void addAction(LabeledIcon action) {
        // Null actions are ignored and do not mark the list dirty.
        if (action != null) {
            items.add(action);
            needsRefresh = true;
        }
    }

    public void clearActions() {
        // Clearing an already empty list does not force a rebuild.
        if (!items.isEmpty()) {
            items.clear();
            needsRefresh = true;
        }
    }

    public LabeledIcon getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemOnClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemOnClickListener {
        public void onItemClick(LabeledIcon title, int position);
    }
}
