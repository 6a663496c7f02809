/*
 * Shows one notification in detail. onCreate builds the views, registers with EventBus and
 * requests the detail for the id in the "param_id" extra, and DetailCallback is given this
 * activity to handle the response. The link row opens a follow-up screen chosen from messageType
 * and jumpTarget. The share icon opens a popup that dims the window until onDismiss restores it,
 * and watchlist ADD or CANCEL events trigger loadStockStatus. The EventBus registration in
 * onCreate is paired with the unregistration in onDestroy.
 */
package com.norralix.app.message;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.MarKetActivity;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.analytics.Analytics;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.event.WatchlistAction;
import com.norralix.app.home.board.HomeBoardDetailActivity;
import com.norralix.app.model.StockEntry;
import com.norralix.app.model.StockList;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.RequestNotificationUpdateState;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.FullScreenDialog;
import com.norralix.app.widget.SharePopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息详情界面
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {

    TextView titleView;
    TextView timeView;
    TextView typeView;
    TextView contentView;
    private TextView linkView;
    /**
     * Type display names loaded from a string-array resource in initViews.
     */
    String[] typeNames;
    /**
     * Selects the branch in jumpToTarget, is copied into the StockEntry type, and is the argument
     * to getStockBase. When it is null or empty, the link row shows an error toast instead of
     * jumping.
     */
    String messageType;
    String stockCode;
    String messageUrl;
    /**
     * Both keep their -1 defaults until set, and are copied unchanged into the StockEntry.
     */
    int stockMarket=-1;
    int stockIndex=-1;
    /**
     * 0 opens the stock page and 1 the market page; any other value opens nothing for non-board
     * types.
     */
    int jumpTarget=0;
    LinearLayout toStockLayout;
    private LinearLayout descriptionLayout;
    private SharePopupWindow sharePopup;
    private FullScreenDialog loadingDialog;
    private int messageId;
    UserApiService messageApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_message_detail);
        loadingDialog = new FullScreenDialog(this,R.style.FullHeightDialog);
        messageApi = ApiClient.getUserService();
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
        initViews();
        loadDetail();
    }

    private void loadDetail() {
        // A missing extra yields -1, which is still sent in the request and stored for markAsRead.
        messageId = getIntent().getIntExtra("param_id", -1);
        messageApi.getNotificationDetail(messageId).enqueue(new DetailCallback(this));
    }

    /**
     * A switch on a null String throws NullPointerException, so callers must pass a non-null type.
     * The two board types get the board title plus a suffix, and every other type gets a generic
     * label.
     */
    private void setTitleForType(String type) {
        switch (type){
            case "goldenmorning":
                linkView.setText(getString(R.string.title_board_morning) + "详情");
                break;
            case "goldennoon":
                linkView.setText(getString(R.string.title_board_afternoon) + "详情");
                break;
            default:
                linkView.setText("查看");
                break;
        }

    }

    @Subscribe
    public void upDateIdAndType(WatchlistAction action) {
        if (action == WatchlistAction.ADD || action == WatchlistAction.CANCEL) {
            loadStockStatus();
        }
    }

    final void loadStockStatus() {
        messageApi.getStockBase(messageType).enqueue(new StatusCallback(this));
    }

    /**
     * The id is sent both as the call argument and inside the request body.
     */
    final void markAsRead() {
        RequestNotificationUpdateState requestNotificationUpdateState = new RequestNotificationUpdateState();
        requestNotificationUpdateState.setNotificationId(messageId);
        messageApi.updateNotificationState(messageId, requestNotificationUpdateState).enqueue(new ReadCallback(this));
    }

    private void initViews() {
        // The share branch of onClick uses sharePopup without a null check, so this must run
        // before any click can arrive.
        sharePopup = new SharePopupWindow(getActivityContext(), R.layout.default_popwin, this);

        findViewById(R.id.iv_message_detail_back).setOnClickListener(this);
        findViewById(R.id.iv_message_detail_share).setOnClickListener(this);
        timeView = (TextView) findViewById(R.id.message_detail_time);
        contentView = (TextView) findViewById(R.id.tv_message_detail_content);
        titleView = (TextView) findViewById(R.id.tv_message_detail_title);
        linkView = (TextView) findViewById(R.id.tv_link);
        typeView = (TextView) findViewById(R.id.tv_item_message_type);
        toStockLayout = (LinearLayout) findViewById(R.id.message_detail_to_stock);
        toStockLayout.setOnClickListener(this);
        descriptionLayout = (LinearLayout) findViewById(R.id.ll_description);
        typeNames = getResources().getStringArray(R.array.str_message_type);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_message_detail_back :   //返回
                finish();
                break;
            case R.id.iv_message_detail_share :  //分享
                sharePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // Background and outside touch are set after showing; the dismiss listener
                // restores full window alpha.
                sharePopup.setBackgroundDrawable(new ColorDrawable());
                sharePopup.setOutsideTouchable(true);
                sharePopup.setOnDismissListener(this);
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                // Dims the activity window to 70% while the popup is open.
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
                break;
            case R.id.message_detail_to_stock : //跳转
                // Guards jumpToTarget, whose String switch would throw on a null type.
                if (!TextUtils.isEmpty(messageType)) {
                    jumpToTarget();
                } else {
                    ToastUtil.showShort("跳转失败，请重试！");
                }
                break;
        }
    }

    private void jumpToTarget() {
        // Board types open the board detail with a fixed "hot" mode; every other type is treated
        // as a stock.
        switch (messageType){
            case "goldenmorning":{
                Intent intent = new Intent(this, HomeBoardDetailActivity.class);
                intent.putExtra("param_type", "goldenmorning");
                intent.putExtra("param_name", getString(R.string.title_board_morning));
                intent.putExtra("param_what", "hot");
                startActivity(intent);
                break;
            }
            case "goldennoon":{
                Intent intent = new Intent(this, HomeBoardDetailActivity.class);
                intent.putExtra("param_type", "goldennoon");
                intent.putExtra("param_name", getString(R.string.title_board_afternoon));
                intent.putExtra("param_what", "hot");
                startActivity(intent);
                break;
            }
            default:
                // The stock reaches the target screen as a one-item list through
                // Analytics.setStockList, and the intent passes index 0, the position of that only
                // entry.
                ArrayList<StockEntry> stocks = new ArrayList<StockEntry>();
                StockEntry stockEntry = new StockEntry();
                stockEntry.setStockCode(stockCode);
                stockEntry.setType(messageType);
                stockEntry.setMarket(stockMarket);
                stockEntry.setIndex(stockIndex);
                stocks.add(stockEntry);
                StockList stockList = new StockList();
                stockList.setStocks(stocks);
                Analytics.setStockList(stockList);
                if (jumpTarget == 0) { //个股详情
                    Intent stockIntent = new Intent(this, StockActivity.class);
                    stockIntent.putExtra("stockIndex", 0);
                    stockIntent.putExtra("stockFrom", "message");
                    startActivity(stockIntent);
                } else if (jumpTarget == 1) { //大盘详情界面
                    Intent marketIntent = new Intent(this, MarKetActivity.class);
                    marketIntent.putExtra("marketindex", 0);
                    marketIntent.putExtra("maketFrom", "message");
                    startActivity(marketIntent);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDismiss() {
        // Undoes the 0.7 alpha set when sharing began.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }
}
