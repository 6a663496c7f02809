/*
 * Handles the reply to saving the reordered list. A 2xx reply sets result 201, stores the current
 * item order locally, closes the loading dialog and finishes the activity. A non-2xx reply or a
 * network failure closes the dialog, shows a failure toast and leaves the activity open so the
 * user can try again.
 */
package com.norralix.app.optional;

import android.widget.Toast;

import com.norralix.app.board.StockBoardUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SaveCallback implements Callback<ResponseBody> {

    final redactActivity activity;

    SaveCallback(redactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            activity.setResult(201);
            //保存当前保存顺序数据
            StockBoardUtil.setOptionalValues(activity.adapter.items);
            activity.loadingDialog.dismiss();
            activity.finish();
        } else {
            activity.loadingDialog.dismiss();
            Toast.makeText(activity, "保存失败!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "保存失败!", Toast.LENGTH_SHORT).show();
    }
}
