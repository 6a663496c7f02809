/*
 * Merges the server's index-style messages for one message type with the copy cached under that
 * type, and saves the merged list back. It then flags the entries that open a new day and passes
 * the list to the listener. The page field holds the type given to MessageModel.fetchIndexMessages
 * and is used both to read the cache and, as a string, for the save key. Nothing reaches the
 * listener when the merged list is empty.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseMessageIndex;
import com.norralix.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class MessageIndexCallback extends ApiCallback<ResponseMessageIndex> {
    final MessageModel model;
    final int page;
    final BaseCallBackListener listener;

    MessageIndexCallback(MessageModel model, int page, BaseCallBackListener listener) {
        this.model = model;
        this.page = page;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<ResponseMessageIndex> call, Response<ResponseMessageIndex> response) {
        if (response.isSuccessful()) {
            List<ResponseMessageIndex.IndexBean> indexBeanList = new ArrayList<>();
            if (response.body().getData()!=null) {
                indexBeanList = response.body().getData();
            }
            List<ResponseMessageIndex.IndexBean> indexBeans = model.getCachedIndexMessages(page);
            if (indexBeans != null) {
                indexBeanList.addAll(indexBeans);
                // Saving happens only when the server added entries: with 0 new and 4 cached the
                // sizes are equal and nothing is written.
                if (indexBeanList.size()>indexBeans.size()) {
                    response.body().setData(indexBeanList);
                    model.saveIndexMessages(page + "", response.body());
                }
            } else {
                response.body().setData(indexBeanList);
                model.saveIndexMessages(page + "", response.body());
            }

            if (indexBeanList.size()>0) {
                // show a date header whenever the day changes
                String lastDate =indexBeanList.get(0).getDate();
                for (ResponseMessageIndex.IndexBean detailBean : indexBeanList) {
                    // Days are compared after reformatting both dates from PATTERN3 to PATTERN6,
                    // while lastDate keeps the raw date. For days A, A, B the flags come out
                    // false, false, true, and the first entry is forced to true afterwards.
                    if (!(TimeUtil.formatStr2(lastDate, TimeUtil.PATTERN3, TimeUtil.PATTERN6).equals
                            (TimeUtil.formatStr2(detailBean.getDate(), TimeUtil.PATTERN3, TimeUtil
                                    .PATTERN6)))) {
                        lastDate = detailBean.getDate();
                        detailBean.setShow(true);
                    }else {
                        detailBean.setShow(false);
                    }
                }
                indexBeanList.get(0).setShow(true);
                listener.onSuccess(indexBeanList);
            }
        }
    }
}
