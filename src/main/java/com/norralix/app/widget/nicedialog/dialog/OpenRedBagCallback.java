/*
 * Handles the reply to the request that OpenRedBag.onButtonClick subscribes with: onNext casts
 * each item to BaseResponse<String> and hands it to handleResponse. A result of "200" replaces the
 * open dialog with a ResultRedBag dialog on the same fragment manager. A result of "614" closes
 * the dialog and shows a short toast. A null response or any other result leaves the dialog open.
 */
package com.norralix.app.widget.nicedialog.dialog;

import com.norralix.app.callback.TaggedSubscriber;
import com.norralix.app.network.mode.response.BaseResponse;
import com.norralix.app.util.ToastUtil;

class OpenRedBagCallback extends TaggedSubscriber {
    final RedBagDialog.OpenRedBag owner;

    OpenRedBagCallback(RedBagDialog.OpenRedBag owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onNext(Object o) {
        handleResponse((BaseResponse<String>) o);
    }


    public void handleResponse(BaseResponse<String> data) {
        if (data != null) {
            if (data.getResult().equals("200")) {
                // With no fragment manager the ResultRedBag dialog could not be shown, so the open
                // dialog is left in place too.
                if (owner.getDialog().getFragmentManager() == null) {
                    return;
                }
                owner.getDialog().dismissAllowingStateLoss();
                RedBagDialog.create(RedBagDialog.ResultRedBag.class).show(owner.getDialog().getFragmentManager());
            } else if (data.getResult().equals("614")) {
                owner.getDialog().dismissAllowingStateLoss();
                ToastUtil.showShort("您已经拆过一次红包了");
            }
        }
    }
}
