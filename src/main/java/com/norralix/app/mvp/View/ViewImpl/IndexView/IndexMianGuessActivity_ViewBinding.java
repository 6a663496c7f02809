/*
 * Finds each view the activity uses by id in source and stores it into the activity's fields. It
 * wires four clickable views to listener objects that call onViewClicked. Those four views are
 * also kept here, so unbind can detach their listeners. unbind then nulls every field and the
 * target. Bindings can be cleared only once.
 */
package com.norralix.app.mvp.View.ViewImpl.IndexView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norralix.app.R;

public class IndexMianGuessActivity_ViewBinding<T extends IndexMianGuessActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View backView;
    private View indexGuessView;
    private View caidapanSubmitView;
    private View guessResultView;

    @UiThread
    public IndexMianGuessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if the id is missing, and the description string is used in the
        // error message. castView then checks the expected type.
        view = Utils.findRequiredView(source, R.id.bt_board_detail_back, "field 'mBtBoardDetailBack' and method 'onViewClicked'");
        target.mBtBoardDetailBack = Utils.castView(view, R.id.bt_board_detail_back, "field 'mBtBoardDetailBack'", ImageView.class);
        backView = view;
        // Each listener gets this binding and the target, and forwards clicks to
        // target.onViewClicked.
        view.setOnClickListener(new BoardBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_index_guess, "field 'mIvIndexGuess' and method 'onViewClicked'");
        target.mIvIndexGuess = Utils.castView(view, R.id.iv_index_guess, "field 'mIvIndexGuess'", ImageView.class);
        indexGuessView = view;
        view.setOnClickListener(new IndexGuessClickListener(this, target));
        // Views without click handling are looked up and type-checked in one call.
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvXiaowocaidapan = Utils.findRequiredViewAsType(source, R.id.tv_xiaowocaidapan, "field 'mTvXiaowocaidapan'", TextView.class);
        target.mActivityContact = Utils.findRequiredViewAsType(source, R.id.activity_contact, "field 'mActivityContact'", LinearLayout.class);
        target.mTvWinCoin = Utils.findRequiredViewAsType(source, R.id.tv_win_coin, "field 'mTvWinCoin'", TextView.class);
        target.mTvWocaidapan = Utils.findRequiredViewAsType(source, R.id.tv_wocaidapan, "field 'mTvWocaidapan'", TextView.class);
        target.mTvCaitoday = Utils.findRequiredViewAsType(source, R.id.tv_caitoday, "field 'mTvCaitoday'", TextView.class);
        target.mTvWinRate = Utils.findRequiredViewAsType(source, R.id.tv_win_rate, "field 'mTvWinRate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_caidapan_submit, "field 'mTvCaidapanSubmit' and method 'onViewClicked'");
        target.mTvCaidapanSubmit = Utils.castView(view, R.id.tv_caidapan_submit, "field 'mTvCaidapanSubmit'", TextView.class);
        caidapanSubmitView = view;
        view.setOnClickListener(new CaidapanSubmitClickListener(this, target));
        target.mIvtoday = Utils.findRequiredViewAsType(source, R.id.ivtoday, "field 'mIvtoday'", ImageView.class);
        target.mTvtodaytext = Utils.findRequiredViewAsType(source, R.id.tvtodaytext, "field 'mTvtodaytext'", TextView.class);
        target.mIvtomorrow = Utils.findRequiredViewAsType(source, R.id.ivtomorrow, "field 'mIvtomorrow'", ImageView.class);
        target.mTvtomorrowtext = Utils.findRequiredViewAsType(source, R.id.tvtomorrowtext, "field 'mTvtomorrowtext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_guess_result, "field 'mTvGuessResultBottom' and method 'onViewClicked'");
        target.mTvGuessResultBottom = Utils.castView(view, R.id.tv_guess_result, "field 'mTvGuessResultBottom'", TextView.class);
        guessResultView = view;
        view.setOnClickListener(new GuessResultClickListener(this, target));
        target.mTvCaidapan = Utils.findRequiredViewAsType(source, R.id.tv_caidapan, "field 'mTvCaidapan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mBtBoardDetailBack = null;
        target.mIvIndexGuess = null;
        target.mTvTime = null;
        target.mTvXiaowocaidapan = null;
        target.mActivityContact = null;
        target.mTvWinCoin = null;
        target.mTvWocaidapan = null;
        target.mTvCaitoday = null;
        target.mTvWinRate = null;
        target.mTvCaidapanSubmit = null;
        target.mIvtoday = null;
        target.mTvtodaytext = null;
        target.mIvtomorrow = null;
        target.mTvtomorrowtext = null;
        target.mTvGuessResultBottom = null;
        target.mTvCaidapan = null;

        // Removing the listeners drops the views' references to listener objects that hold the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        indexGuessView.setOnClickListener(null);
        indexGuessView = null;
        caidapanSubmitView.setOnClickListener(null);
        caidapanSubmitView = null;
        guessResultView.setOnClickListener(null);
        guessResultView = null;

        // Cleared last, so the null check at the top of unbind detects a repeat call.
        this.target = null;
    }
}
