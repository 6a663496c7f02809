/*
 * Presenter for the credits screen. Each load method starts one CreditsModel request, and its own
 * callback class pushes the result to the view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import android.os.Bundle;

import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Model.CreditsModel;

/**
 * 金币
 */
public class CreditsPresenterImpl extends TaskDetailContract.CreditsPresenter {

    /**
     * Created when the field is initialised, so the model exists before any load method or
     * releaseResources is called.
     */
    private CreditsModel creditsModel = new CreditsModel();

    public CreditsPresenterImpl(TaskDetailContract.CreditsView view) {
        attachView(view);
    }

    @Override
    public void onViewAttached() {
    }

    @Override
    public void releaseResources() {
      creditsModel.release();
    }

    @Override
    public void loadData() {
        // The balance comes back through CreditsBalanceCallback.
        creditsModel.getBalance(new CreditsBalanceCallback(this));
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    public void loadCredits() {
        // The wocoin list comes back through CreditsWocoinCallback.
        creditsModel.getWocoinList(new CreditsWocoinCallback(this));
    }

    @Override
    public void refreshCredits() {
        // refreshCredits reloads the shop list, not the balance. The result comes back through
        // CreditsShopCallback.
        creditsModel.getShopList(new CreditsShopCallback(this));
    }
}
