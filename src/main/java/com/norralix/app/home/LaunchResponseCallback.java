/*
 * Turns a launch response into a promotional dialog that appears once per activity URL, because
 * the URL is stored through SPUtil under KEY_ACTION_URL before the dialog is shown.
 */
package com.norralix.app.home;

import com.norralix.app.callback.TaggedSubscriber;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseLaunch;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.nicedialog.ExchangeCoinDialog;

class LaunchResponseCallback extends TaggedSubscriber {
    final HomeFragment fragment;

    LaunchResponseCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object response) {
        // The response must be a ResponseLaunch; any other object fails the cast.
        showLaunchDialog((ResponseLaunch) response);
    }

    public void showLaunchDialog(ResponseLaunch launch) {
        if (launch == null || !ApiClient.isSuccessCode(Integer.valueOf(launch.getResult()))) {
            return;
        }
        ResponseLaunch.DataBean data = launch.getData();
        // A missing data block or a status of 0 ends here without a dialog.
        if (data == null || data.getStatus() == 0) {
            return;
        }
        String savedUrl = SPUtil.getString("KEY_ACTION_URL");
        // A match means this URL was already shown; a different URL replaces the saved one and
        // shows the dialog again.
        if (savedUrl != null && savedUrl.equals(data.getActivityUrl())) {
            return;
        }
        SPUtil.putString("KEY_ACTION_URL", data.getActivityUrl());
        ExchangeCoinDialog.createWithDetails(ExchangeCoinDialog.TYPE_URL, data.getActivityUrl(), null, data.getPicture())
                .show(fragment.getChildFragmentManager());
    }
}
