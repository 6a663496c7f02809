/*
 * Runs a voting screen with two polls and a countdown to the next voting boundary. The market poll
 * has five options, ids 1 to 5, and the purchase poll has three, ids 7 to 9. Requests go to
 * callback classes built with this activity. The package-visible methods updateMarketView,
 * updatePurchaseView, resetCountdown and updateTimeFromDate take their data either as arguments or
 * from currentTime. Those methods set the voted flags and canVote, which gate submitVote, and
 * computeEndTime flips canVote as the clock crosses 9:30 and 15:01. While the screen is in the
 * foreground, run reloads the market state every two minutes.
 */
package com.norralix.app.home.vote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.mvp.View.ViewImpl.IndexGuessActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestVote;
import com.norralix.app.network.mode.response.MarketPurchase;
import com.norralix.app.network.mode.response.MarketTrend;
import com.norralix.app.network.mode.response.PurchaseTrend;
import com.norralix.app.network.mode.response.ResopnseHoliday;
import com.norralix.app.network.mode.response.ResponseIndexGuess;
import com.norralix.app.network.mode.response.VoteStateItem;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.util.Utility;
import com.norralix.app.view.CustomDigitalClockView;
import com.norralix.app.view.HCylinderView;
import com.norralix.app.view.VCylinderView;
import com.norralix.app.widget.MyPtrClassicFrameLayout;
import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UMShareListenerImpl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

/**
 * Serves as its own click listener, clock listener and periodic Runnable, so one onClick switch
 * and one handler queue serve the whole screen.
 */
public class VoteActivity1 extends BaseStatusBarActivity implements View.OnClickListener, CustomDigitalClockView.ClockListener, Runnable {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tvTimeDescription)
    TextView tvTimeDescription;
    @BindView(R.id.tvTimeContent)
    CustomDigitalClockView tvTimeContent;
    @BindView(R.id.tvLastTime)
    TextView tvLastTime;
    @BindView(R.id.tvScoreLeft)
    TextView tvScoreLeft;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvCorrect)
    TextView tvCorrect;
    @BindView(R.id.tvGame)
    TextView tvGame;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.ptr_layout)
    MyPtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.dadie)
    VCylinderView dadie;
    @BindView(R.id.dazhang)
    VCylinderView dazhang;
    @BindView(R.id.weidie)
    VCylinderView weidie;
    @BindView(R.id.weizhang)
    VCylinderView weizhang;
    @BindView(R.id.zhendang)
    VCylinderView zhendang;
    @BindView(R.id.hcPlan)
    HCylinderView hcPlan;
    @BindView(R.id.tvZengchi)
    TextView tvZengchi;
    @BindView(R.id.tvChicang)
    TextView tvChicang;
    @BindView(R.id.tvJiancang)
    TextView tvJiancang;
    @BindView(R.id.ivExplain)
    ImageView ivExplain;
    @BindView(R.id.ivDadie)
    ImageView ivDadie;
    @BindView(R.id.ivDazhang)
    ImageView ivDazhang;
    @BindView(R.id.ivWeidie)
    ImageView ivWeidie;
    @BindView(R.id.ivWeizhang)
    ImageView ivWeizhang;
    @BindView(R.id.ivZhendang)
    ImageView ivZhendang;
    @BindView(R.id.ivZengchi)
    ImageView ivZengchi;
    @BindView(R.id.ivChicang)
    ImageView ivChicang;
    @BindView(R.id.ivJiancang)
    ImageView ivJiancang;
    @BindView(R.id.refresh)
    ImageView refresh;
    /**
     * One instance is shared by every refresh tap.
     */
    RotateAnimation rotateAnimation;

    /**
     * Schedules only this activity's run method.
     */
    private Handler handler = new Handler();
    /**
     * True from onPause until the next onStart or onResume; run checks it before rescheduling
     * itself.
     */
    private boolean paused = false;
    /**
     * The boundary the countdown is heading toward; timeEnd computes the following window from it
     * and then advances it.
     */
    private long voteStartTime;
    private long voteEndTime;
    /**
     * End of the window after voteStartTime; only timeEnd assigns it.
     */
    private long nextVoteEndTime;
    /**
     * Set false by computeEndTime inside the 9:30 to 15:01 window and true outside it;
     * updateTimeFromDate also sets it true. submitVote refuses while it is false.
     */
    private boolean canVote = true;
    private Call<ResopnseHoliday> holidayCall;
    private UserApiService apiService;
    /**
     * Taken from the last market-state response; while true, voteMarket shows the already-voted
     * toast instead of submitting. It starts false, so before any response arrives a tap reaches
     * submitVote.
     */
    private boolean marketVoted;
    private boolean purchaseVoted;
    /**
     * The second gate in submitVote next to canVote; it is package-visible, and nothing in this
     * class changes it.
     */
    boolean voteEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so any theme it applies is already in place when the layout
        // inflates.
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_vote1);
        // Views must be bound before initViews attaches listeners to them.
        ButterKnife.bind(this);
        rotateAnimation = Utility.getRotateAnimation();
        apiService = ApiClient.getUserService();
        initViews();
        // The index-guess result is requested for every user. Market state and correct rate are
        // loaded only after login, which also reveals the four score views.
        requestIndexGuess();
        if (AccountUtil.isLogin()) {
            loadMarketState();
            loadMarketTrend();
            tvLastTime.setVisibility(View.VISIBLE);
            tvScoreLeft.setVisibility(View.VISIBLE);
            tvScore.setVisibility(View.VISIBLE);
            tvCorrect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        paused = false;
        // Schedules the first refresh two minutes out. onResume follows onStart, removes this post
        // and adds its own, so only one stays pending.
        handler.postDelayed(this, 120000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Removing the pending post stops any loading while the screen is not in the foreground.
        handler.removeCallbacks(this);

    }

    /**
     * Routes every plain click source to onClick, gives each option icon its own numbered
     * listener, and hands pull-to-refresh to a handler built with this activity.
     */
    private void initViews() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.pull_icon, typedValue, true);

        // The clock reports the end of each countdown to timeEnd.
        tvTimeContent.setClockListener(this);
        share.setOnClickListener(this);
        refresh.setOnClickListener(this);
        back.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        ivExplain.setOnClickListener(this);
        setupOptionClickListeners();
        mPtrLayout.setPtrHandler(new VoteRefreshHandler(this));
    }

    /**
     * The listener class numbers follow the same ids as the cases in applySelectedIcon: 1 to 5 on
     * the market icons and 7 to 9 on the purchase icons, with no 6.
     */
    private void setupOptionClickListeners() {
        ivDazhang.setOnClickListener(new Option1ClickListener(this));
        ivWeizhang.setOnClickListener(new Option2ClickListener(this));
        ivZhendang.setOnClickListener(new Option3ClickListener(this));
        ivWeidie.setOnClickListener(new Option4ClickListener(this));
        ivDadie.setOnClickListener(new Option5ClickListener(this));
        ivZengchi.setOnClickListener(new Option7ClickListener(this));
        ivChicang.setOnClickListener(new Option8ClickListener(this));
        ivJiancang.setOnClickListener(new Option9ClickListener(this));
    }

    /**
     * Asks for holiday data for the current day and the day after, joined by a comma, with the
     * date formatted from currentTime using PATTERN4. The call is stored for cancellation, and its
     * callback gets the same date string.
     */
    final void requestHolidays() {
        String dateStr = TimeUtil.formatStr(currentTime, TimeUtil.PATTERN4);
        holidayCall = ApiClient.getUserServiceAt("http://news.norralix.com/").getHoliday(dateStr + "," + TimeUtil.getSpecifiedDayAfter(dateStr));
        holidayCall.enqueue(new HolidayCallback(this, dateStr));
    }

    /**
     * Restarts the countdown from currentTime to the boundary picked by computeEndTime, which also
     * sets canVote and the description text. voteStartTime is set to that same boundary, so
     * timeEnd can continue from it when the clock runs out.
     */
    final void resetCountdown() {
        voteEndTime = computeEndTime(currentTime);
        voteStartTime = voteEndTime;
        tvTimeContent.setStartTime(currentTime);
        tvTimeContent.setEndTime(voteEndTime);
        tvTimeContent.IsStop(false);
    }

    /**
     * Points the countdown at 09:30 on the day after the given date and reopens voting, whatever
     * the current hour is. The day-after string is parsed with yyyyMMdd HH:mm, so it must be eight
     * digits with no separators, unlike the dashed pattern in computeEndTime.
     */
    void updateTimeFromDate(String todayFormatStr) {
        String specifiedDayAfter = TimeUtil.getSpecifiedDayAfter(todayFormatStr);
        voteEndTime = TimeUtil.getStringToLong("yyyyMMdd HH:mm", specifiedDayAfter + " 09:30");
        voteStartTime = voteEndTime;
        tvTimeContent.setStartTime(currentTime);
        tvTimeContent.setEndTime(voteEndTime);
        tvTimeContent.IsStop(false);
        tvTimeDescription.setText(getString(R.string.activity_vote_time_description1));
        canVote = true;
    }

    /**
     * Turns the time of day into seconds since midnight and picks the next boundary. Inside the
     * inclusive window from 34200 to 54060 the target is 15:01 today and voting closes. Before the
     * window the target is 9:30 today, and after it 9:30 tomorrow; voting is open in both of those
     * cases. For example, 10:15:00 gives 36900, which lies inside the window, so the end is 15:01
     * the same day.
     */
    private long computeEndTime(long time) {
        // The three branches cover every possible total, so this 0 is always replaced.
        long endTime = 0;
        String dateStr = TimeUtil.formatStr(time, "yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // For example, 16:00:00 gives 16 * 3600 = 57600, above 54060, so the next-day branch runs.
        int total = (3600 * calendar.get(Calendar.HOUR_OF_DAY) + 60 * calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND));
        if (total >= MARKET_OPEN_SECONDS && total <= MARKET_CLOSE_SECONDS) {
            tvTimeDescription.setText(getString(R.string.activity_vote_time_description));
            endTime = TimeUtil.getStringToLong("yyyy-MM-dd HH:mm", dateStr + " 15:01");
            canVote = false;
        } else if (total < MARKET_OPEN_SECONDS) {
            tvTimeDescription.setText(getString(R.string.activity_vote_time_description1));
            endTime = TimeUtil.getStringToLong("yyyy-MM-dd HH:mm", dateStr + " 9:30");
            canVote = true;
        } else if (total > MARKET_CLOSE_SECONDS) {
            tvTimeDescription.setText(getString(R.string.activity_vote_time_description1));
            // Calendar is lenient by default, so adding one to the last day of a month rolls over
            // to the first day of the next month.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
            endTime = TimeUtil.getStringToLong("yyyy-MM-dd HH:mm", TimeUtil.date2String(calendar.getTime(), "yyyy-MM-dd") + " 9:30");
            canVote = true;
        }
        return endTime;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ivExplain: {
                WebNormalActivity.start(this, "http://news.norralix.com/AppH5/guessDpExplain.html", "我猜大盘说明");
                break;
            }
            case R.id.refresh:
                // Does nothing for logged-out users, which matches onCreate loading market data
                // only after login.
                if (AccountUtil.isLogin()) {
                    // Clearing first lets the shared animation start again from the beginning on
                    // repeated taps.
                    refresh.clearAnimation();
                    refresh.setAnimation(rotateAnimation);
                    rotateAnimation.startNow();
                    loadMarketState();
                    loadMarketTrend();
                }
                break;
            case R.id.share: {
                // Inside the lambda, this is the activity. The screenshot is saved when a platform
                // is tapped, so each share captures the screen as it looks at that moment.
                ShareDialog.create().setTouchListener(platform -> {
                    UMImage image = new UMImage(this, new File(ShareDialog.saveScreenshot(this)));//图片文件
                    image.compressStyle = UMImage.CompressStyle.QUALITY;
                    new ShareAction(this).setPlatform(platform).withMedia(image).setCallback(new UMShareListenerImpl()).share();
                }).show(getSupportFragmentManager());
                break;
            }
            case R.id.tvHistory:
                startActivity(new Intent(this, IndexGuessActivity.class));
                break;
        }

    }

    /**
     * Resets the three purchase icons to their unselected drawables, resolved from the current
     * theme, so that only the icon applySelectedIcon marks next looks selected.
     */
    public void applyNormalPurchaseIcons() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.zengchi_normal, typedValue, true);
        ivZengchi.setBackgroundResource(typedValue.resourceId);
        getTheme().resolveAttribute(R.attr.chicang_normal, typedValue, true);
        ivChicang.setBackgroundResource(typedValue.resourceId);
        getTheme().resolveAttribute(R.attr.jianchi_normal, typedValue, true);
        ivJiancang.setBackgroundResource(typedValue.resourceId);
    }

    /**
     * Does the same as applyNormalPurchaseIcons for the five market icons.
     */
    public void applyNormalMarketIcons() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.dazhang_normal, typedValue, true);
        ivDazhang.setBackgroundResource(typedValue.resourceId);
        getTheme().resolveAttribute(R.attr.weizhang_normal, typedValue, true);
        ivWeizhang.setBackgroundResource(typedValue.resourceId);
        getTheme().resolveAttribute(R.attr.zhendang_normal, typedValue, true);
        ivZhendang.setBackgroundResource(typedValue.resourceId);
        getTheme().resolveAttribute(R.attr.weidie_normal, typedValue, true);
        ivWeidie.setBackgroundResource(typedValue.resourceId);
        getTheme().resolveAttribute(R.attr.dadie_normal, typedValue, true);
        ivDadie.setBackgroundResource(typedValue.resourceId);
    }

    /**
     * Maps an option id to its selected drawable. Ids 1 to 5 are market icons and 7 to 9 are
     * purchase icons; any other id, including 6, matches no case and changes nothing. Only one
     * icon changes here, so callers reset the whole group first.
     */
    public void applySelectedIcon(int optionId) {
        TypedValue typedValue = new TypedValue();
        switch (optionId) {
            case 1:
                getTheme().resolveAttribute(R.attr.dazhang_select, typedValue, true);
                ivDazhang.setBackgroundResource(typedValue.resourceId);
                break;
            case 2:
                getTheme().resolveAttribute(R.attr.weizhang_select, typedValue, true);
                ivWeizhang.setBackgroundResource(typedValue.resourceId);
                break;
            case 3:
                getTheme().resolveAttribute(R.attr.zhendang_select, typedValue, true);
                ivZhendang.setBackgroundResource(typedValue.resourceId);
                break;
            case 4:
                getTheme().resolveAttribute(R.attr.weidie_select, typedValue, true);
                ivWeidie.setBackgroundResource(typedValue.resourceId);
                break;
            case 5:
                getTheme().resolveAttribute(R.attr.dadie_select, typedValue, true);
                ivDadie.setBackgroundResource(typedValue.resourceId);
                break;
            case 7:
                getTheme().resolveAttribute(R.attr.zengchi_select, typedValue, true);
                ivZengchi.setBackgroundResource(typedValue.resourceId);
                break;
            case 8:
                getTheme().resolveAttribute(R.attr.chicang_select, typedValue, true);
                ivChicang.setBackgroundResource(typedValue.resourceId);
                break;
            case 9:
                getTheme().resolveAttribute(R.attr.jianchi_select, typedValue, true);
                ivJiancang.setBackgroundResource(typedValue.resourceId);
                break;
        }
    }

    /**
     * Milliseconds read by requestHolidays, resetCountdown and updateTimeFromDate. It is
     * package-visible and never assigned in this class, so it stays 0 until another class sets it.
     */
    long currentTime;//当前时间

    /**
     * The call is stored so that onDestroy can cancel it.
     */
    private void requestIndexGuess() {
        indexGuessCall = ApiClient.getUserServiceAt("http://news.norralix.com/").getVoteResult(1);
        indexGuessCall.enqueue(new IndexGuessCallback(this));
    }

    private Call<ResponseIndexGuess> indexGuessCall;

    /**
     * Called from onCreate, the refresh button and run; each call enqueues a new request without
     * cancelling an earlier one.
     */
    final void loadMarketState() {
        apiService.getMarketPurchase().enqueue(new MarketPurchaseCallback(this));
    }

    final void loadMarketTrend() {
        apiService.getVoteCorrectRate().enqueue(new CorrectPercentCallback(this));
    }

    /**
     * Draws nothing unless the purchase vote has been cast; then it highlights the chosen option
     * and fills the bar and the labels. Proportions arrive as percent strings and are divided by
     * 100, so 37.5 becomes 0.375 for the bar. Entries 0, 1 and 2 feed tvZengchi, tvChicang and
     * tvJiancang. Fewer than three entries throw IndexOutOfBoundsException, and a non-numeric
     * proportion throws NumberFormatException.
     */
    void updatePurchaseView(MarketPurchase marketPurchase) {
        PurchaseTrend purchaseTrend = marketPurchase.getPurchaseTrend();
        // The flag is stored even when false, so the next vote attempt sees the latest server
        // state.
        purchaseVoted = purchaseTrend.isVote();
        int selectedId = purchaseTrend.getVoteTypeId();

        if (purchaseVoted) {
            applyNormalPurchaseIcons();
            applySelectedIcon(selectedId);

            List<VoteStateItem> purchase = purchaseTrend.getPurchase();
            hcPlan.setChange(true, Float.parseFloat(purchase.get(0).getProportion()) / 100, Float.parseFloat(purchase.get(1).getProportion()) / 100, Float.parseFloat(purchase.get(2).getProportion()) / 100);
            tvZengchi.setText("增持:" + TextUtil.get2decimal(purchase.get(0).getProportion()) + "%");
            tvChicang.setText("持仓:" + TextUtil.get2decimal(purchase.get(1).getProportion()) + "%");
            tvJiancang.setText("减持:" + TextUtil.get2decimal(purchase.get(2).getProportion()) + "%");
        }
    }

    //市场状态
    void updateMarketView(MarketPurchase marketPurchase) {
        // Works like updatePurchaseView but for the five market options. Entries 0 to 4 go, in
        // that order, to the dazhang, weizhang, zhendang, weidie and dadie bars, colored vote1 to
        // vote5, each as a fraction; for example, 20 becomes 0.2. Nothing is drawn until the
        // market vote has been cast.
        MarketTrend marketTrend = marketPurchase.getMarketTrend();
        marketVoted = marketTrend.isVote();
        int selectedId = marketTrend.getVoteTypeId();

        if (marketVoted) {
            applyNormalMarketIcons();
            applySelectedIcon(selectedId);

            List<VoteStateItem> market = marketTrend.getMarket();
            float percent1 = Float.parseFloat(market.get(0).getProportion());
            float percentData1 = percent1 / 100;
            dazhang.setChange(getResources().getColor(R.color.vote1), true, percentData1);
            float percent2 = Float.parseFloat(market.get(1).getProportion());
            float percentData2 = percent2 / 100;
            weizhang.setChange(getResources().getColor(R.color.vote2), true, percentData2);
            float percent3 = Float.parseFloat(market.get(2).getProportion());
            float percentData3 = percent3 / 100;
            zhendang.setChange(getResources().getColor(R.color.vote3), true, percentData3);
            float percent4 = Float.parseFloat(market.get(3).getProportion());
            float percentData4 = percent4 / 100;
            weidie.setChange(getResources().getColor(R.color.vote4), true, percentData4);
            float percent5 = Float.parseFloat(market.get(4).getProportion());
            float percentData5 = percent5 / 100;
            dadie.setChange(getResources().getColor(R.color.vote5), true, percentData5);
        }
    }

    /**
     * Only the market flag is checked here; the time window and voteEnabled are checked in
     * submitVote.
     */
    void voteMarket(int voteId) {
        if (!marketVoted) {
            submitVote(voteId);
        } else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.hased_voted));
        }
    }

    final void votePurchase(int voteId) {
        if (!purchaseVoted) {
            submitVote(voteId);
        } else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.hased_voted));
        }
    }

    /**
     * Both voteEnabled and canVote must be true. Since canVote is false from 9:30 to 15:01, a tap
     * in that window only shows the cannot-vote toast. The request carries only the option id.
     */
    private void submitVote(int voteId) {
        if (voteEnabled && canVote) {
            RequestVote requestVote = new RequestVote();
            requestVote.setVoteTypeId(voteId);
            apiService.submitVote(requestVote).enqueue(new VoteSubmitCallback(this));
        } else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.can_not_vote));
        }
    }

    //清除已排队的本任务，再按需每两分钟刷新一次
    @Override
    public void run() {
        // Removing first means the post below leaves exactly one copy queued.
        handler.removeCallbacks(this);
        // onPause sets paused, and the loop then stops until onResume posts it again.
        if (!paused) {
            loadMarketState();
            // 2 * 60 * 1000 = 120000 ms, the same delay that onStart and onResume use.
            handler.postDelayed(this, 2 * 60 * 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it receives the results of activities it launched
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Clears the post from onStart, or from an earlier resume, so the loop is never scheduled
        // twice.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 120000);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending post on this handler, including the refresh loop.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

        // Only the holiday and index-guess calls are held in fields, so they are the only ones
        // that can be cancelled here.
        if (holidayCall != null && !holidayCall.isCanceled()) {
            holidayCall.cancel();
        }
        if (indexGuessCall != null && !indexGuessCall.isCanceled()) {
            indexGuessCall.cancel();
        }
    }

    /**
     * Called when the countdown ends. The next target comes from voteStartTime (the boundary just
     * reached), not the device clock, and becomes the start of the window after it. computeEndTime
     * also updates canVote and the description for that window.
     */
    @Override
    public void timeEnd() {
        // The extra 1000 ms steps just past the boundary. At the 15:01 end, 15:01:00 is 54060,
        // still inside the inclusive window, and would give 15:01 again; 15:01:01 is 54061 and
        // gives 9:30 the next day. At the 9:30 end, 9:30:01 is 34201, which is inside the window,
        // so the next target is 15:01.
        nextVoteEndTime = computeEndTime(voteStartTime + 1000);
        // The new countdown starts at the boundary just passed, not at the device time.
        tvTimeContent.setStartTime(voteStartTime);
        tvTimeContent.setEndTime(nextVoteEndTime);
        voteStartTime = nextVoteEndTime;
        tvTimeContent.IsStop(false);
    }

    //闭市时间(15点01分)
    private final long MARKET_CLOSE_SECONDS = 15 * 3600 + 1 * 60;
    //开市时间(9点30分)
    private static final long MARKET_OPEN_SECONDS = 9 * 3600 + 30 * 60;
}
