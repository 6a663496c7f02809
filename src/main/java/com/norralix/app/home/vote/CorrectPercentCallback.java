/*
 * Retrofit callback that fills the activity's accuracy text from a correct-percent response and
 * then colours the numeric part. On a success code with a non-null body, it writes a label, the
 * rate passed through TextUtil.get2decimal, and a percent sign. It then rebuilds the text as a
 * span so that everything after the first three characters uses the vote2 colour. A failed call
 * does nothing and leaves the previous text.
 */
package com.norralix.app.home.vote;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCorrectPercent;
import com.norralix.app.util.TextUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CorrectPercentCallback implements Callback<ResponseCorrectPercent> {
    final VoteActivity1 activity;

    CorrectPercentCallback(VoteActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseCorrectPercent> call, Response<ResponseCorrectPercent> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseCorrectPercent percent = response.body();
            if (percent != null) {
                ResponseCorrectPercent.CorectPercent item = percent.getItem();
                if (item != null) {
                    // The rate is turned into a string by concatenating it with an empty string,
                    // and that string is what get2decimal receives.
                    activity.tvCorrect.setText("准确率" + TextUtil.get2decimal((item.getVoteRightRate() + "")) + "%");
                }
                SpannableStringBuilder spannableStr = new SpannableStringBuilder(activity.tvCorrect.getText().toString());
                // The span runs from index 3, just past the three-character label prefix, to the
                // end of the text. So the number and the "%" take the vote2 colour while the label
                // keeps the default colour.
                spannableStr.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.vote2)), 3, activity.tvCorrect.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.tvCorrect.setText(spannableStr);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseCorrectPercent> call, Throwable t) {

    }
}
