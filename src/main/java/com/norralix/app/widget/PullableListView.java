/*
 * A ListView that tells the pull layout when its first or last item sits fully at the list's edge.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {
	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * An item counts as at the top only when position 0 is laid out and its top is not above the
	 * list's top edge; the null check covers a moment when no child is laid out.
	 */
	@Override
	public boolean isAtTop() {
		if (getCount() == 0) {
			// 没有item的时候也可以下拉刷新
			return true;
		} else if (getFirstVisiblePosition() == 0
				&& getChildAt(0) != null
				&& getChildAt(0).getTop() >= 0) {
			// 滑到最前面
			return true;
		}
		return false;
	}

	/**
	 * getChildAt takes an index among visible children, so the last item is child lastVisible
	 * minus firstVisible: first 10 and last 14 give child 4. Its bottom must not pass the list's
	 * measured height.
	 */
	@Override
	public boolean isAtBottom() {
		if (getCount() == 0) {
			// 没有item的时候也可以上拉加载
			return true;
		} else if (getLastVisiblePosition() == (getCount() - 1)) {
			// 滑到最底部
			if (getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null
					&& getChildAt(
							getLastVisiblePosition() - getFirstVisiblePosition())
							.getBottom() <= getMeasuredHeight())
				return true;
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (isInEditMode()) {

		} else {
		}
	}
}
