/*
 * Lets the user set price, percent and signal alerts for one stock and saves them through the user
 * API. onCreate loads purchased privileges, binds the views and reads the stock from the launch
 * Intent. The three paid signal boxes are gated by showPurchaseIfLocked until showPrivileges
 * grants access. The four threshold boxes are kept in step with their text fields by onFocusChange
 * and onCheckedChanged. submitRemind runs two validation passes, records a tracking string, then
 * sends one update request or just closes.
 */
package com.norralix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.PrivilegePresenterImpl;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestRemindAddStare;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.mode.response.ResponseRemind1;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 设置提醒页面
 */
public class RemindActivity extends BaseStatusBarActivity implements View.OnClickListener, View.OnFocusChangeListener,
        CompoundButton.OnCheckedChangeListener, TaskDetailContract.PrivilegeView {

    /**
     * Extra keys written by start and read back in loadIntentData.
     */
    public static final String STOCK_FAV_ID_KEY = "param_stock_fav_id";
    public static final String STOCK_FAV_TYPE_KEY = "param_stock_fav_type";
    public static final String STOCK_NAME_KEY = "param_stock_name";
    public static final String STOCK_CODE_KEY = "param_stock_code";

    public static final String BIG_DATA_RESULT_KEY = "big_data_result";
    public static final String HOT_BOARD_DETAIL_KEY = "hot_board_detail";
    /**
     * Values stored in pendingType to remember which paid box was tapped; the limit box uses the
     * literal 3 instead of a constant.
     */
    public static final int TYPE_WD = 1;
    public static final int TYPE_YIDONG = 2;

    TextView stockTradeView, stockPercentView;
    CheckBox wdBox, yidongBox, zhangdieBox, upBox, downBox,
            upPercentBox, downPercentBox;
    EditText upPriceEdit, downPriceEdit, upPercentEdit, downPercentEdit;
    /**
     * These static fields carry launch options, because the static starters set them instead of
     * putting them in the Intent. A second launch overwrites them. Unless the screen is only being
     * recreated, onDestroy resets mode to 0 and the keyword and remark to "", but not presetPrice.
     */
    static String presetKeyword;
    static String presetRemark;
    static int mode = 0;
    static int presetPrice;
    String stockCode;
    private String stockName;
    /**
     * Both come from the Intent and are -1 when the extra is missing; a stockFavType of 1 makes
     * submitRemind send a request even with every box unchecked.
     */
    int stockFavId, stockFavType;
    /**
     * Every range check parses these with Float.parseFloat; with the starting values an up-price
     * alert must be at least 20 and an up-percent alert at least 0.
     */
    String currentPercent = "0"; // 当前涨幅
    String currentPrice = "20"; // 当前价
    private TextView stockNameView;
    String upPriceText, downPriceText;
    float quoteThree, quoteTwo, quoteOne;
    private String upPercentText, downPercentText;

    /**
     * Kept so onDestroy can cancel them; the save request sent by submitRemind is not stored here.
     */
    private Call<ResponseStockInfo> stockInfoCall;
    private Call<ResponseRemind1> remindCall;
    private UserApiService apiService;

    private PrivilegePresenterImpl presenter;

    /**
     * Set to true by showPrivileges on the first qualifying order and never reset for the life of
     * this screen.
     */
    private boolean privilegeGranted = false;
    /**
     * The last paid box the user tapped, so showPrivileges can re-check it once access is
     * confirmed; -1 until the first such click.
     */
    private int pendingType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_remind);
        presenter = new PrivilegePresenterImpl(this);
        // Privileges load before initViews binds the checkboxes; showPrivileges only touches a
        // checkbox when pendingType is set, which needs a click, so an early result cannot reach
        // an unbound box.
        presenter.loadPrivileges(true);
        apiService = ApiClient.getUserService();
        // Paired with unregister in onDestroy; presenter is already assigned, so finish1 can run
        // as soon as events arrive.
        EventBus.getDefault().register(this);
        initViews();
        loadIntentData();
        bindTextWatchers();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * One shared DecimalInputFilter instance is applied to all four numeric fields.
     */
    private void initViews() {
        findViewById(R.id.remind_back).setOnClickListener(this);
        findViewById(R.id.remind_submit).setOnClickListener(this);
        stockNameView = (TextView) findViewById(R.id.stock_name);
        stockTradeView = (TextView) findViewById(R.id.stock_trade);
        stockPercentView = (TextView) findViewById(R.id.stock_percent);
        upPriceEdit = (EditText) findViewById(R.id.et_up);
        downPriceEdit = (EditText) findViewById(R.id.et_down);
        upPercentEdit = (EditText) findViewById(R.id.et_up_percent);
        downPercentEdit = (EditText) findViewById(R.id.et_down_percent);
        upPriceEdit.setFilters(new InputFilter[]{inputFilter});
        downPriceEdit.setFilters(new InputFilter[]{inputFilter});
        upPercentEdit.setFilters(new InputFilter[]{inputFilter});
        downPercentEdit.setFilters(new InputFilter[]{inputFilter});
        // Focus changes drive the matching checkbox: gaining focus checks it, losing focus
        // unchecks it when the text is empty or out of range.
        upPriceEdit.setOnFocusChangeListener(this);
        downPriceEdit.setOnFocusChangeListener(this);
        upPercentEdit.setOnFocusChangeListener(this);
        downPercentEdit.setOnFocusChangeListener(this);
        wdBox = (CheckBox) findViewById(R.id.cb_wd);
        yidongBox = (CheckBox) findViewById(R.id.cb_yidong);
        zhangdieBox = (CheckBox) findViewById(R.id.cb_zhangdieting);
        upBox = (CheckBox) findViewById(R.id.cb_up);
        downBox = (CheckBox) findViewById(R.id.cb_down);
        upPercentBox = (CheckBox) findViewById(R.id.cb_up_percent);
        downPercentBox = (CheckBox) findViewById(R.id.cb_down_percent);
        // The paid boxes use click listeners, so only user taps reach the purchase gate and
        // programmatic setChecked from showPrivileges does not reopen it. The threshold boxes use
        // checked-change listeners, so unchecks made by onFocusChange also clear their text.
        wdBox.setOnClickListener(this);
        yidongBox.setOnClickListener(this);
        zhangdieBox.setOnClickListener(this);
        upBox.setOnCheckedChangeListener(this);
        downBox.setOnCheckedChangeListener(this);
        upPercentBox.setOnCheckedChangeListener(this);
        downPercentBox.setOnCheckedChangeListener(this);
        // Reads the static mode, which startWithMode has already set before the Activity was
        // created.
        updateRowVisibility();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with endPage in onPause under the same page name and id.
        StorageManager.getInstance().startPage(getActivityContext(), "盯盘精灵", "13");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getActivityContext(), "盯盘精灵", "13");
    }

    private void loadIntentData() {
        // stockCode can be null if the extra is absent; it is passed to the quote request
        // unchanged.
        if (getIntent() != null) {
            stockFavId = getIntent().getIntExtra(STOCK_FAV_ID_KEY, -1);
            stockFavType = getIntent().getIntExtra(STOCK_FAV_TYPE_KEY, -1);
            stockName = getIntent().getStringExtra(STOCK_NAME_KEY);
            stockCode = getIntent().getStringExtra(STOCK_CODE_KEY);
            // Quote data comes from a separate base URL rather than the apiService used for
            // alerts.
            stockInfoCall = ApiClient.getUserServiceAtUrl("https://data.quotes.example/").getStockInfo(stockCode);
            stockInfoCall.enqueue(new StockInfoCallback2(this));
            stockNameView.setText(stockName);
        }
    }

    /**
     * Reissues the favourite query for the current stockCode through requestRemind.
     */
    final void retryAddRemind() {
        requestRemind(stockCode);
    }

    private void bindTextWatchers() {
        upPriceEdit.addTextChangedListener(new RemindPriceLowWatcher(this));
        downPriceEdit.addTextChangedListener(new RemindPriceHighWatcher(this));
        upPercentEdit.addTextChangedListener(new RemindPercentUpWatcher(this));
        downPercentEdit.addTextChangedListener(new RemindPercentDownWatcher(this));
    }

    /**
     * The call is stored in remindCall so onDestroy can cancel it.
     */
    private void requestRemind(String code) {
        RequestRemindAddStare stare = new RequestRemindAddStare();
        stare.setStockCode(code);
        remindCall = apiService.queryFavorStock(stare);
        remindCall.enqueue(new RemindInfoCallback3(this));
    }


    /**
     * A field initializer, so it exists before onCreate calls initViews.
     */
    InputFilter inputFilter = new DecimalInputFilter(this);

    /**
     * Mode 1 hides the abnormal-move and daily-limit rows with their dividers; submitRemind and
     * saveRemindRecord also ignore those two boxes unless mode is 0.
     */
    private void updateRowVisibility() {
        if (mode == 1) {
            findViewById(R.id.rlYidong).setVisibility(View.GONE);
            findViewById(R.id.vYidong).setVisibility(View.GONE);
            findViewById(R.id.rlZhangDietong).setVisibility(View.GONE);
            findViewById(R.id.vZhangDietong).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rlYidong).setVisibility(View.VISIBLE);
            findViewById(R.id.vYidong).setVisibility(View.VISIBLE);
            findViewById(R.id.rlZhangDietong).setVisibility(View.VISIBLE);
            findViewById(R.id.vZhangDietong).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // CompoundButton toggles its state before the click listener runs, so each paid box's
        // isChecked already reflects the tap.
        switch (v.getId()) {
            case R.id.remind_back:
                finish();
                break;
            case R.id.remind_submit:
                submitRemind();
                break;
            case R.id.cb_wd:
                pendingType = TYPE_WD;
                showPurchaseIfLocked(wdBox);
                break;
            case R.id.cb_yidong:
                pendingType = TYPE_YIDONG;
                showPurchaseIfLocked(yidongBox);
                break;
            case R.id.cb_zhangdieting:
                pendingType = 3;
                showPurchaseIfLocked(zhangdieBox);
                break;
        }
    }

    /**
     * Without privilege, a freshly checked box is unchecked again and the purchase page opens;
     * after buying, showPrivileges re-checks it using pendingType.
     */
    private void showPurchaseIfLocked(CheckBox box) {
        if (box.isChecked() && !privilegeGranted) {
            box.setChecked(false);
            WebPurchaseActivity.start(getActivityContext(), null, "盯盘精灵", 2, 1);
        }
    }

    /**
     * Range checks run first and stop at the first bad field; only then are checked boxes required
     * to have text.
     */
    private void submitRemind() {
        boolean valid = validatePriceRanges();
        if (!valid) return;
        valid = validateInputs();
        if (!valid) return;
        // Tracking is recorded before the request is sent, so it happens whether or not the save
        // succeeds.
        saveRemindRecord();
        // With nothing checked and stockFavType not 1 the screen just closes; otherwise every
        // alert is sent, with unchecked ones disabled.
        if (stockFavType == 1 || wdBox.isChecked() || yidongBox.isChecked()
                || zhangdieBox.isChecked() || upBox.isChecked()
                || downBox.isChecked() || upPercentBox.isChecked()
                || downPercentBox.isChecked()) {
            RequestRemindAddStare stare = new RequestRemindAddStare();
            stare.setStockCode(stockCode);
            stare.setStockType(0);
            if (!wdBox.isChecked()) {
                stare.setWd_enable(false);
            } else {
                stare.setWd_enable(true);
            }
            // In mode 1 these rows are hidden, so a box left checked from earlier is still sent as
            // false.
            if (mode == 0 && yidongBox.isChecked()) {
                stare.setAbnormal(true);
            } else {
                stare.setAbnormal(false);
            }
            if (mode == 0 && zhangdieBox.isChecked()) {
                stare.setDailyLimit(true);
            } else {
                stare.setDailyLimit(false);
            }
            // -1 means no threshold; validateInputs has already required text for every checked
            // box, so a checked box normally sends its parsed value.
            if (!upBox.isChecked()) {
                stare.setPriceUp(-1);
            } else {
                if (!TextUtils.isEmpty(upPriceEdit.getText().toString())) {
                    stare.setPriceUp(Float.parseFloat(upPriceEdit.getText().toString()));
                } else {
                    stare.setPriceUp(-1);
                }
            }
            if (!downBox.isChecked()) {
                stare.setPriceDown(-1);
            } else {
                if (!TextUtils.isEmpty(downPriceEdit.getText().toString())) {
                    stare.setPriceDown(Float.parseFloat(downPriceEdit.getText().toString()));
                } else {
                    stare.setPriceDown(-1);
                }
            }
            if (!upPercentBox.isChecked()) {
                stare.setPercentUp(-1);
            } else {
                if (!TextUtils.isEmpty(upPercentEdit.getText().toString())) {
                    stare.setPercentUp(Float.parseFloat(upPercentEdit.getText().toString()));
                } else {
                    stare.setPercentUp(-1);
                }
            }
            if (!downPercentBox.isChecked()) {
                stare.setPercentDown(-1);
            } else {
                if (!TextUtils.isEmpty(downPercentEdit.getText().toString())) {
                    stare.setPercentDown(Float.parseFloat(downPercentEdit.getText().toString()));
                } else {
                    stare.setPercentDown(-1);
                }
            }
            // This call is not kept in remindCall.
            apiService.updateFavorStock(stare).enqueue(new RemindSaveCallback(this));
        } else {
            finish();
        }
    }

    /**
     * Short-circuits, so only the first checked-but-empty field gets an error and focus.
     */
    private boolean validateInputs() {
        return (!upBox.isChecked() || checkUpPriceFilled()) &&
                (!downBox.isChecked() || checkDownPriceFilled()) &&
                (!upPercentBox.isChecked() || checkUpPercentFilled()) &&
                (!downPercentBox.isChecked() || checkDownPercentFilled());
    }

    /**
     * Example with currentPrice "20": an up price of 18.5 fails with "低于当前价"; a down price of 21
     * fails with "高于当前价". With currentPercent "0", an up percent of 50 passes the lower bound but
     * fails at 45. Empty fields skip their checks.
     */
    private boolean validatePriceRanges() {
        boolean valid = false;
        if (!upPriceEdit.getText().toString().equals("")
                && Float.parseFloat(upPriceEdit.getText().toString()) < Float.parseFloat(currentPrice)) {
            showFieldError(upPriceEdit, "低于当前价");
        } else if (!downPriceEdit.getText().toString().equals("")
                && Float.parseFloat(downPriceEdit.getText().toString()) > Float.parseFloat(currentPrice)) {
            showFieldError(downPriceEdit, "高于当前价");
        } else {
            if (!upPercentEdit.getText().toString().equals("")) {
                float temp = Float.parseFloat(upPercentEdit.getText().toString());
                if (temp < Float.parseFloat(currentPercent)) {
                    showFieldError(upPercentEdit, "低于当前涨幅");
                    return valid;
                }
                // 45 is a hard ceiling for both percent fields, matching the focus-loss check in
                // onFocusChange.
                if (temp > 45) {
                    showFieldError(upPercentEdit, "涨幅过高");
                    return valid;
                }
            }
            if (!downPercentEdit.getText().toString().equals("")
                    && Float.parseFloat(downPercentEdit.getText().toString()) > 45) {
                showFieldError(downPercentEdit, "跌幅过低");
            } else {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Builds a comma-terminated list of the chosen alert labels, appending each threshold's raw
     * text; for example, up price 22 adds the up-price label, then "22,".
     */
    private void saveRemindRecord() {
        String remindInfo = "";
        if (wdBox.isChecked()) {
            remindInfo += getString(R.string.big_data_wd_key) + ",";
        }
        if (mode == 0 && yidongBox.isChecked()) {
            remindInfo += getString(R.string.remind_yidong) + ",";
        }
        if (mode == 0 && zhangdieBox.isChecked()) {
            remindInfo += getString(R.string.remind_zhangdieting) + ",";
        }
        if (upBox.isChecked()) {
            remindInfo += getString(R.string.remind_close_price_up) + upPriceEdit.getText().toString() + ",";
        }
        if (downBox.isChecked()) {
            remindInfo += getString(R.string.remind_close_price_down) + downPriceEdit.getText().toString() + ",";
        }
        if (upPercentBox.isChecked()) {
            remindInfo += getString(R.string.remind_percent_up) + upPercentEdit.getText().toString() + ",";
        }
        if (downPercentBox.isChecked()) {
            remindInfo += getString(R.string.remind_percent_down) + downPercentEdit.getText().toString() + ",";
        }
        // Logged under "dpjl_bc" as code_name, a space, then the label list.
        StorageManager.getInstance().trackClickInfo("dpjl_bc", stockCode + "_" + stockName + " " + remindInfo);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus applies the same bounds as validatePriceRanges but silently unchecks the
        // box, which through onCheckedChanged also clears the text. For example, with currentPrice
        // "20", leaving 18 in the up-price field unchecks upBox and empties the field.
        switch (v.getId()) {
            case R.id.et_up:
                if (hasFocus) {
                    upBox.setChecked(true);
                } else {
                    upPriceText = upPriceEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(upPriceText)) {
                        if (Float.parseFloat(upPriceText) < Float.parseFloat(currentPrice)) {
                            upBox.setChecked(false);
                        }
                    } else {
                        upBox.setChecked(false);
                    }
                }
                break;
            case R.id.et_down:
                if (hasFocus) {
                    downBox.setChecked(true);
                } else {
                    downPriceText = downPriceEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(downPriceText)) {
                        if (Float.parseFloat(downPriceText) > Float.parseFloat(currentPrice)) {
                            downBox.setChecked(false);
                        }
                    } else {
                        downBox.setChecked(false);
                    }
                }
                break;
            case R.id.et_down_percent:
                if (hasFocus) {
                    downPercentBox.setChecked(true);
                } else {
                    downPercentText = downPercentEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(downPercentText)) {
                        if (Float.parseFloat(downPercentText) > 45) {
                            downPercentBox.setChecked(false);
                        }
                    } else {
                        downPercentBox.setChecked(false);
                    }
                }
                break;
            case R.id.et_up_percent:
                if (hasFocus) {
                    upPercentBox.setChecked(true);
                } else {
                    upPercentText = upPercentEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(upPercentText)) {
                        // The up percent must lie between currentPercent and 45 inclusive to stay
                        // checked.
                        if (Float.parseFloat(upPercentText) < Float.parseFloat(currentPercent)) {
                            upPercentBox.setChecked(false);
                        } else if (Float.parseFloat(upPercentText) > 45) {
                            upPercentBox.setChecked(false);
                        }
                    } else {
                        upPercentBox.setChecked(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking a threshold box, by the user or by onFocusChange, clears that field's error,
        // text and focus, so a cleared box never keeps a stale value for submitRemind.
        switch (buttonView.getId()) {
            case R.id.cb_down:
                if (!isChecked) {
                    downPriceEdit.setError(null);
                    downPriceEdit.setText("");
                    downPriceEdit.clearFocus();
                }
                break;
            case R.id.cb_down_percent:
                if (!isChecked) {
                    downPercentEdit.setError(null);
                    downPercentEdit.setText("");
                    downPercentEdit.clearFocus();
                }
                break;
            case R.id.cb_up:
                if (!isChecked) {
                    upPriceEdit.setError(null);
                    upPriceEdit.setText("");
                    upPriceEdit.clearFocus();
                }
                break;
            case R.id.cb_up_percent:
                if (!isChecked) {
                    upPercentEdit.setError(null);
                    upPercentEdit.setText("");
                    upPercentEdit.clearFocus();
                }
                break;
        }
    }

    private boolean checkUpPriceFilled() {
        if (TextUtils.isEmpty(upPriceEdit.getText().toString())) {
            showFieldError(upPriceEdit, "请输入值");
            return false;
        }
        return true;
    }

    private boolean checkDownPriceFilled() {
        if (TextUtils.isEmpty(downPriceEdit.getText().toString())) {
            showFieldError(downPriceEdit, "请输入值");
            return false;
        }
        return true;
    }

    private boolean checkUpPercentFilled() {
        if (TextUtils.isEmpty(upPercentEdit.getText().toString())) {
            showFieldError(upPercentEdit, "请输入值");
            return false;
        }
        return true;
    }

    private boolean checkDownPercentFilled() {
        if (TextUtils.isEmpty(downPercentEdit.getText().toString())) {
            showFieldError(downPercentEdit, "请输入值");
            return false;
        }
        return true;
    }

    /**
     * Shows the message with no icon. Requesting focus fires onFocusChange with hasFocus true,
     * which re-checks the field's box.
     */
    private void showFieldError(EditText field, String message) {
        field.setError(message, null);
        field.setFocusable(true);
        field.setFocusableInTouchMode(true);
        field.requestFocus();
    }

    /**
     * Starts from the context held by AppEnvironment rather than an Activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is set.
     */
    public static void start(String stockName, String stockCode, int stockFavId, int stockFavType) {
        Intent intent = new Intent(AppEnvironment.getInstance().getContext(), RemindActivity.class);
        intent.putExtra(STOCK_NAME_KEY, stockName);
        intent.putExtra(STOCK_CODE_KEY, stockCode);
        intent.putExtra(STOCK_FAV_ID_KEY, stockFavId);
        intent.putExtra(STOCK_FAV_TYPE_KEY, stockFavType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppEnvironment.getInstance().getContext().startActivity(intent);
    }

    /**
     * The statics must be set before start, because onCreate reads mode from them rather than from
     * the Intent.
     */
    public static void startWithMode(String stockName, String stockCode,
                                     int stockFavId, int stockFavType,
                                     int price, int mode) {
        presetPrice = price;
        RemindActivity.mode = mode;
        start(stockName, stockCode, stockFavId, stockFavType);
    }

    public static void startWithKeyword(String stockName, String stockCode, int stockFavId, int stockFavType, String keyword) {
        RemindActivity.presetKeyword = keyword;
        start(stockName, stockCode, stockFavId, stockFavType);
    }

    public static void startWithRemark(String stockName, String stockCode, int stockFavId, int stockFavType, String remark) {
        RemindActivity.presetRemark = remark;
        start(stockName, stockCode, stockFavId, stockFavType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A configuration change keeps mode and the presets, so the recreated screen shows the
        // same rows.
        if (!isChangingConfigurations()) {
            mode = 0;
            presetKeyword = "";
            presetRemark = "";
        }
        // The isCanceled check only avoids cancelling a call twice.
        if (stockInfoCall != null && !stockInfoCall.isCanceled()) {
            stockInfoCall.cancel();
        }
        if (remindCall != null && !remindCall.isCanceled()) {
            remindCall.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void finish1(String event) {
        if (event.equals("param_broad_close_this")) {
            presenter.loadPrivileges(false);
        }
    }

    @Override
    public Context getContext2() {
        return getActivityContext();
    }

    @Override
    public void showPrivileges(List<ResponsePurchase.Purchase> orders) {
        if (orders != null && orders.size() > 0) {
            for (ResponsePurchase.Purchase order : orders) {//如果购买了相关服务
                if ((order.getPrivilegeType() == 2 && order.getState() == 1)
                        || (order.getPrivilegeType() == 5 && order.getState() == 1)) {
                    privilegeGranted = true;
                    if (pendingType == TYPE_WD) {
                        wdBox.setChecked(true);
                    } else if (pendingType == TYPE_YIDONG) {
                        yidongBox.setChecked(true);
                    } else if (pendingType == 3) {
                        zhangdieBox.setChecked(true);
                    }
                    return;
                }
            }
        }
    }
}
