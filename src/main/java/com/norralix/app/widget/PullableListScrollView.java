/*
 * A ScrollView that reports its top edge from the scroll position and passes scroll changes to an
 * optional listener.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullableListScrollView extends ScrollView implements
		Pullable {

	private ScrollViewListener scrollListener = null;

	public PullableListScrollView(Context context) {
		super(context);
	}

	public PullableListScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Top means scrollY is zero or less, so a negative overscroll value also counts.
	 */
	@Override
	public boolean isAtTop() {
		return getScrollY() <= 0;
	}

	/**
	 * Always true, so the pull layout allows a pull-up at any scroll position whenever its
	 * pull-down branch does not apply.
	 */
	@Override
	public boolean isAtBottom() {
		return true;
	}
	
	public void setScrollViewListener(ScrollViewListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * After the base class handles the change, the listener, if set, gets this view plus the new
	 * and old scroll positions.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (isInEditMode()) {

		} else {
		}
	}

	/**
	 * Returning 0 stops ScrollView from scrolling on its own to bring a focused or resized child's
	 * rectangle into view.
	 */
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		return 0;
	}
}
