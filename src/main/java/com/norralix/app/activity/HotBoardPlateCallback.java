/*
 * Fills one of HotBoardActivity's three hot-plate lists from a Retrofit response. The tabIndex
 * given at construction selects which list and adapter are refreshed: area, industry or concept.
 * The chosen list is replaced with at most the first four plates, and its adapter is notified.
 */
package com.norralix.app.activity;

import android.widget.Toast;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePlateHot;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HotBoardPlateCallback implements Callback<ResponsePlateHot> {

    final HotBoardActivity activity;
    final int tabIndex;

    HotBoardPlateCallback(HotBoardActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onResponse(Call<ResponsePlateHot> call, Response<ResponsePlateHot> response) {
        if (activity == null) {
            return;
        }

        // Success is judged by the HTTP status code alone; a non-success code shows a "load
        // failed" toast and changes no list.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponsePlateHot.ResponseHomePlatehotItem resultItem = response.body().getItem();
            if (resultItem != null) {
                List<ResponsePlateHot.PlateHot> resultList = resultItem.getPlatehot();
                // Caps the copy at four: a list of 7 plates yields mLen 4, and a list of 2 yields
                // 2.
                int mLen = resultList.size() <= 4 ? resultList.size() : 4;
                // With no plates, the previous list and adapter are left as they were rather than
                // cleared.
                if (mLen > 0) {
                    switch (tabIndex) {
                        case HotBoardActivity.AREA_TYPE:
                            activity.areaPlates.clear();
                            for (int i = 0; i < mLen; i++) {
                                activity.areaPlates.add(resultList.get(i));
                            }
                            activity.areaAdapter.notifyDataSetChanged();
                            break;
                        case HotBoardActivity.INDUSTRY_TYPE:
                            activity.industryPlates.clear();
                            for (int i = 0; i < mLen; i++) {
                                activity.industryPlates.add(resultList.get(i));
                            }
                            activity.industryAdapter.notifyDataSetChanged();
                            break;
                        case HotBoardActivity.CONCEPT_TYPE:
                            activity.conceptPlates.clear();
                            for (int i = 0; i < mLen; i++) {
                                activity.conceptPlates.add(resultList.get(i));
                            }
                            activity.conceptAdapter.notifyDataSetChanged();
                            break;
                        // Any other tabIndex changes nothing.
                        default:
                            break;
                    }
                }
            }
        } else {
            Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Transport failures produce no toast and no change to the lists.
     */
    @Override
    public void onFailure(Call<ResponsePlateHot> call, Throwable t) {
    }
}
