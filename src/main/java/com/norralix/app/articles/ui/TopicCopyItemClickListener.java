/*
 * Performs the copy picked in the copy dialog, then closes the dialog and toasts. The source
 * depends on the activity's topicType and on the label in copyItems[0]. Type 0 copies the topic
 * text. Type 1 copies either the topic text or the reposted article's text. Any other type copies
 * nothing but still shows the toast.
 */
package com.norralix.app.articles.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.R;
import com.norralix.app.articles.ArticleSpanFactory;
import com.norralix.app.util.KeyboardManager;
import com.norralix.app.util.ToastUtil;

class TopicCopyItemClickListener implements AdapterView.OnItemClickListener {

    final TopicDetailsActivity activity;

    TopicCopyItemClickListener(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.topicType == 0) {
            activity.copyItems[0] = "复制文章";
            // A null topic copies an empty string instead of failing.
            KeyboardManager.setCopy(activity.topic == null ? "" : activity.topic.getText());
        } else if (activity.topicType == 1) {
            // This label was set by whichever long-press listener opened the dialog, and it
            // chooses between the topic itself and its repost.
            if (activity.copyItems[0].equals("复制文章")) {
                KeyboardManager.setCopy(activity.topic == null ? "" : activity.topic.getText());
            } else {
                // Prefer the cached original text of the reposted article, else the displayed text
                if (ArticleSpanFactory.originalTexts.get(activity.topic.getReTweetDTO() != null ? activity.topic.getReTweetDTO().getId() : -1) != null) {
                    KeyboardManager.setCopy(ArticleSpanFactory.originalTexts.get(activity.topic.getReTweetDTO().getId()));
                } else {
                    // This falls back to the text the content view currently displays when no
                    // original text is cached under the repost's id.
                    KeyboardManager.setCopy(activity.contentView.getText().toString());
                }
            }
        }
        activity.copyDialog.dismiss();
        ToastUtil.showShort(activity.getString(R.string.copy_end));
    }
}
