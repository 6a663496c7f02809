/*
 * Converts between chat text and IM text elements. The Editable constructor swaps each emoji image
 * span for its text code before sending. getText joins the text elements back together for the
 * summary and the bubble, where EmojiManager turns the codes into images again. parseDraft does
 * the same joining for a saved draft's element list.
 */
package com.norralix.app.chat.tencentim.model;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.chat.adapter.ChatMessageAdapter;
import com.norralix.app.emotions.EmojiManager;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.List;

/**
 * 文本消息，表情以 [名称] 的文字形式发送；输入框里的表情是盖着其序号的 ImageSpan
 */
public class TextMessage extends ChatMessage {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    public TextMessage(Editable text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        SpannableStringBuilder codes = new SpannableStringBuilder(text);
        for (ImageSpan span : codes.getSpans(0, codes.length(), ImageSpan.class)) {
            int start = codes.getSpanStart(span);
            int end = codes.getSpanEnd(span);
            // Each ImageSpan must cover only the decimal index of an emoji in EmojiManager's list;
            // other text makes parseInt throw, and an index out of range makes get throw.
            int index = Integer.parseInt(codes.subSequence(start, end).toString());
            codes.replace(start, end, EmojiManager.getInstance().getEmojis().get(index).getCode());
        }
        // Text outside the spans is kept as typed, so "hi" followed by a span over "3" is sent as
        // "hi" plus the code of emoji 3.
        elem.setText(codes.toString());
        message.addElement(elem);
    }

    /**
     * 草稿转成输入框的文字
     */
    public static CharSequence parseDraft(List<TIMElem> elems, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null list gives an empty builder rather than null.
        if (elems == null) {
            return builder;
        }
        for (TIMElem elem : elems) {
            if (elem.getType() == TIMElemType.Text) {
                builder.append(((TIMTextElem) elem).getText());
            }
        }
        return builder;
    }

    String getText() {
        StringBuilder text = new StringBuilder();
        // Non-text elements are skipped, and the texts are joined in element order.
        for (int i = 0; i < message.getElementCount(); ++i) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                text.append(((TIMTextElem) elem).getText());
            }
        }
        return text.toString();
    }

    @Override
    public String getSummary() {
        return getText();
    }

    @Override
    public void showMessage(ChatMessageAdapter.MessageHolder holder, Context context) {
        RelativeLayout bubble = getBubbleView(holder);
        TextView textView = new TextView(context);
        textView.setText(EmojiManager.getInstance().toSpannable(textView, getText()));
        bubble.addView(textView);
    }
}
