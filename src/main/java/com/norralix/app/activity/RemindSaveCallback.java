/*
 * Handles the response to saving a stock alert. On success it records the returned id and posts
 * EventBus events chosen by RemindActivity's static mode, presetKeyword, presetRemark and
 * presetPrice values. It then finishes the activity and toasts success. On failure it maps result
 * codes to a login jump or a specific toast.
 */
package com.norralix.app.activity;

import android.text.TextUtils;

import com.norralix.app.event.BoardAction;
import com.norralix.app.event.EventCode;
import com.norralix.app.event.EventSettings;
import com.norralix.app.event.EventState;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseRemind2;
import com.norralix.app.network.mode.response.ResponseRemindInfo;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 保存盯盘设置的 Callback
 */
class RemindSaveCallback implements Callback<ResponseRemind2> {
    private final RemindActivity activity;

    RemindSaveCallback(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseRemind2> call, Response<ResponseRemind2> response) {
        // Success is decided by ApiClient.isSuccess from the parsed body, not from the HTTP code
        // alone.
        if (ApiClient.isSuccess(response.body())) {
            ResponseRemindInfo responseRemindInfo = response.body().getData();
            if (responseRemindInfo != null) {
                // stockFavId is updated before the events are built, so the settings events below
                // carry the new id. With null data it keeps the id set earlier, for example by
                // RemindInfoCallback3.
                activity.stockFavId = responseRemindInfo.getId();
            }
            // When mode is 0 and a presetKeyword is set, the EventState carries the keyword, the
            // id (-1 if no data) and the stock code, and is hidden when favorType is 0. Without a
            // keyword, a selected EventState is posted instead.
            if (RemindActivity.mode == 0) {
                if (!TextUtils.isEmpty(RemindActivity.presetKeyword)) {
                    EventState stockEvent = new EventState();
                    stockEvent.setContent(RemindActivity.presetKeyword);
                    stockEvent.setPosition(responseRemindInfo != null ? responseRemindInfo.getId() : -1);
                    stockEvent.setTitle(activity.stockCode);
                    if (responseRemindInfo != null && responseRemindInfo.getFavorType() == 0) {
                        stockEvent.setVisible(false);
                    }
                    EventBus.getDefault().post(stockEvent);
                } else {
                    EventState stockEvent = new EventState();
                    stockEvent.setSelected(true);
                    EventBus.getDefault().post(stockEvent);
                }
            }
            if (!TextUtils.isEmpty(RemindActivity.presetRemark)) {
                // Remark values other than these two post nothing extra.
                if (RemindActivity.presetRemark.equals("big_data_result")) {
                    EventBus.getDefault().post(BoardAction.BIGDATARESULT);

                } else if (RemindActivity.presetRemark.equals("hot_board_detail")) {
                    EventBus.getDefault().post(BoardAction.HOTBOARDDETAIL);
                }
            }
            // ADD and EventCode(0) are posted on every successful save, whatever the mode or
            // presets.
            EventBus.getDefault().post(BoardAction.ADD);
            EventBus.getDefault().post(new EventCode(0));
            Logger.e("盯盘精灵", "sourceType==" + RemindActivity.presetPrice);
            // presetPrice picks the settings event: 1 posts a refreshing event with code and id, 2
            // posts a loading event with the id only, and any other value posts none.
            switch (RemindActivity.presetPrice) {
                case 1:
                {
                    EventSettings monitorSettingsEvent = new EventSettings();
                    monitorSettingsEvent.setRefreshing(true);
                    monitorSettingsEvent.setTitle(activity.stockCode);
                    monitorSettingsEvent.setPosition(activity.stockFavId);
                    // Case 1 disables the event only when all seven alert boxes are unchecked; for
                    // example, with only yidongBox checked it stays enabled.
                    if (!activity.wdBox.isChecked() && !activity.upBox.isChecked() && !activity.downBox.isChecked()
                            && !activity.upPercentBox.isChecked() && !activity.downPercentBox.isChecked()
                            && !activity.yidongBox.isChecked() && !activity.zhangdieBox.isChecked()) {
                        monitorSettingsEvent.setEnabled(false);
                    }
                    EventBus.getDefault().post(monitorSettingsEvent);
                }
                break;
                case 2:
                {
                    EventSettings monitorSettingsEvent = new EventSettings();
                    monitorSettingsEvent.setLoading(true);
                    monitorSettingsEvent.setPosition(activity.stockFavId);
                    // Case 2 checks just five boxes and ignores yidongBox and zhangdieBox. With
                    // only those two checked, the event is still disabled.
                    if (!activity.wdBox.isChecked() && !activity.upBox.isChecked() && !activity.downBox.isChecked()
                            && !activity.upPercentBox.isChecked() && !activity.downPercentBox.isChecked()) {
                        monitorSettingsEvent.setEnabled(false);
                    }
                    EventBus.getDefault().post(monitorSettingsEvent);
                }
                break;
            }
            activity.finish();
            ToastUtil.showShort("保存成功！");
        } else {
            // Result codes are tested in order 603, 610, 611. Any other code falls back to the
            // body's error text. A null body, or one with no error, gets the generic failure
            // toast.
            if (response.body() != null && response.body().getResult() != null && response.body().getResult().equals("603")) {
                ControlUtil.GoToLogin(activity, false);
            } else if (response.body() != null && response.body().getResult() != null && response.body().getResult().equals("610")) {
                ToastUtil.showShort("您没有盯盘权限，请购买！");
            } else if (response.body() != null && response.body().getResult() != null && response.body().getResult().equals("611")) {
                ToastUtil.showShort("盯盘数量超过限制！");
            } else if (response.body() != null && response.body().getError() != null) {
                ToastUtil.showShort("" + response.body().getError());
            } else {
                ToastUtil.showShort("盯盘失败！");
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseRemind2> call, Throwable t) {
        // A transport failure only shows a toast, and the activity stays open.
        ToastUtil.showShort("盯盘失败");
    }
}
