/*
 * Shows the growth value passed in the "value" extra, the user's avatar at level 0, and a title
 * bar that fades in as the page scrolls. onCreate binds the views and makes both the title bar
 * background and the title text fully transparent, then fills in the value. After each layout
 * pass, the global layout listener sets scrollRange to the value block's height minus the title
 * bar's height. Only then does it register the activity as the scroll listener. Over that range,
 * alpha grows linearly from 0 to 255.
 */
package com.norralix.app.purchase;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.GrowthValuesUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.view.MyListView;
import com.norralix.app.widget.ObservableScrollView;
import com.norralix.app.widget.RoundImageView;

public class MyGrowthValueActivity extends BaseStatusBarActivity implements View.OnClickListener, ObservableScrollView.OnScrollListener {

    private ImageView backButton;
    private RoundImageView avatar;
    private TextView valueText;
    private TextView titleText;
    LinearLayout valueLayout;
    private ImageView bgImage;
    private MyListView rechargeList;
    private RelativeLayout vipLayout;
    private RelativeLayout titleBar;
    ObservableScrollView scrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_my_growthvalue);
        getContext2();
        // This must run after getContext2, which binds the views it fills.
        hideLoading();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getContext2() {
        vipLayout = (RelativeLayout) findViewById(R.id.rll_vip_dengjitequan);
        vipLayout.setOnClickListener(this);
        valueLayout = (LinearLayout) findViewById(R.id.lly_value);
        avatar = (RoundImageView) findViewById(R.id.me_pic);
        bgImage = (ImageView) findViewById(R.id.my_growthvalue_bg);
        valueText = (TextView) findViewById(R.id.tv_value);
        titleText = (TextView) findViewById(R.id.tv_title);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollview);
        titleBar = (RelativeLayout) findViewById(R.id.rll_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        rechargeList = (MyListView) findViewById(R.id.lv_recharge);
        valueLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());

        // Alpha 0 matches the top scroll position, so the title bar starts invisible until the
        // first scroll update.
        titleBar.setBackgroundColor(Color.argb(0, 31, 31, 33));
        titleText.setTextColor(Color.argb(0, 255, 255, 255));
    }


    private void hideLoading() {
        // A missing extra shows 0.
        int value = getIntent().getIntExtra("value", 0);
        valueText.setText(String.valueOf(value));
        // Only level 0 changes the header, by showing the avatar and hiding the background image.
        // Other levels leave the layout as it was inflated.
        switch (GrowthValuesUtil.getLevel(value)) {
            case 0:
                avatar.setVisibility(View.VISIBLE);
                bgImage.setVisibility(View.GONE);
                User me = SPUtil.getObject("key_store_user_info", User.class);
                // With no stored user, the avatar keeps its layout image. A user without a picture
                // URL gets the default portrait.
                if (me != null) {
                    if (me.getPictureUrl() != null) {

                        ImageUtil.setPortrait(this, me.getPictureUrl(), avatar);
                    } else {
                        avatar.setImageResource(R.drawable.person_default);
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();

        } else if (i == R.id.rll_vip_dengjitequan) {
            WebNormalActivity.start(this, "http://news.vendor.example//AppH5/moreVip.html", "VIP等级特权");

        } else {
        }
    }

    @Override
    public void onScrollChanged2(int x, int y, int oldX, int oldY) {
        // With scrollRange 300, y 150 gives 255 * 0.5 = 127.5, which the cast turns into 127; any
        // y below 0 gives alpha 0, and any y above 300 gives 255. If scrollRange and y are both 0,
        // the float division yields NaN, and the int cast turns that into 0. A negative range puts
        // every non-negative y above it, so alpha is 255.
        if (y <= scrollRange) {
            if (y >= 0) {
                float alpha = 255 * ((float) y / scrollRange);
                titleBar.setBackgroundColor(Color.argb((int) alpha, 31, 31, 33));
                titleText.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            } else {
                titleBar.setBackgroundColor(Color.argb(0, 31, 31, 33));
                titleText.setTextColor(Color.argb(0, 255, 255, 255));
            }
        } else {
            titleBar.setBackgroundColor(Color.argb(255, 31, 31, 33));
            titleText.setTextColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * Stays 0 until the first layout pass sets it.
     */
    int scrollRange;

    class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // This runs on every layout pass, so the range follows later size changes and the
            // listener is set again each time.
            scrollRange = valueLayout.getHeight() - titleBar.getHeight();
            Logger.i("scrollview=" + scrollRange);

            scrollView.setListener(MyGrowthValueActivity.this);
        }
    }


}
