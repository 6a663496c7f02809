/*
 * Shows a voting screen with a six-way guess on market direction (vote type IDs 1–6), a three-way
 * guess on purchase trend (IDs 7–9), and the user's accuracy summary. onCreate binds the views and
 * sends the trend and vote-state requests. Taps go through onClick to voteMarketItem or
 * votePurchaseItem, which check the marketVoted or purchaseVoted flag, and then canVote inside
 * submitVote, before sending the chosen ID. applyMarketTrend and applyPurchaseTrend copy the
 * server's voted flags and chosen option onto the icons and proportion texts. The activity is also
 * a Runnable on its own Handler and reloads the market trend every two minutes while it is
 * resumed.
 */
package com.norralix.app.home.vote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.norralix.app.R;
import com.norralix.app.analytics.Analytics;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.home.votehistory.VoteHistoryActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestVote;
import com.norralix.app.network.mode.response.MarketPurchase;
import com.norralix.app.network.mode.response.MarketTrend;
import com.norralix.app.network.mode.response.PurchaseTrend;
import com.norralix.app.network.mode.response.ResponseCorrectPercent;
import com.norralix.app.network.mode.response.VoteStateItem;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.thirdplatform.tencent.TencentManager;
import com.norralix.app.thirdplatform.webo.WeiboManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.Logger;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.util.Utility;

import java.util.List;

public class VoteActivity extends BaseActivity implements View.OnClickListener, Runnable {


    /**
     * Obtained once in onCreate; every request on this screen goes through this service.
     */
    private UserApiService apiService;
    private String imei;
    /**
     * Created with the no-argument constructor during activity construction, so it posts to the
     * main thread; the only thing it runs is this activity's run().
     */
    private Handler handler = new Handler();
    private RotateAnimation refreshAnimation;
    private ImageView backButton;
    private ImageView refreshButton;
    /**
     * Checked by submitVote after the already-voted check; while false, every vote tap shows the
     * can_not_vote toast and sends nothing.
     */
    boolean canVote;
    PullToRefreshScrollView pullRefreshScrollView;
    private RelativeLayout surgeLayout;
    private RelativeLayout ekedLayout;
    private RelativeLayout shockLayout;
    private RelativeLayout afallLayout;
    private RelativeLayout crashLayout;
    private RelativeLayout abstentionLayout;
    private RelativeLayout zengchiLayout;
    private RelativeLayout ccbdLayout;
    private RelativeLayout jianchiLayout;
    private ImageView surgeIcon;
    private ImageView ekedIcon;
    private ImageView shockIcon;
    private ImageView afallIcon; //微跌
    private ImageView crashIcon; //大跌
    private ImageView abstentionIcon; //弃权
    private ImageView zengchiIcon;
    private ImageView ccbdIcon;
    private ImageView jianchiIcon;
    TextView daZhangValue;
    TextView weiZhangValue;
    TextView zhenDangValue;
    TextView weiDieValue;
    TextView daDieValue;
    TextView abstentionValue;
    TextView ccbdValue;
    TextView zengchiValue;
    TextView jianchiValue;
    private ImageView shareButton;
    private TextView xiaowoRemain;
    private TextView xiaowoRemainBe;
    /**
     * Set in onPause and cleared in onStart and onResume. run() reschedules itself only while this
     * is false.
     */
    private boolean paused = false; // 暂停时候不需要刷新
    /**
     * Set from the server's isVote by applyMarketTrend; while true, taps on options 1–6 only show
     * the already-voted toast.
     */
    private boolean marketVoted; //大盘趋势投票状态
    /**
     * Same role as marketVoted for the purchase options 7–9, set by applyPurchaseTrend.
     */
    private boolean purchaseVoted; // 购买趋势投票状态
    /**
     * Set in onResume and read in onPause to measure how long the page stayed in the foreground.
     */
    private long resumeTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_vote);

        // One animation instance is kept and restarted on each refresh tap.
        refreshAnimation = Utility.getRotateAnimation();
        apiService = ApiClient.getUserService();
        imei = DeviceUtil.getIMEI(this);

        // Binds every view field before loadData sends its requests.
        initViews();
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared here as well as in onResume, so the run posted below reschedules itself instead
        // of stopping.
        paused = false;
        // Starts the 2-minute polling cycle. onPause removes it and onResume posts it again.
        handler.postDelayed(this, 2 * 60 * 1000);

        Analytics.onPageStart("我猜大盘页面");
        Analytics.trackPageStart("我猜大盘页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Drops the pending refresh so no reload runs while the page is not in the foreground.
        handler.removeCallbacks(this);

        // The millisecond difference is cast to int before the division, so 90,500 ms gives 90
        // seconds.
        int time = (int) (System.currentTimeMillis() - resumeTime) / 1000;
        Analytics.recordStayTime(4, time);
        Analytics.recordPageStayTime("wocaidapanyemian", "我猜大盘页面", time);

        Analytics.onPageEnd("我猜大盘页面");
        Analytics.trackPageEnd("我猜大盘页面");
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);

        pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        // Only a downward pull from the top of the scroll view triggers the refresh listener.
        pullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        surgeLayout = (RelativeLayout) findViewById(R.id.rl_surge);
        surgeLayout.setOnClickListener(this);
        surgeIcon = (ImageView) findViewById(R.id.iv_surge);
        daZhangValue = (TextView) findViewById(R.id.da_zhang_value);

        ekedLayout = (RelativeLayout) findViewById(R.id.rl_eked);
        ekedLayout.setOnClickListener(this);
        ekedIcon = (ImageView) findViewById(R.id.iv_eked);
        weiZhangValue = (TextView) findViewById(R.id.wei_zhang_value);

        shockLayout = (RelativeLayout) findViewById(R.id.rl_shock);
        shockLayout.setOnClickListener(this);
        shockIcon = (ImageView) findViewById(R.id.iv_shock);
        zhenDangValue = (TextView) findViewById(R.id.zhendang_value);

        afallLayout = (RelativeLayout) findViewById(R.id.rl_afall);
        afallLayout.setOnClickListener(this);
        afallIcon = (ImageView) findViewById(R.id.iv_afall);
        weiDieValue = (TextView) findViewById(R.id.weidie_value);

        crashLayout = (RelativeLayout) findViewById(R.id.rl_crash);
        crashLayout.setOnClickListener(this);
        crashIcon = (ImageView) findViewById(R.id.iv_crash);
        daDieValue = (TextView) findViewById(R.id.dadie_value);

        abstentionLayout = (RelativeLayout) findViewById(R.id.rl_abstention);
        abstentionLayout.setOnClickListener(this);
        abstentionIcon = (ImageView) findViewById(R.id.iv_abstention);
        abstentionValue = (TextView) findViewById(R.id.abstention_value);

        zengchiLayout = (RelativeLayout) findViewById(R.id.rl_zengchi);
        zengchiIcon = (ImageView) findViewById(R.id.iv_znengchi);
        zengchiValue = (TextView) findViewById(R.id.zengchi_value);

        ccbdLayout = (RelativeLayout) findViewById(R.id.rl_ccbd);
        ccbdIcon = (ImageView) findViewById(R.id.iv_ccbd);
        ccbdValue = (TextView) findViewById(R.id.ccbd_value);

        jianchiLayout = (RelativeLayout) findViewById(R.id.rl_jianchi);
        jianchiIcon = (ImageView) findViewById(R.id.iv_jianchi);
        jianchiValue = (TextView) findViewById(R.id.jianchi_value);

        shareButton = (ImageView) findViewById(R.id.share);

        xiaowoRemain = (TextView) findViewById(R.id.xiaowo_remain);

        xiaowoRemainBe = (TextView) findViewById(R.id.xiaowo_remain_be);

        refreshButton = (ImageView) findViewById(R.id.refresh);
        refreshButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        zengchiLayout.setOnClickListener(this);
        ccbdLayout.setOnClickListener(this);
        jianchiLayout.setOnClickListener(this);

        backButton.setOnClickListener(this);

        findViewById(R.id.vote_history).setOnClickListener(this);

        pullRefreshScrollView.setOnRefreshListener(new RefreshListener(this));
    }


    /**
     * Both requests are enqueued back to back and run asynchronously, so their responses can
     * arrive in either order.
     */
    private void loadData() {
        loadMarketTrend();
        loadVoteState();
    }

    private void loadVoteState() {
        apiService.getVoteState().enqueue(new VoteStateCallback(this));
    }


    @Override
    public void onClick(View v) {
        // Market layouts map to vote type IDs surge 1, eked 2, shock 3, afall 4, crash 5 and
        // abstention 6. Purchase layouts map to zengchi 7, ccbd 8 and jianchi 9.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                DialogUtils.showShareDialog(this, "投票详情");
                break;
            case R.id.refresh:
                // Clearing first makes repeated taps restart the spin from the beginning rather
                // than leaving the old animation attached.
                refreshButton.clearAnimation();
                refreshButton.setAnimation(refreshAnimation);
                refreshAnimation.startNow();

                // A manual refresh reloads only the market trend, not the vote state.
                loadMarketTrend();
                break;
            case R.id.rl_surge:
                voteMarketItem(1);
                break;
            case R.id.rl_eked:
                voteMarketItem(2);
                break;
            case R.id.rl_shock:
                voteMarketItem(3);
                break;
            case R.id.rl_afall:
                voteMarketItem(4);
                break;
            case R.id.rl_crash:
                voteMarketItem(5);
                break;
            case R.id.rl_abstention:
                voteMarketItem(6);
                break;
            case R.id.rl_zengchi:
                votePurchaseItem(7);
                break;
            case R.id.rl_ccbd:
                votePurchaseItem(8);
                break;
            case R.id.rl_jianchi:
                votePurchaseItem(9);
                break;
            case R.id.vote_history:
                startActivity(new Intent(this, VoteHistoryActivity.class));
                break;

        }

    }

    /**
     * Puts all three purchase icons into their checked drawables. applyPurchaseTrend then calls
     * resetVoteIcon, which turns the user's choice back to its normal drawable, so the chosen
     * option is the one that differs.
     */
    public void showPurchaseSelected() {
        // 投票
        zengchiIcon.setBackgroundResource(R.drawable.zengchi_checked);
        ccbdIcon.setBackgroundResource(R.drawable.chicang_checked);
        jianchiIcon.setBackgroundResource(R.drawable.jianchi_checked);
    }

    /**
     * Same pattern for the six market icons. Abstention gets icon_abstention_unchecked here and
     * icon_abstention_checked in resetVoteIcon, so a chosen abstention also ends up differing from
     * the rest.
     */
    public void showMarketSelected() {
        // 投票之后显示
        surgeIcon.setBackgroundResource(R.drawable.dazhang_checked);
        ekedIcon.setBackgroundResource(R.drawable.weizhang_checked);
        shockIcon.setBackgroundResource(R.drawable.zhengdang_checked);
        afallIcon.setBackgroundResource(R.drawable.weidie_checked);
        crashIcon.setBackgroundResource(R.drawable.dadie_checked);
        abstentionIcon.setBackgroundResource(R.drawable.icon_abstention_unchecked);
    }

    /**
     * An ID outside 1–9 matches no case and changes nothing, which leaves every icon as the
     * show...Selected method set it.
     */
    public void resetVoteIcon(int votedTypeId) {
        switch (votedTypeId) {
            case 1:
                surgeIcon.setBackgroundResource(R.drawable.dazhang_normal);
                break;

            case 2:
                ekedIcon.setBackgroundResource(R.drawable.weizhang_normal);
                break;

            case 3:
                shockIcon.setBackgroundResource(R.drawable.zhengdang_normal);
                break;

            case 4:
                afallIcon.setBackgroundResource(R.drawable.weidie_normal);
                break;

            case 5:
                crashIcon.setBackgroundResource(R.drawable.dadie_normal);
                break;
            case 6:
                abstentionIcon.setBackgroundResource(R.drawable.icon_abstention_checked);
                break;

            case 7:
                zengchiIcon.setBackgroundResource(R.drawable.zengchi_normal);
                break;

            case 8:
                ccbdIcon.setBackgroundResource(R.drawable.chicang_normal);
                break;

            case 9:
                jianchiIcon.setBackgroundResource(R.drawable.jianchi_normal);
                break;
        }
    }

    void loadMarketTrend() {

        apiService.getMarketTrend().enqueue(new MarketTrendCallback(this));
    }

    /**
     * When the server says the user has not voted, nothing is touched, so the icons and texts keep
     * whatever they showed before.
     */
    private void applyPurchaseTrend(MarketPurchase data) {
        PurchaseTrend purchase = data.getPurchaseTrend();
        purchaseVoted = purchase.isVote();
        int votedTypeId = purchase.getVoteTypeId();
        if (purchaseVoted) {
            showPurchaseSelected();
            resetVoteIcon(votedTypeId);

            // Proportions are read by position (0 zengchi, 1 ccbd, 2 jianchi). The list must hold
            // at least three items in that order, or get throws IndexOutOfBoundsException.
            List<VoteStateItem> items = purchase.getPurchase();
            zengchiValue.setText(items.get(0).getProportion());
            ccbdValue.setText(items.get(1).getProportion());
            jianchiValue.setText(items.get(2).getProportion());
        }
    }

    /**
     * Mirrors applyPurchaseTrend for the market options and changes nothing when isVote is false.
     */
    private void applyMarketTrend(MarketPurchase data) {
        MarketTrend marketTrend = data.getMarketTrend();
        marketVoted = marketTrend.isVote();
        int votedTypeId = marketTrend.getVoteTypeId();

        if (marketVoted) {
            showMarketSelected();
            resetVoteIcon(votedTypeId);

            // Positions 0–5 map to surge, eked, shock, afall, crash and abstention, so at least
            // six items are required.
            List<VoteStateItem> items = marketTrend.getMarket();
            daZhangValue.setText(items.get(0).getProportion());
            weiZhangValue.setText(items.get(1).getProportion());
            zhenDangValue.setText(items.get(2).getProportion());
            weiDieValue.setText(items.get(3).getProportion());
            daDieValue.setText(items.get(4).getProportion());
            abstentionValue.setText(items.get(5).getProportion());
        }
    }

    /**
     * For example, with marketVoted false and canVote true, tapping rl_crash sends a RequestVote
     * with voteTypeId 5.
     */
    private void voteMarketItem(int voteType) {
        if (!marketVoted) {
            submitVote(voteType);
        } else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.hased_voted));
        }
    }

    private void votePurchaseItem(int voteType) {
        if (!purchaseVoted) {
            submitVote(voteType);
        } else {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.hased_voted));
        }
    }

    private void submitVote(int vote) {
        if (!canVote) {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.can_not_vote));
            return;
        }

        // The request carries only the vote type ID.
        RequestVote requestBody = new RequestVote();
        requestBody.setVoteTypeId(vote);
        apiService.vote(requestBody).enqueue(new VoteSubmitCallback(this));
    }

    @Override
    public void run() {
        // Removing first keeps at most one pending post, even when run is invoked while another
        // post is still queued.
        handler.removeCallbacks(this);

        // While paused, the cycle stops without rescheduling. onResume posts it again.
        if (!paused) {
            loadMarketTrend();
            handler.postDelayed(this, 2 * 60 * 1000);
        }
    }


    /**
     * Produces one of three messages: a welcome when there are no votes, a fixed below-30% message
     * when the rating level is unknown, or a congratulation showing the accuracy and the level
     * label.
     */
    private void showCorrectPercent(ResponseCorrectPercent.CorectPercent percent) {
        Logger.e("投票", new Gson().toJson(percent));
        String comeon = AppEnvironment.getInstance().getString2(R.string.come_on);


        // The rate is turned into a string by concatenation and then formatted by
        // TextUtil.get2decimal.
        String correctPercent = TextUtil.get2decimal(percent.getVoteRightRate() + "");
        int totalVoteCount = percent.getCnt();
        int ratingLevel = percent.getRatingLevel();

        String level = null;

        // Only levels 1–4 get a label. Any other value leaves level null and selects the below-30%
        // branch, unless the vote count is zero.
        switch (ratingLevel) {
            case 1:
                level = "股霸";
                break;

            case 2:
                level = "股神";
                break;

            case 3:
                level = "股仙";
                break;

            case 4:
                level = "股圣";
                break;
        }

        // A zero vote count takes precedence over the rating level.
        if (totalVoteCount == 0) {
            xiaowoRemain.setText("  欢迎投票！");
        } else if (level == null) {

            String non = "您的历史预测准确率不超过" + "<font color=\"#FF0000\"><big>" + "30" + "%</big></font>" + ","
                    + comeon;
            xiaowoRemain.setText(Html.fromHtml(non));
        } else {
            level = "<font color=\"#FF0000\"><big>" + level + "</big></font>";
            // Made visible only in this branch. The other branches do not hide it again, so a
            // label from an earlier call stays on screen.
            xiaowoRemainBe.setVisibility(View.VISIBLE);
            String levelVoteRight = "<font color=\"#FF0000\"><big>" + correctPercent + "%</big></font>";

            String xiaowo = getApplicationContext().getResources().getString(R.string.vote_xiaowo);
            // String.replace swaps every '%' in the resource. With correctPercent "85.00", each
            // '%' becomes "85.00%" wrapped in the red font tag.
            xiaowo = xiaowo.replace("%", levelVoteRight);
            String congratsHtml = "小沃恭喜您,<br>";
            congratsHtml += xiaowo;
            xiaowoRemain.setText(Html.fromHtml(congratsHtml));
            // The nick string is prepended to the tagged level, and the result passes through
            // TextUtil.ToDBC before being rendered as HTML.
            level = TextUtil.ToDBC(getString(R.string.nick) + level);
            xiaowoRemainBe.setText(Html.fromHtml(level));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded unchanged to both managers; the activity handles no request
        // code itself.
        TencentManager.getInstance().setActivityResult(requestCode, resultCode, data);
        WeiboManager.getInstance().setActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        paused = false;
        // onStart has already posted once, so removing before posting leaves a single pending run,
        // due two minutes after resume.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 2 * 60 * 1000);
    }


    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, so run cannot
        // fire after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
