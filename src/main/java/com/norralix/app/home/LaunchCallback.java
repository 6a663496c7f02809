/*
 * Handles the launch-config response. On a success code with a nonzero status, it shows the
 * activity dialog with the returned picture, but only when the activity URL differs from the one
 * saved in preferences, so each URL is shown once.
 */
package com.norralix.app.home;

import com.norralix.app.callback.TaggedSubscriber;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseLaunch;
import com.norralix.app.util.SPUtil;
import com.norralix.app.widget.nicedialog.ExchangeCoinDialog;

class LaunchCallback extends TaggedSubscriber {
    final HomeFragment2 fragment;

    LaunchCallback(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public void onNext(Object response) {
        // The cast requires the subscription to emit ResponseLaunch; any other type throws
        // ClassCastException.
        handleLaunch((ResponseLaunch) response);
    }

    public void handleLaunch(ResponseLaunch data) {

        if (data != null && ApiClient.isSuccessCode(Integer.valueOf(data.getResult()))) {
            ResponseLaunch.DataBean dataBean = data.getData();
            if (dataBean != null && dataBean.getStatus() != 0) {

                String showLaunchUrl = SPUtil.getString("KEY_ACTION_URL");

                // Show the activity dialog only once per activity URL
                if (showLaunchUrl == null || !showLaunchUrl.equals(dataBean.getActivityUrl())) {
                    // The URL is saved before the dialog is shown, so it counts as shown even if
                    // showing fails.
                    SPUtil.putString("KEY_ACTION_URL", dataBean.getActivityUrl());
                    ExchangeCoinDialog.createWithDetails(ExchangeCoinDialog.TYPE_URL, dataBean.getActivityUrl(), null, dataBean.getPicture())
                            .show(fragment.getChildFragmentManager());

                }
            }
        }
    }
}
