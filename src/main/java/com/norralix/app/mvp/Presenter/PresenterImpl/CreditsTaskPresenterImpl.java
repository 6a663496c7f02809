/*
 * Presenter for the credits task screen. It loads the task list or the balance through
 * CreditsModel, and each result reaches the view through its own callback.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import android.os.Bundle;

import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Model.CreditsModel;

public class CreditsTaskPresenterImpl extends TaskDetailContract.CreditsTaskPresenter {

    /**
     * Assigned in onViewAttached. loadData, loadCreditsTask and releaseResources dereference it,
     * so that call must come first.
     */
    private CreditsModel creditsModel;

    public CreditsTaskPresenterImpl(TaskDetailContract.CreditsTaskView view) {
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
        // Task data returns through CreditsTaskCallback, which ignores data with no items.
        creditsModel.getTaskList(new CreditsTaskCallback(this));
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    public void loadCreditsTask() {
        // The balance returns through CreditsTaskBalanceCallback.
        creditsModel.getBalance(new CreditsTaskBalanceCallback(this));
    }
}
