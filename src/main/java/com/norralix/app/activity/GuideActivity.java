/*
 * Onboarding screen that pages through four full-screen images in a ViewPager. Both the open
 * button and the "no show" link store the key_store_has_in flag and then go to MainActivity, while
 * the back control only closes the screen. A static instance field points at the live activity
 * between onCreate and onDestroy. For one specific app version code, the emotion database's news
 * channel table is dropped at startup.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.db.helper.EmotionDatabaseHelper;
import com.norralix.app.main.MainActivity;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseStatusBarActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView noShowView;
    private ImageView[] indicators;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private List<ImageView> pageViews;
    private int currentIndex;
    /**
     * Set in onCreate and cleared in onDestroy; it is null whenever no guide screen exists.
     */
    public static GuideActivity instance;
    Button openButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide);
        instance = this;
        initViews();
        // Runs on every launch of this screen while the installed version code equals 111.
        if (AppUtils.getVersionCode2(this) == 111) {
            EmotionDatabaseHelper.getInstance(this).dropNewsChannelTable();
        }
    }

    private void initViews() {
        findViewById(R.id.gui_back).setOnClickListener(this);
        openButton = (Button) findViewById(R.id.bt_open);
        noShowView = (TextView) findViewById(R.id.tv_noshow);
        // setFlags replaces every paint flag with the underline flag, so anti-aliasing has to be
        // switched back on afterwards.
        noShowView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        noShowView.getPaint().setAntiAlias(true);
        openButton.setOnClickListener(this);
        noShowView.setOnClickListener(this);

        pageViews = new ArrayList<>();
        // 初始化图片资源
        ImageView page1 = new ImageView(this);
        page1.setImageResource(R.drawable.gui_1);

        ImageView page2 = new ImageView(this);
        page2.setImageResource(R.drawable.gui_2);

        ImageView page3 = new ImageView(this);
        page3.setImageResource(R.drawable.gui_3);

        ImageView page4 = new ImageView(this);
        page4.setImageResource(R.drawable.gui_4);

        // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
        page1.setScaleType(ImageView.ScaleType.FIT_XY);
        page2.setScaleType(ImageView.ScaleType.FIT_XY);
        page3.setScaleType(ImageView.ScaleType.FIT_XY);
        page4.setScaleType(ImageView.ScaleType.FIT_XY);

        pageViews.add(page1);
        pageViews.add(page2);
        pageViews.add(page3);
        pageViews.add(page4);

        // The adapter receives the four image views in order, so page positions run from 0 to 3.
        pagerAdapter = new ViewPagerAdapter(pageViews, this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

    }

    private void initIndicators() {
        LinearLayout mLinearLayout = null;
        indicators = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            indicators[i] = (ImageView) mLinearLayout.getChildAt(i);
            indicators[i].setEnabled(true);
        }
        currentIndex = 0;
        indicators[currentIndex].setEnabled(false);
    }

    /**
     * 设定当前的indicator
     */
    private void selectIndicator(int position) {
        if (position < 0 || position > pageViews.size() - 1 || currentIndex == position) {
            return;

        }
        indicators[position].setEnabled(false);
        indicators[currentIndex].setEnabled(true);
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.i(position + ";" + pageViews.size());
        // pageViews.size() - 1 is 3, the position of the fourth image.
        if (position == pageViews.size() - 1) {
            findViewById(R.id.rll_login).setVisibility(View.VISIBLE);
            if (AccountUtil.isLogin()) {
                // 已登录

            }
        } else {
            findViewById(R.id.rll_login).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the static field drops the activity as teardown
        // begins.
        instance = null;
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gui_back:
                finish();
                break;
            // enterMain calls finish before the flag is written. finish only schedules teardown,
            // so the write still runs.
            case R.id.bt_open:
                enterMain();
                SPUtil.putBoolean("key_store_has_in", true);
                break;
            case R.id.tv_noshow:
                // The flag is written before navigating. The link is hidden so it cannot be tapped
                // again during the transition.
                SPUtil.putBoolean("key_store_has_in", true);
                noShowView.setVisibility(View.GONE);
                enterMain();
                break;
            default:
                break;
        }

    }

    /**
     * The guide finishes after starting MainActivity, so Back from the main screen does not return
     * here. The fade animation replaces the default transition.
     */
    private void enterMain() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.fade, R.anim.hold);
        finish();
    }

    private void openQuickLogin() {
        Intent intent = new Intent(this, QuickloginActivity.class);
        intent.putExtra(QuickloginActivity.GUIDE_PARAM, true);
        startActivity(intent);
    }

}
