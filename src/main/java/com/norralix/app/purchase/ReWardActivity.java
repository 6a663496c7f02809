/*
 * Shows a reward picker with three price options anchored to the bottom of the screen, and opens
 * ReWardPayActivity for the amount tapped. The type extra, default 0, decides which price set is
 * shown and which amount each option passes. initViews widens the window to the screen width and
 * pins it to the bottom. While the activity is alive it listens on EventBus to clear the option
 * highlights or to close itself.
 */
package com.norralix.app.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.widget.nicedialog.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 打赏礼物
 */

public class ReWardActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Public so other screens can post this string on EventBus to close the picker.
     */
    public final static String CLOSE_ACTION = "REWARD_CLOSE_THIS";

    private TextView price8View, price88View, price888View;

    private LinearLayout option88Layout, option888Layout, option8888Layout;

    // 0 shows the 8.88 price set, any other type the 6.66 set
    private int type;
    /**
     * Read from the money extra; it is null when the picker is started through start.
     */
    private String money;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ReWardActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startWithMoney(Context context, int type, String money) {
        Intent intent = new Intent(context, ReWardActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward);

        // A missing type extra gives 0, the 8.88 price set.
        type = getIntent().getIntExtra("type", 0);
        money = getIntent().getStringExtra("money");
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        showPrices();
    }

    private void initViews() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width with bottom gravity makes the window sit as a sheet along the bottom
        // edge.
        lp.width = DensityUtil.getScreenWidth(this);
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);

        price8View = (TextView) findViewById(R.id.tv88);
        price88View = (TextView) findViewById(R.id.tv888);
        price888View = (TextView) findViewById(R.id.tv8888);
        option88Layout = (LinearLayout) findViewById(R.id.ll88);
        option888Layout = (LinearLayout) findViewById(R.id.ll888);
        option8888Layout = (LinearLayout) findViewById(R.id.ll8888);

        option88Layout.setOnClickListener(this);
        option888Layout.setOnClickListener(this);
        option8888Layout.setOnClickListener(this);
        findViewById(R.id.iv_close3).setOnClickListener(this);
    }

    private void showPrices() {
        // Types other than 0 and 1 keep the texts from the layout.
        switch (type) {
            case 0:
                price8View.setText("8.88");
                price88View.setText("88.88");
                price888View.setText("888.88");
                break;
            case 1:
                price8View.setText("6.66");
                price88View.setText("66.66");
                price888View.setText("666.66");
                break;
        }
    }

    @Subscribe
    public void refreshIv(String event) {
        // ReWard.ChangeIv clears every highlight, CLOSE_ACTION finishes, and any other string is
        // ignored.
        if (event.equals("ReWard.ChangeIv")) {
            resetBackgrounds();
        } else if (event.equals(CLOSE_ACTION)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // Each option highlights itself, clears the other two, then opens payment with the amount
        // for the current type: 8.88, 88.88 or 888.88 for type 0, and the 6.66 set otherwise.
        // Example: type 1 and the middle option pass 66.66.
        switch (view.getId()) {
            case R.id.iv_close3:
                finish();
                break;
            case R.id.ll88:
                selectOption(option88Layout, option888Layout, option8888Layout);
                if (type == 0)
                    openPay("8.88");
                else
                    openPay("6.66");
                break;
            case R.id.ll888:
                selectOption(option888Layout, option88Layout, option8888Layout);
                if (type == 0) {
                    openPay("88.88");
                } else {
                    openPay("66.66");
                }
                break;
            case R.id.ll8888:
                selectOption(option8888Layout, option88Layout, option888Layout);
                if (type == 0) {
                    openPay("888.88");
                } else {
                    openPay("666.66");
                }
                break;
        }
    }

    /**
     * The first argument gets the highlight drawable, and the other two lose any background.
     */
    private void selectOption(LinearLayout view, LinearLayout view1, LinearLayout view2) {
        view.setBackgroundResource(R.drawable.reward_xiaowo_img_bg);
        view1.setBackground(null);
        view2.setBackground(null);
    }

    private void resetBackgrounds() {
        option88Layout.setBackground(null);
        option888Layout.setBackground(null);
        option8888Layout.setBackground(null);
    }

    /**
     * Forwards the amount and this screen's type; the picker stays open until it is closed or
     * receives CLOSE_ACTION.
     */
    private void openPay(String amount) {
        ReWardPayActivity.start(this, amount, type);
    }
}
