/*
 * A settings-style row that inflates a fixed layout into itself and exposes its contact text,
 * arrow icon and divider line for callers to change. Every constructor first runs initViews, so
 * the child view fields are set before any attribute is applied or accessor is used. Only the
 * two-argument constructor, the one used when inflating from XML, reads the styled attributes that
 * set the title, contact text, icon and divider visibility.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.StyleableAttrs;

public class MeItem extends RelativeLayout {

    private ImageView iconView;
    private ImageView moreIcon;
    private TextView titleView;
    private TextView contactView;
    private View rootView;
    private View lineView;

    private boolean showIcon = false;

    public MeItem(Context context) {
        super(context);
        initViews(context);
    }

    public MeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

        // Values are read by position in the me_item attribute array, so the indices here must
        // match that array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.me_item);
        String contactStr = typedArray.getString(0);
        String titleStr = typedArray.getString(4);
        // With no icon attribute this is 0, and the icon is still hidden unless showIcon is true.
        int iconId = typedArray.getResourceId(1, 0);
        showIcon = typedArray.getBoolean(2, false);
        boolean lineVisible = typedArray.getBoolean(3, true);
        titleView.setText(titleStr);
        contactView.setText(contactStr);
        iconView.setImageResource(iconId);

        if (showIcon) {
            iconView.setVisibility(View.VISIBLE);
        } else {
            // GONE takes the icon out of the layout, so the title can use its space.
            iconView.setVisibility(View.GONE);
        }
        if (lineVisible) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the divider's space, so the row's height does not change when the
            // line is hidden.
            lineView.setVisibility(View.INVISIBLE);
        }
        // Recycling must come after the last read from the TypedArray.
        typedArray.recycle();
    }

    public MeItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public View getLineView() {
        return lineView;
    }

    public TextView getTvContact() {
        return contactView;
    }

    public ImageView getIvMore() {
        return moreIcon;
    }

    public void setContentText(String contact) {
        contactView.setText(contact);
    }

    private void initViews(Context context) {
        rootView = inflate(context, R.layout.item_me, this);
        iconView = (ImageView) rootView.findViewById(R.id.iv_me_item_icon);
        titleView = (TextView) rootView.findViewById(R.id.tv_me_item_text);
        contactView = (TextView) rootView.findViewById(R.id.tv_me_item_contact);
        moreIcon = (ImageView) rootView.findViewById(R.id.iv_me_item_more);
        lineView = rootView.findViewById(R.id.me_item_line);
    }

}
