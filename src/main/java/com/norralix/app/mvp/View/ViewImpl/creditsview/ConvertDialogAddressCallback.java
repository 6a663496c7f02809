/*
 * Prefills the convert dialog's name, phone and address fields from the user's stored address when
 * the address request succeeds. Values are written straight into the dialog's edit-text fields. A
 * null body leaves the fields untouched.
 */
package com.norralix.app.mvp.View.ViewImpl.creditsview;

import retrofit2.Call;
import retrofit2.Response;

class ConvertDialogAddressCallback extends com.norralix.app.network.ApiCallback<com.norralix.app.network.mode.response.ResponseUserAddress> {

    final com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertDialog dialog;

    ConvertDialogAddressCallback(com.norralix.app.mvp.View.ViewImpl.creditsview.ConvertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Call<com.norralix.app.network.mode.response.ResponseUserAddress> call, Response<com.norralix.app.network.mode.response.ResponseUserAddress> response) {
        com.norralix.app.network.mode.response.ResponseUserAddress addressBean = response.body();
        if (addressBean != null) {
            // Any exception while reading the item, such as a null item, is dropped. Fields set
            // before it keep their new text and the rest keep their old text.
            try {
                dialog.mEtUserName.setText(addressBean.getItem().getName());
                dialog.mEtUserPhone.setText(addressBean.getItem().getCellPhone());
                dialog.mEtUserAddress.setText(addressBean.getItem().getAddress());
            } catch (Exception ignored) {

            }
        }
    }

}
