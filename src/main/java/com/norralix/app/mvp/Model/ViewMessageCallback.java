/*
 * Merges the server's view messages for one type with the cached copy and saves the result. It
 * then flags the entries that open a new day and passes the list to the listener. The list lives
 * in MessageModel.messageDetails, so it persists across replies: a reply whose data is null keeps
 * the list from construction or an earlier reply, and cached entries are appended onto it. page
 * holds the message type and serves as the cache key.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.util.TimeUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class ViewMessageCallback extends ApiCallback<ResponseViewMessage> {
    final MessageModel model;
    final int page;
    final BaseCallBackListener listener;

    ViewMessageCallback(MessageModel model, int page, BaseCallBackListener listener) {
        this.model = model;
        this.page = page;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<ResponseViewMessage> call, Response<ResponseViewMessage> response) {
        if (response.isSuccessful()) {
            if (response.body().getData()!=null) {
                model.messageDetails = response.body().getData();
            }
            List<ResponseViewMessage.MessageDetailBean> localMessages = model.getCachedViewMessages(page);
            if (localMessages != null) {
                model.messageDetails.addAll(localMessages);
                // Saved only when the list is longer than the cache, e.g. 2 server entries plus 3
                // cached gives 5 > 3; an unchanged cache is not rewritten.
                if (model.messageDetails.size()>localMessages.size()) {
                    response.body().setData(model.messageDetails);
                    model.saveViewMessages(page+"", response.body());
                }
            }else {
                response.body().setData(model.messageDetails);
                model.saveViewMessages(page+"", response.body());
            }
            // An empty list ends the reply without calling the listener.
            if (model.messageDetails.size()>0) {
                // show a date header whenever the day changes
                String lastDate =model.messageDetails.get(0).getDate();
                for (ResponseViewMessage.MessageDetailBean detailBean : model.messageDetails) {
                    if (!(TimeUtil.formatStr2(lastDate, TimeUtil.PATTERN3, TimeUtil.PATTERN6).equals
                            (TimeUtil.formatStr2(detailBean.getDate(), TimeUtil.PATTERN3, TimeUtil
                                    .PATTERN6)))) {
                        lastDate = detailBean.getDate();
                        detailBean.setShow(true);
                    }else {
                        detailBean.setShow(false);
                    }
                }
                model.messageDetails.get(0).setShow(true);
                listener.onSuccess(model.messageDetails);
            }
        }
    }
}
