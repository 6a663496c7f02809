/*
 * Acts on the overflow menu item chosen for one comment: reply, copy, and then delete or report
 * depending on the label MoreClickListener2 put in the third slot. Every choice, including
 * positions with no branch, ends by dismissing the menu.
 */
package com.norralix.app.articles.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.articles.ui.TopicDetailsActivity;
import com.norralix.app.network.mode.response.Comment;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.KeyboardManager;
import com.norralix.app.util.ToastUtil;

class MoreOptionClickListener implements AdapterView.OnItemClickListener {
    final Comment comment;
    final MoreClickListener2 outer;

    MoreOptionClickListener(MoreClickListener2 outer, Comment comment) {
        this.outer = outer;
        this.comment = comment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // Reply requires the owner's activity to be a TopicDetailsActivity, because it is cast
            // before the editor opens prefilled with the reply prefix and the author's nickname.
            StorageManager.getInstance().trackClick("gyh_hf");
            ((TopicDetailsActivity) this.outer.owner.activity).openCommentEditor("回复" + this.comment.getUser().getNickName());
        } else if (position == 1) {
            KeyboardManager.setCopy(this.comment.getContent());
            ToastUtil.showShort("已复制到剪贴板");
        } else if ((position == 2) && (this.outer.owner.menuItems[2].equals("删除评论"))) {
            StorageManager.getInstance().trackClick("gyh_sc");
            this.outer.owner.confirmDelete(this.comment.getCommentId());
        } else if ((position == 2) && (this.outer.owner.menuItems[2].equals("举报"))) {
            this.outer.owner.showReportDialog(this.comment.getCommentId());
        }
        this.outer.owner.menuAdapter.dismiss();
    }
}
