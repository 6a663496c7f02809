/*
 * Receives an action-history response, ends the pull-to-refresh, and then pushes the response's
 * list into the activity's adapter.
 */
package com.norralix.app.home.actioncentre;

import com.norralix.app.callback.TaggedSubscriber;
import com.norralix.app.network.mode.response.ResponseAction;
import com.norralix.app.network.mode.response.ResponseAction.DataBean.ListDTOBean;

import java.util.List;

class ActionCentreLoadCallback extends TaggedSubscriber {
    final ActionCentreActivity activity;

    ActionCentreLoadCallback(ActionCentreActivity activity, String tag, boolean async) {
        super(tag, async);
        this.activity = activity;
    }

    @Override
    public void onNext(Object responseAction) {
        handleResponse((ResponseAction) responseAction);
    }

    public void handleResponse(ResponseAction responseAction) {
        // The frame is null once the activity is unbound, which can happen before a late response
        // arrives.
        if (activity.mPtrFrame != null) {
            activity.mPtrFrame.refreshComplete();
        }
        if (responseAction != null) {
            List<ListDTOBean> listDTOBeans = responseAction.getData().getListDTO();
            if (listDTOBeans != null && !listDTOBeans.isEmpty()) {
                // setNewData replaces the adapter's list instead of appending to it.
                activity.adapter.setNewData(listDTOBeans);
                //加载结束
                if (listDTOBeans.size() < 10) {
                    activity.adapter.loadMoreEnd();
                } else {
                    activity.adapter.loadMoreComplete();
                }
            }
        }
    }
}
