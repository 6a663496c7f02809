/*
 * Callback for a clicked text span, receiving that span's data in whatever type the caller
 * chooses.
 */
package com.norralix.app.articles;

public interface SpanClickListener<T> {

	void onSpanClick(T data);

}
