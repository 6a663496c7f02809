/*
 * Presenter for the credits shop screen. It asks CreditsModel for the balance or the shop list,
 * and the matching callback class updates the view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import android.os.Bundle;

import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Model.CreditsModel;

/**
 * 金币商城兑换
 */
public class CreditsShopPresenterImpl extends TaskDetailContract.CreditsShopPresenter {


    /**
     * Stays null until onViewAttached runs. loadShopItems, exchangeItem and releaseResources all
     * dereference it, so they need that call first.
     */
    private CreditsModel creditsModel;

    public CreditsShopPresenterImpl(TaskDetailContract.CreditsShopView  view) {
        attachView(view);
    }

    @Override
    public void onViewAttached() {
        creditsModel = new CreditsModel();
    }

    @Override
    public void releaseResources() {
        creditsModel.release();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    public void loadShopItems() {
        // loadShopItems requests the balance, not the items. The result comes back through
        // CreditsShopBalanceCallback.
        creditsModel.getBalance(new CreditsShopBalanceCallback(this));
    }

    @Override
    public void exchangeItem() {
        // exchangeItem requests the shop list. The result comes back through
        // CreditsShopListCallback.
        creditsModel.getShopList(new CreditsShopListCallback(this));
    }
}
