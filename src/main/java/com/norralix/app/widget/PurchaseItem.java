/*
 * Inflates layout_purchase_item into this frame and, when built from XML through the two-argument
 * constructor, fills the icon, title, price, unit, description and right icon from styled
 * attributes.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.StyleableAttrs;

public class PurchaseItem extends FrameLayout {
	private View rootView;
	private ImageView iconImage;
	private TextView titleText;
	private TextView priceText;
	private TextView priceUnitText;
	private TextView descriptionText;
	private ImageView rightIconImage;

	public PurchaseItem(Context context) {
		super(context);
		initView(context);
	}

	public PurchaseItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.purchase_item);

		// The indices are positions in StyleableAttrs.Styleable.purchase_item: 5 title, 3 price, 4
		// unit, 0 description.
		String title = typedArray.getString(5);
		String price = typedArray.getString(3);
		String priceUnit = typedArray.getString(4);
		String description = typedArray.getString(0);
		// A missing icon attribute yields 0, and setBackgroundResource(0) removes the background
		// instead of failing.
		int iconImageResId = typedArray.getResourceId(1, 0);
		int rightIconImageResId = typedArray.getResourceId(2, 0);

		iconImage.setBackgroundResource(iconImageResId);
		titleText.setText(title);
		priceText.setText(price);
		priceUnitText.setText(priceUnit);
		descriptionText.setText(description);
		rightIconImage.setBackgroundResource(rightIconImageResId);

		// Recycled only after every value is read, since the array cannot be used afterwards.
		typedArray.recycle();
	}

	/**
	 * Like the one-argument constructor, this one reads no attributes, so the widgets keep what
	 * the inflated layout defines.
	 */
	public PurchaseItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// inflate with this as root attaches the layout, so the lookups below search the inflated
		// children.
		rootView = inflate(context, R.layout.layout_purchase_item, this);
		iconImage = (ImageView) rootView.findViewById(R.id.iv_purchase_icon);
		titleText = (TextView) rootView.findViewById(R.id.tv_purchase_text);
		priceText = (TextView) rootView.findViewById(R.id.tv_purchase_price);
		priceUnitText = (TextView) rootView.findViewById(R.id.tv_purchase_price_unit);
		descriptionText = (TextView) rootView.findViewById(R.id.tv_purchase_description);
		rightIconImage = (ImageView) rootView.findViewById(R.id.iv_purchase_icon_right);
	}
}
