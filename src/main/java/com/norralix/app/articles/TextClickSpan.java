/*
 * A click span holding a fixed string, unlike MatcherClickSpan, which reads the string from the
 * text. It stays correct after the covered text is replaced.
 */
package com.norralix.app.articles;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;

final class TextClickSpan extends ClickableSpan {
    final SpanClickListener listener;
    final String text;

    TextClickSpan(SpanClickListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        listener.onSpanClick(text);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the superclass's link coloring but removes the underline.
        ds.setUnderlineText(false);// 去除下划线，
    }

    @Override
    public CharacterStyle getUnderlying() {
        return super.getUnderlying();
    }
}
