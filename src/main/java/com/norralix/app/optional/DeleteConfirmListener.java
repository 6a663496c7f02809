/*
 * Runs when the user confirms the delete dialog. It shows the activity's loading dialog, sends the
 * prepared request of checked stock ids through the activity's API service, and passes itself to
 * DeleteCallback to handle the reply.
 */
package com.norralix.app.optional;

import android.content.DialogInterface;

import com.norralix.app.network.mode.request.RequestFavorStockId;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final redactActivity activity;
    final RequestFavorStockId request;

    DeleteConfirmListener(redactActivity activity, RequestFavorStockId request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadingDialog.show();
        activity.apiService.setFavorStock(request).enqueue(new DeleteCallback(this));
        activity.adapter.notifyDataSetChanged();
    }
}
