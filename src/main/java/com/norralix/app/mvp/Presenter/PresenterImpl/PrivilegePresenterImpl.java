/*
 * Presenter for the privilege list. It reads the list from the JSON cached under user_privilege,
 * or loads it from the server through PurchaseModel. PrivilegeCallback then writes that cache and
 * shows the result, so a later call can skip the network.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Model.PurchaseModel;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.util.SPUtil;

import java.util.List;

public class PrivilegePresenterImpl extends TaskDetailContract.PrivilegePresenter {


    /**
     * Assigned in onViewAttached. loadPrivileges takes the network path and releaseResources
     * releases it, so both need that call first.
     */
    private PurchaseModel privilegeModel;

    public PrivilegePresenterImpl(TaskDetailContract.PrivilegeView view) {
       attachView(view);
    }


    @Override
    public void onViewAttached() {
        privilegeModel = new PurchaseModel();
    }

    @Override
    public void releaseResources() {
        privilegeModel.release();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void restoreState(Bundle savedState) {

    }


    /**
     * The cache is used only when refresh is true and the stored string is non-empty. For example,
     * refresh false always loads from the server, and refresh true with nothing stored also loads
     * from the server.
     */
    @Override
    public void loadPrivileges(boolean refresh) {
        // Use the cached privileges when allowed, otherwise load them from the server
        if(!TextUtils.isEmpty(SPUtil.getString("user_privilege")) && refresh){
            Gson gson = new Gson();
            // PrivilegeTypeToken supplies the full generic List type, so Gson builds Purchase
            // objects rather than plain maps.
            List<ResponsePurchase.Purchase>  data = gson.fromJson(SPUtil.getString("user_privilege"),
                    new PrivilegeTypeToken(this).getType());
            ((TaskDetailContract.PrivilegeView) view).showPrivileges(data);
        }else {
            privilegeModel.loadPurchases(new PrivilegeCallback(this));
        }
    }
}
