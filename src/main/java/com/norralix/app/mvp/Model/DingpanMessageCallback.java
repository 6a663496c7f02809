/*
 * Merges a freshly fetched list of type-1 messages with the copy MessageModel has cached, and
 * saves the merged list when the server added entries or nothing was cached. It then marks which
 * entries start a new day and hands the list to the listener. Server entries come first and cached
 * ones are appended after them. The listener is called only when the merged list has at least one
 * entry, so an empty result ends without any callback.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;
import com.norralix.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class DingpanMessageCallback extends ApiCallback<RepsonseDingpanMessage> {
    final MessageModel model;
    final BaseCallBackListener listener;

    DingpanMessageCallback(MessageModel model, BaseCallBackListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<RepsonseDingpanMessage> call, Response<RepsonseDingpanMessage> response) {
        if (response.isSuccessful()) {
            List<RepsonseDingpanMessage.DataBeanX> dataBeanXes = new ArrayList<>();
            // A null data field is treated as an empty list so the merge and size checks below
            // still work.
            if (response.body().getData()!=null) {
                dataBeanXes = response.body().getData();
            }
            List<RepsonseDingpanMessage.DataBeanX> cachedMessages = model.getCachedDingpanMessages(1);
            if (cachedMessages != null) {
                dataBeanXes.addAll(cachedMessages);
                // The merged list is longer than the cache only if the server sent at least one
                // entry. For example, 2 new plus 3 cached gives 5 > 3 and is saved, while 0 new
                // gives 3 and the cache is left as it is.
                if (dataBeanXes.size()>cachedMessages.size()) {
                    response.body().setData(dataBeanXes);
                    model.saveDingpanMessages(response.body());
                }
            } else {
                response.body().setData(dataBeanXes);
                model.saveDingpanMessages(response.body());
            }

            if (dataBeanXes.size()>0) {
                // show a date header whenever the day changes
                String lastDate =TimeUtil.formatStr2(dataBeanXes.get(0).getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6);
                for (RepsonseDingpanMessage.DataBeanX dataBeanX : dataBeanXes) {
                    if (!lastDate.equals(TimeUtil.formatStr2(dataBeanX.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6))) {
                        lastDate = TimeUtil.formatStr2(dataBeanX.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6);
                        dataBeanX.setShow(true);
                    }else {
                        dataBeanX.setShow(false);
                    }
                }
                dataBeanXes.get(0).setShow(true);
                listener.onSuccess(dataBeanXes);
            }
        }
    }
}
