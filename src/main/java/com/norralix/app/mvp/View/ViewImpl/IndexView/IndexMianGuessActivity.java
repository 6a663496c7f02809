/*
 * Shows a market-direction guessing screen. The activity hands itself to a WodePredictPresenter,
 * whose calls come back through showPredict, showRank, showRate and showCount to fill the bound
 * views. Clicks on four views all go to onViewClicked, which closes the screen, opens a web page
 * or starts another activity. A BoardAction.TOGUEES event posted on the default EventBus makes it
 * call submitPrediction again. EventBus registration and the presenter both start in onCreate and
 * end in onDestroy.
 */
package com.norralix.app.mvp.View.ViewImpl.IndexView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.event.BoardAction;
import com.norralix.app.home.vote.VoteActivity1;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.WodePredictPresenter;
import com.norralix.app.mvp.View.ViewImpl.IndexGuessActivity;
import com.norralix.app.network.mode.response.ResponseWodePredict;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexMianGuessActivity extends BaseStatusBarActivity implements TaskDetailContract.IndexMainGuessView {


    @BindView(R.id.bt_board_detail_back)
    ImageView mBtBoardDetailBack;
    @BindView(R.id.iv_index_guess)
    ImageView mIvIndexGuess;
    /**
     * Assigned in onCreate and released in onDestroy, so it is null before onCreate runs.
     */
    private WodePredictPresenter presenter;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_xiaowocaidapan)
    TextView mTvXiaowocaidapan;
    @BindView(R.id.activity_contact)
    LinearLayout mActivityContact;
    @BindView(R.id.tv_win_coin)
    TextView mTvWinCoin;
    @BindView(R.id.tv_wocaidapan)
    TextView mTvWocaidapan;
    @BindView(R.id.tv_caitoday)
    TextView mTvCaitoday;
    @BindView(R.id.tv_win_rate)
    TextView mTvWinRate;
    @BindView(R.id.tv_caidapan_submit)
    TextView mTvCaidapanSubmit;
    @BindView(R.id.ivtoday)
    ImageView mIvtoday;
    @BindView(R.id.tvtodaytext)
    TextView mTvtodaytext;
    @BindView(R.id.ivtomorrow)
    ImageView mIvtomorrow;
    @BindView(R.id.tvtomorrowtext)
    TextView mTvtomorrowtext;
    @BindView(R.id.tv_guess_result)
    TextView mTvGuessResultBottom;
    @BindView(R.id.tv_caidapan)
    TextView mTvCaidapan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. Views must be bound after setContentView, and the presenter must
        // be attached before loadData, because the requests it starts call back into those
        // views.
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_index_mian_guess);
        ButterKnife.bind(this);
        // Registers for the @Subscribe method below; onDestroy unregisters so events stop reaching
        // a destroyed activity.
        EventBus.getDefault().register(this);
        presenter = new WodePredictPresenter();
        presenter.attachView(this);
        loadData();
    }




    /**
     * Issues the four presenter requests in this fixed order; their results arrive only through
     * the show* callbacks, never as return values.
     */
    private void loadData() {
        presenter.loadGuessList();
        presenter.refreshGuessList();
        presenter.loadPrediction();
        presenter.submitPrediction();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter before unregistering from EventBus.
        presenter.releaseResources();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getContext2() {
        return getCurrentActivity();
    }

    @Subscribe
    public void upDataTodayGuess(BoardAction boardAction) {
        if (boardAction == BoardAction.TOGUEES) {
            presenter.submitPrediction();
        }
    }

    @OnClick({R.id.bt_board_detail_back, R.id.iv_index_guess, R.id.tv_caidapan_submit, R.id.tv_guess_result})
    public void onViewClicked(View view) {
        // Only the last two cases use this intent, each setting its target class before starting
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_board_detail_back:
                finish();
                break;
            case R.id.iv_index_guess:
                // Opens the in-app web page, passing the page title as the second argument.
                WebNormalActivity.start(this, "http://news.market-app.example//AppH5/jackpot.html", "疯狂猜大盘");
                break;
            case R.id.tv_caidapan_submit:
                intent.setClass(this, VoteActivity1.class);
                startActivity(intent);
                break;
            case R.id.tv_guess_result:
                intent.setClass(this, IndexGuessActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showPredict(ResponseWodePredict.WodePredict predict, boolean todayHoliday, boolean tomorrowHoliday) {
        mTvTime.setText(TimeUtil.formatStr2(predict.getUpdate_time(), TimeUtil.PATTERN3, TimeUtil.PATTERN4));
        if (!todayHoliday && !tomorrowHoliday) {
            updateTrendView(predict.getToday(), true);
            updateTrendView(predict.getTomorrow(), false);
        } else if (todayHoliday && tomorrowHoliday) {
            mIvtoday.setImageResource(R.drawable.holiday);
            mTvtodaytext.setText("今日 休市");
            mIvtomorrow.setImageResource(R.drawable.holiday);
            mTvtomorrowtext.setText("明日 休市");
        } else if (todayHoliday) {
            mIvtoday.setImageResource(R.drawable.holiday);
            mTvtodaytext.setText("今日 休市");
            updateTrendView(predict.getTomorrow(), false);
        } else if (tomorrowHoliday) {
            updateTrendView(predict.getToday(), true);
            mIvtomorrow.setImageResource(R.drawable.holiday);
            mTvtomorrowtext.setText("明日 休市");
        }
    }

    @Override
    public void showRank(int rank) {
        if (rank != -1) {
            Drawable drawable = getResources().getDrawable(R.drawable.win_coin);
            // setCompoundDrawables does not size the drawable itself, so bounds are set here. A
            // top of 3 moves the drawable's upper edge 3 pixels down within its minimum height.
            drawable.setBounds(0, 3, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvWinCoin.setCompoundDrawables(null, null, drawable, null);
            mTvWinCoin.setText(String.valueOf(rank));
            mTvWinCoin.setTextColor(Color.parseColor("#faa93c"));
        } else {
            mTvWinCoin.setCompoundDrawables(null, null, null, null);
            mTvCaidapan.setVisibility(View.GONE);
            mTvWinCoin.setText("上轮未参与");
        }

    }

    @Override
    public void showRate(float accuracy_rate) {
        mTvWinRate.setText(TextUtil.get2decimal(String.valueOf(accuracy_rate)) + "%");
    }

    @Override
    public void showCount(Integer status) {
        switch (status) {
            case 1:
                mTvCaitoday.setText("大涨");
                mTvCaitoday.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.vote1));
                break;
            case 2:
                mTvCaitoday.setText("微涨");
                mTvCaitoday.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.vote2));
                break;
            case 3:
                mTvCaitoday.setText("震荡");
                mTvCaitoday.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.vote3));
                break;
            case 4:
                mTvCaitoday.setText("微跌");
                mTvCaitoday.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.vote4));
                break;
            case 5:
                mTvCaitoday.setText("大跌");
                mTvCaitoday.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.vote5));
                break;
            case -1:
                mTvCaitoday.setText("未参与");
                mTvCaitoday.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.vote1));
                break;
        }
    }


    /**
     * Buckets the rate into five bands and writes an icon and a label to the today slot or the
     * tomorrow slot, chosen by todayFlag. Each lower bound is inclusive: 2 counts as a big rise,
     * 1.2 as a small rise, -0.5 as oscillation and -1 as a small fall. Anything below -2,
     * including NaN because every comparison fails, falls through to a big fall.
     */
    private void updateTrendView(float rate, boolean todayFlag) {
        if (rate >= 2) {
            if (todayFlag) {
                mIvtoday.setImageResource(R.drawable.yang);
                mTvtodaytext.setText("今日 大涨");
            } else {
                mIvtomorrow.setImageResource(R.drawable.yang);
                mTvtomorrowtext.setText("明日 大涨");
            }

        } else if (rate >= 0.5) {
            if (todayFlag) {
                mIvtoday.setImageResource(R.drawable.qing);
                mTvtodaytext.setText("今日 微涨");
            } else {
                mIvtomorrow.setImageResource(R.drawable.qing);
                mTvtomorrowtext.setText("明日 微涨");
            }

        } else if (rate >= -0.5) {
            if (todayFlag) {
                mIvtoday.setImageResource(R.drawable.yin);
                mTvtodaytext.setText("今日 震荡");
            } else {
                mIvtomorrow.setImageResource(R.drawable.yin);
                mTvtomorrowtext.setText("明日 震荡");
            }

        } else if (rate >= -2) {
            if (todayFlag) {
                mIvtoday.setImageResource(R.drawable.yu);
                mTvtodaytext.setText("今日 微跌");
            } else {
                mIvtomorrow.setImageResource(R.drawable.yu);
                mTvtomorrowtext.setText("明日 微跌");
            }
        } else {
            if (todayFlag) {
                mIvtoday.setImageResource(R.drawable.baoyu);
                mTvtodaytext.setText("今日 大跌");
            } else {
                mIvtomorrow.setImageResource(R.drawable.baoyu);
                mTvtomorrowtext.setText("明日 大跌");
            }
        }
    }
}
