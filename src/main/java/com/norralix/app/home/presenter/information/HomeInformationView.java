/*
 * Receives the callbacks' results: a list of items on success, or an error call on any failure.
 */
package com.norralix.app.home.presenter.information;

import com.norralix.app.chat.tencentim.viewfeatures.MvpView;
import com.norralix.app.network.mode.response.HomeInformation;

import java.util.ArrayList;

public interface HomeInformationView extends MvpView {
    void showInformation(ArrayList<HomeInformation> list);

    void showError();
}
