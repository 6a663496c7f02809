/*
 * Decides, from a two-entry holiday response, whether the activity restarts its countdown, closes
 * voting (hides the timer and shows tvGame) or updates its time from the vote date. It reads the
 * activity's currentTime, which IndexGuessCallback sets before it requests holidays, so that value
 * must already be filled. A result other than "200", a data list that is null or not of size two,
 * or a network failure all fall back to resetCountdown.
 */
package com.norralix.app.home.vote;

import android.view.View;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResopnseHoliday;
import com.norralix.app.util.TimeUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class HolidayCallback extends ApiCallback<ResopnseHoliday> {
    final VoteActivity1 activity;
    final String voteDate;

    HolidayCallback(VoteActivity1 activity, String voteDate) {
        this.activity = activity;
        this.voteDate = voteDate;
    }

    @Override
    public void onSuccess(Call<ResopnseHoliday> call, Response<ResopnseHoliday> response) {
        if (response.body().getResult().equals("200")) {
            List<ResopnseHoliday.DataBean> voteData = response.body().getData();

            if (voteData != null && voteData.size() == 2) {
                // The four branches cover every zero/non-zero pair of the two values. Both zero
                // resets the countdown, first zero and second non-zero depends on the clock, both
                // non-zero closes voting, and first non-zero with second zero calls
                // updateTimeFromDate.
                if (voteData.get(0).getValue() == 0 && voteData.get(1).getValue() == 0) {
                    // 倒计时
                    activity.resetCountdown();
                }
                else if (voteData.get(0).getValue() == 0 && voteData.get(1).getValue() != 0) {
                    // Hour and minute are cut from fixed positions of the "HH:mm" string. For
                    // "14:30", substring(0,2) gives 14 and substring(3,5) gives 30.
                    String currentTimeStr = TimeUtil.formatStr(activity.currentTime, "HH:mm");
                    int currentHour = Integer.parseInt(currentTimeStr.substring(0, 2));
                    // With the check below, times up to and including 15:01 reset the countdown,
                    // while 15:02 or later closes voting.
                    int currentMinute = Integer.parseInt(currentTimeStr.substring(3, 5));
                    // 没到15点竞猜
                    if (currentHour < 15 || (currentHour == 15 && currentMinute <= 1)) {
                        // 重置倒计时
                        activity.resetCountdown();
                    } else { // 不能竞猜
                        // Hiding both timer views and showing tvGame is the same closed state that
                        // the both-non-zero branch applies.
                        activity.tvTimeContent.setVisibility(View.GONE);
                        activity.tvTimeDescription.setVisibility(View.GONE);

                        activity.tvGame.setVisibility(View.VISIBLE);
                    }
                } else if (voteData.get(0).getValue() != 0 && voteData.get(1).getValue() != 0) {
                    // 不能竞猜
                    activity.tvTimeContent.setVisibility(View.GONE);
                    activity.tvTimeDescription.setVisibility(View.GONE);

                    activity.tvGame.setVisibility(View.VISIBLE);
                } else if (voteData.get(0).getValue() != 0 && voteData.get(1).getValue() == 0) {
                    // voteDate is the string handed to the constructor by whoever created this
                    // callback.
                    activity.updateTimeFromDate(voteDate);
                }
            } else {
                // 倒计时
                activity.resetCountdown();
            }
        } else {
            // 倒计时
            activity.resetCountdown();
        }
    }

    @Override
    public void onFailure(Call<ResopnseHoliday> call, Throwable t) {
        // A failed request takes the same countdown path as an unusable response.
        activity.resetCountdown();
    }
}
