/*
 * Handles a tap on an emoticon grid cell. The delete cell sends a backspace to the input, and any
 * other cell with a code inserts an image span at the cursor. The emotion comes from the adapter
 * of the page the pager currently shows, while the span's underlying text comes from this
 * listener's own page index.
 */
package com.norralix.app.chat.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.R;
import com.norralix.app.articles.ArticleSpanFactory;
import com.norralix.app.emotions.Emotion;
import com.norralix.app.emotions.FaceAdapter;
import com.norralix.app.util.TextUtil;

class EmoticonItemClickListener implements AdapterView.OnItemClickListener {
    final ChatInput chatInput;
    final int pageIndex;

    EmoticonItemClickListener(ChatInput chatInput, int pageIndex) {

        this.chatInput = chatInput;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FaceAdapter faceAdapter = chatInput.emoticonAdapters.get(chatInput.currentEmoticonPage);
        Emotion emotion = (Emotion) faceAdapter.getItem(position);
        if (emotion.getResId() == R.drawable.face_del_icon) {
            ArticleSpanFactory.sendBackspace(chatInput.inputEdit);
            return;
        }
        // The span's underlying text is pageIndex * 20 + position, so page 1, cell 3 gives "23".
        SpannableString spannableString = new SpannableString(String.valueOf(pageIndex * 20 + position));
        // Cells with an empty code insert nothing.
        if (!TextUtils.isEmpty(emotion.getCode())) {
            Bitmap bitmap = BitmapFactory.decodeResource(chatInput.context.getResources(), emotion.getResId());
            // Scaled to a 22sp square so it sits in line with the text.
            bitmap = Bitmap.createScaledBitmap(bitmap, TextUtil.sp2px(22f), TextUtil.sp2px(22f), true);
            ImageSpan imageSpan = new ImageSpan(chatInput.context, bitmap);
            spannableString.setSpan(imageSpan, 0, String.valueOf(pageIndex * 20 + position).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int cursor = chatInput.inputEdit.getSelectionStart();
            Editable editable = chatInput.inputEdit.getEditableText();
            // An unset (negative) cursor, or one at the end, appends the span; otherwise it goes
            // in at the cursor.
            if (cursor < 0 || cursor >= editable.length()) {
                chatInput.inputEdit.append(spannableString);
            } else {
                editable.insert(cursor, spannableString);
            }
        }
    }
}
