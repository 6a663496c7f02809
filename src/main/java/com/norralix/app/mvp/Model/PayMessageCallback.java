/*
 * Handles the pay-message reply. It caches the whole server response under key "5" without merging
 * the earlier cache, flags each entry whose day differs from the previous header, and sends the
 * list to the listener. A reply with an empty list reports null to the listener, while a null data
 * field or a failed response reaches no listener method.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponsePayMessage;
import com.norralix.app.util.TimeUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class PayMessageCallback extends ApiCallback<ResponsePayMessage> {
    final MessageModel model;
    final BaseCallBackListener listener;

    PayMessageCallback(MessageModel model, BaseCallBackListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<ResponsePayMessage> call, Response<ResponsePayMessage> response) {
        if (response.isSuccessful()) {
            List<ResponsePayMessage.MessageBean> pays = response.body().getData();
            if (pays != null) {
                model.savePayMessages(response.body());
                if (pays.size() > 0) {
                    // show a date header whenever the day changes
                    String lastDate =pays.get(0).getMessage().getDate();
                    // Here the date sits in each entry's nested message object. For days A, B, B
                    // the flags end up true, true, false once the first is forced to true.
                    for (ResponsePayMessage.MessageBean messageBean : pays) {
                        ResponsePayMessage.MessageBeanPay beanPay=messageBean.getMessage();
                        if (!(TimeUtil.formatStr2(lastDate, TimeUtil.PATTERN3, TimeUtil.PATTERN6).equals
                                (TimeUtil.formatStr2(beanPay.getDate(), TimeUtil.PATTERN3, TimeUtil
                                        .PATTERN6)))) {
                            lastDate = beanPay.getDate();
                            messageBean.setShow(true);
                        }else {
                            messageBean.setShow(false);
                        }
                    }
                    pays.get(0).setShow(true);
                    listener.onSuccess(pays);
                }else {
                    listener.onSuccess(null);
                }
            }
        }
    }
}
