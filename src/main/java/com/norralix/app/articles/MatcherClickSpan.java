/*
 * A click span that, when tapped, passes the text covered by a regex match to a listener.
 */
package com.norralix.app.articles;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.regex.Matcher;

final class MatcherClickSpan extends ClickableSpan {
    final SpanClickListener listener;
    final SpannableStringBuilder builder;
    final Matcher matcher;
    final int end;

    MatcherClickSpan(SpanClickListener listener, SpannableStringBuilder builder, Matcher matcher, int end) {
        this.listener = listener;
        this.builder = builder;
        this.matcher = matcher;
        this.end = end;
    }

    @Override
    public void onClick(View widget) {
        // Reads the start from the stored Matcher at click time and slices the builder's current
        // text. Correct offsets depend on the matcher staying on its match and the builder's text
        // before end staying unchanged.
        listener.onSpanClick(builder.subSequence(matcher.start(), this.end));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the link color and other state set by the superclass, but removes the underline.
        ds.setUnderlineText(false);// 去除下划线，
    }
}
