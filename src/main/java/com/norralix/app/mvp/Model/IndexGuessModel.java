/*
 * Builds, but does not enqueue, the vote-result call for a given index id. The caller runs the
 * returned call, so release has nothing of its own to cancel.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseModel;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIndexGuess;
import com.norralix.app.network.service.UserApiService;

import retrofit2.Call;

public class IndexGuessModel extends BaseModel {
    private UserApiService newsApi = ApiClient.getUserServiceAt("http://news.service.example/");

    public Call<ResponseIndexGuess> getIndexGuess(int indexId) {
        return newsApi.getVoteResult(indexId);
    }

    @Override
    public void release() {

    }
}
