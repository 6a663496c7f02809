/*
 * Handles a choice in the comment editor's picture dialog. The dialog closes, then row 0 starts
 * the camera and any other row opens the photo picker with the pictures already chosen, each only
 * while the editor holds at most nine picture paths.
 */
package com.norralix.app.articles.ui;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.R;
import com.norralix.app.imageloader.PhotosSelectActivity;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.ToastUtil;

class CommentPhotoPickListener implements AdapterView.OnItemClickListener {

    private final CommentEditActivity commentEdit;

    CommentPhotoPickListener(CommentEditActivity commentEditActivity) {
        this.commentEdit = commentEditActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        commentEdit.imgDialog.dismiss();
        if (position == 0) {
            // Example: with 9 paths the camera opens; with 10 a limit toast is shown instead.
            if (commentEdit.picturePaths.size() <= 9) {
                commentEdit.cameraPath = ImageUtil.takePic(commentEdit, 4);
            } else {
                ToastUtil.showShort(commentEdit.getString(R.string.comment_edit_picture_alert));
            }
        } else {
            if (commentEdit.picturePaths.size() <= 9) {
                PhotosSelectActivity.startPickerForResult(commentEdit, commentEdit.picturePaths, 3);
            } else {
                ToastUtil.showShort(commentEdit.getString(R.string.comment_edit_picture_alert));
            }
        }
    }
}
