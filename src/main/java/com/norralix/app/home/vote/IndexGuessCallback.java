/*
 * Handles the index-guess response. It stores the server timestamp on the activity as currentTime,
 * starts the holiday request, and then shows the user's result for the first data entry. On
 * failure it uses the device clock instead, so the holiday request is made with currentTime set
 * whichever way the call ends.
 */
package com.norralix.app.home.vote;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseIndexGuess;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class IndexGuessCallback extends ApiCallback<ResponseIndexGuess> {
    final VoteActivity1 activity;

    IndexGuessCallback(VoteActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ResponseIndexGuess> call, Response<ResponseIndexGuess> response) {
        // Set before requestHolidays so the value is in place when the holiday handling reads it;
        // HolidayCallback uses currentTime for its 15:00 cutoff.
        activity.currentTime = response.body().getTimestamp();
        activity.requestHolidays();

        List<ResponseIndexGuess.ItemsBean> data = response.body().getData();
        if (data != null) {
            String voteResult = data.get(0).getVoteResult();
            // A missing result is treated as "no", which shows the not-participated text. Values
            // other than the three cases leave both views unchanged.
            if (voteResult == null) {
               voteResult = "no";
            }
            switch (voteResult) {
                case "no":
                    activity.tvScore.setText("未参与");
                    break;
                // "right" and "fault" set the same left label and differ only in the score text,
                // 50 versus 0.
                case "right":
                    activity.tvScoreLeft.setText("赢得");
                    activity.tvScore.setText("50沃币");
                    break;
                case "fault":
                    activity.tvScoreLeft.setText("赢得");
                    activity.tvScore.setText("0沃币");
                    break;
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseIndexGuess> call, Throwable t) {
        activity.currentTime = System.currentTimeMillis();
        activity.requestHolidays();
    }
}
