/*
 * Starts the home information requests against one fixed news host and hands each reply to a
 * callback, which reads the package-visible view field to deliver either the result list or an
 * error.
 */
package com.norralix.app.home.presenter.information;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.service.UserApiService;

public class HomeInformationPresenter {
    HomeInformationView view;

    public UserApiService apiService;

    public HomeInformationPresenter(HomeInformationView view) {
        this.view = view;
        apiService = ApiClient.getUserServiceAt("http://news.norralix.com/");
    }

    public void loadInformationList(String isfollow, int page, String name) {
        apiService.getHomeNews(isfollow, page, name)
                .enqueue(new InformationListCallback(this));
    }

    public void loadInformationPage(String size, int page) {
        apiService.getFocusNews(size, page)
                .enqueue(new InformationRefreshCallback(this));
    }
}
