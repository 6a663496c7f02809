/*
 * A ScrollView that, on every scroll change, reports to its registered listener whether the bottom
 * of its first child is within view. The scroll flag is only stored and exposed here.
 */
package com.norralix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	public Callbacks callbacks;

	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	public interface Callbacks {
		public void onBottomStateChanged(Boolean bottom);
	}

	private Boolean scroll = true;

	public Boolean getScroll() {
		return scroll;
	}

	public void setScroll(Boolean scroll) {
		this.scroll = scroll;
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int x, int y, int ox, int oy) {
		super.onScrollChanged(x, y, ox, oy);

		// Report whether the content has been scrolled to the bottom
		if (getChildAt(0).getMeasuredHeight() <= getHeight() + getScrollY()) {
			// Example: child measured at 2000 px, view 800 px tall, scrollY 1200 gives 2000 <=
			// 2000, so true is reported. The callback fires on every scroll change, not only on
			// transitions, so setCallbacks must be called and a child added before any scrolling.
			callbacks.onBottomStateChanged(true);
		} else {
			callbacks.onBottomStateChanged(false);
		}

	}
}
