/*
 * Receives the portfolio list from the server and feeds it to PortfolioFragment. Any body, even a
 * null one, is first written to storage on the io scheduler. A non-null list then replaces
 * optionalList, sizes sv_main and is shown through showList with the requested rank type. On the
 * first load while flag is "true", a guide screen is opened, with a different picture set
 * depending on whether the list is empty. Success and failure both end the pull-to-refresh
 * indicator.
 */
package com.norralix.app.optional;

import android.content.Intent;

import com.norralix.app.R;
import com.norralix.app.activity.NewFunctionShowActivity;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseOptionalData;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

class OptionalDataCallback extends ApiCallback<ResponseOptionalData> {
    final PortfolioFragment fragment;
    final int mRankType;

    OptionalDataCallback(PortfolioFragment fragment, int rankType) {
        this.fragment = fragment;
        this.mRankType = rankType;
    }

    @Override
    public void onSuccess(Call<ResponseOptionalData> call, Response<ResponseOptionalData> response) {
        // A detached fragment skips everything, including ending the refresh indicator.
        if (!fragment.isDetached()) {
            ResponseOptionalData redata = response.body();
            // The background write happens before the null checks below, so a null body or a body
            // without data is also passed to StoreFavoriteConsumer.
            Flowable.just(0).subscribeOn(Schedulers.io()).subscribe(new StoreFavoriteConsumer(this, redata));
            if (redata != null && redata.getData() != null) {
                fragment.optionalList.clear();
                fragment.optionalList.addAll(redata.getData());
                fragment.sv_main.setRowCount(redata.getData().size(), 50);
                // flag is a string, and only the text "true" triggers the guide. It is set to
                // "false" at once so the guide appears at most once while it stays that way.
                if (fragment.flag.equals("true")) {
                    fragment.flag = "false";
                    if (fragment.optionalList.size() == 0) {
                        if (fragment.isVisible()) {
                            Intent emptyIntent = new Intent(fragment.activity, NewFunctionShowActivity.class);
                            // PIC carries drawable resource ids as decimal strings; for an empty
                            // list it holds two ids joined by a comma, otherwise a single id.
                            emptyIntent.putExtra(
                                    "PIC",
                                    (R.drawable.add_portfolio_explain + "") + "," + (R.drawable.add_stare_explain1 + "")
                            );
                            emptyIntent.putExtra("isPortfolio", true);
                            if (fragment.isVisible()) {
                                fragment.activity.startActivity(emptyIntent);
                            }
                        }
                    } else if (fragment.isVisible()) {
                        Intent intent = new Intent(fragment.activity, NewFunctionShowActivity.class);
                        intent.putExtra("PIC", R.drawable.add_stare_explain + "");
                        intent.putExtra("isPortfolio", true);
                        if (fragment.isVisible()) {
                            fragment.activity.startActivity(intent);
                        }
                    }
                }

                // A copy is taken, so later edits to optionalList do not change selectedStocks.
                fragment.selectedStocks = new ArrayList<>(fragment.optionalList);

                // showList is skipped when the fragment has no context, although the data fields
                // above are already updated.
                if (fragment.getContext() != null) {
                    fragment.showList(fragment.optionalList, mRankType);
                }
            }
            // Runs for every success on an attached fragment, even when the body had no data, so
            // the indicator never stays spinning.
            if(fragment.ptrLayout != null) {
                fragment.ptrLayout.setLastUpdateTimeKey(fragment.getClass().getName());
                fragment.ptrLayout.refreshComplete();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseOptionalData> call, Throwable throwable) {
        // On failure the indicator is only ended while the fragment is visible.
        if(fragment.isVisible() && fragment.ptrLayout != null) {
            fragment.ptrLayout.refreshComplete();
        }
    }
}
