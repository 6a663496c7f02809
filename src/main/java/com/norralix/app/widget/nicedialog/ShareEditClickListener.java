/*
 * Opens ShareEditActivity with the dialog's title and subtitle as split in convertView, then
 * dismisses the dialog. Unlike the other share listeners, it has no debouncing.
 */
package com.norralix.app.widget.nicedialog;

import android.view.View;

import com.norralix.app.articles.ui.ShareEditActivity;

class ShareEditClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    ShareEditClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ShareEditActivity.launch(dialog.getActivity(),dialog.shareTitle,dialog.shareSubtitle);
        dialog.dismiss();
    }
}
