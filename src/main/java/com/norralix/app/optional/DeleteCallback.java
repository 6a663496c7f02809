/*
 * Handles the server reply to a delete request started from DeleteConfirmListener, and reaches the
 * edit screen through that listener's activity. Both outcomes dismiss the loading dialog first. A
 * failed call or an unsuccessful status only shows a toast, and success removes the ticked rows.
 */
package com.norralix.app.optional;

import android.widget.Toast;

import com.norralix.app.board.StockBoardUtil;
import com.norralix.app.storage.StorageManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteCallback implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        request.activity.loadingDialog.dismiss();
        if (!response.isSuccessful()) {
            Toast.makeText(request.activity, "删除失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        request.activity.selectedCount = 0;
        // Stepping i back after each removal re-checks the index that the next item slid into. For
        // [A✓, B✓, C], A and B are both removed at index 0, which leaves [C].
        for (int i = 0; i < request.activity.adapter.items.size(); i++) {
            if (request.activity.adapter.items.get(i).getChecked()) {
                request.activity.adapter.removeItem(i);
                i--;
            }
        }
        request.activity.resetDeleteButton();
        request.activity.cbSelectAll.setChecked(false);
        // An emptied list publishes the empty list through StockBoardUtil and closes the screen
        // with result 201. Otherwise the screen stays open with isModified set.
        if (request.activity.adapter.items.size() <= 0) {
            request.activity.setResult(201);
            StockBoardUtil.setOptionalValues(request.activity.adapter.items);
            request.activity.finish();
        } else {
            request.activity.isModified = true;
            StorageManager.getInstance().trackClick("wdzx_scqr");
            Toast.makeText(request.activity, "删除成功!", Toast.LENGTH_SHORT).show();
        }
    }

    final DeleteConfirmListener request;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        request.activity.loadingDialog.dismiss();
        Toast.makeText(request.activity, "删除失败!", Toast.LENGTH_SHORT).show();
    }

    DeleteCallback(DeleteConfirmListener deleteConfirmListener) {
        request = deleteConfirmListener;
    }
}
