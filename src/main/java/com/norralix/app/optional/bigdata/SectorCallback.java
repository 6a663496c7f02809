/*
 * Receives the result of the sector request started by BigDataSectorFragment.loadSectors and
 * dismisses its loading dialog in every outcome. On a success code it swaps in the returned list
 * and refreshes the adapter and side bar; a network failure only shows a toast.
 */
package com.norralix.app.optional.bigdata;

import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseBigDataSector;
import com.norralix.app.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SectorCallback implements Callback<ResponseBigDataSector>{

    final BigDataSectorFragment fragment;

    SectorCallback(BigDataSectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBigDataSector> call, Response<ResponseBigDataSector> response) {

        fragment.loadingDialog.dismiss();

        if (ApiClient.isSuccessCode(response.code())) {
            ResponseBigDataSector responseBigDataSector = response.body();

            // The fragment's list is replaced rather than filled, so the adapter gets the new
            // reference through setSectors. Non-success codes leave the old list on screen.
            fragment.sectors = responseBigDataSector.getItem();
            fragment.adapter.setSectors(fragment.sectors);
            fragment.sideBar.setDatas(fragment.getSectionLetters());
        }
    }

    @Override
    public void onFailure(Call<ResponseBigDataSector> call, Throwable t) {

        fragment.loadingDialog.dismiss();

        // A null context means the fragment is no longer attached, and then neither toast nor log
        // is produced.
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), R.string.network_fail, Toast.LENGTH_SHORT).show();
            Logger.e("大数据选股失败：：","大数据选股侧滑菜单获取服务器数据失败");
        }
    }
}
