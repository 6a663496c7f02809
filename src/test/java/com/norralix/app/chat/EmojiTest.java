/*
 * Checks that EmojiManager.toSpannable turns only known bracketed codes into EmojiSpans. In
 * "好[微笑]再见[不存在]" exactly one span is made, covering "[微笑]" from offset 1 to 5 (its four characters
 * after "好"), and the unknown code stays plain text. It also checks that the first emoji page
 * holds 21 entries.
 */
package com.norralix.app.chat;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.norralix.app.emotions.EmojiManager;
import com.norralix.app.emotions.EmojiSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Emoji codes typed or received show as pictures; unknown codes stay text. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTest {

    @Test
    public void knownCodesBecomePicturesAndOthersStayText() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        SpannableStringBuilder text = EmojiManager.getInstance().toSpannable(view, "好[微笑]再见[不存在]");
        EmojiSpan[] spans = text.getSpans(0, text.length(), EmojiSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(5, text.getSpanEnd(spans[0]));
        assertEquals(21, EmojiManager.getInstance().pages.get(0).size());
    }
}
