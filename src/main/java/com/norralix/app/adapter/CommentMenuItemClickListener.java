/*
 * Handles a choice in the comment menu for one comment. Reply opens the editor, and copy hands the
 * text to KeyboardManager.setCopy and shows a toast. The third entry either asks to confirm
 * deletion or opens the report dialog, depending on its current label.
 */
package com.norralix.app.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.R;
import com.norralix.app.network.mode.response.FeedBackComment;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.KeyboardManager;
import com.norralix.app.util.ToastUtil;

/**
 * 处理CommentAdapter中的MenuItem click item
 * {@link CommentAdapter#showCommentMenu(FeedBackComment, int)}
 */
class CommentMenuItemClickListener implements AdapterView.OnItemClickListener {
    final CommentAdapter adapter;
    final FeedBackComment comment;
    /**
     * This is the row index in the comment list, not the menu index; onItemClick's parameter of
     * the same name shadows it.
     */
    final int position;

    CommentMenuItemClickListener(CommentAdapter adapter, FeedBackComment comment,
                                 int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu is dismissed before any branch runs, so it closes even for an index that
        // matches no branch.
        adapter.menuDialog.dismiss();
        if (position == 0) {
            adapter.replyToComment(comment);
        } else if (position == 2 && adapter.menuItems.get(2).equals("删除")) {
            DialogUtils.showMetrailDialog1(adapter.activity, "提示", "是否确定删除？", new CommentDeleteConfirmListener(this));
        } else if (position == 2 && adapter.menuItems.get(2).equals("举报")) {
            adapter.showReportDialog(comment.getId());
        } else if (position == 1) {
            KeyboardManager.setCopy(comment.getContent());
            ToastUtil.showShort(adapter.activity.getString(R.string.copy_end));
        }
    }
}
