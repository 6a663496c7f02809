/*
 * Shows new-feature images as an overlay. onCreate sets the orientation from IsCross, parses the
 * PIC extra into the resource ids in picIds, and shows the first one; taps go to
 * NextPageClickListener2, which holds this activity. When isPortfolio is set, the screen closes at
 * once unless MainActivity.currentTab is 2.
 */
package com.norralix.app.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.main.MainActivity;
import com.norralix.app.util.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public class NewFunctionShowActivity extends BaseStatusBarActivity {
    List<Integer> picIds = new ArrayList<>();
    /**
     * Starts at 0, matching the first image that onCreate shows.
     */
    int picIndex = 0;
    ImageView showImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isCross = getIntent().getBooleanExtra("IsCross", false);
        String picId = getIntent().getStringExtra("PIC");
        boolean isportfolio = getIntent().getBooleanExtra("isPortfolio", false);
        // Orientation and window flags are set before setContentView. Landscape also goes
        // fullscreen, while portrait gets the tinted status bar instead.
        if (isCross) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            initStatusBar();
        }
        setContentView(R.layout.newfunctionshow);
        // PIC must be present and hold integers: "12,34" gives two ids and "12" gives one;
        // otherwise contains or parseInt throws.
        if (picId.contains(",")) {
            String pics[] = picId.split(",");
            for (String id : pics) {
                picIds.add(Integer.parseInt(id));
            }
        } else {
            picIds.add(Integer.parseInt(picId));
        }
        showImage = (ImageView) findViewById(R.id.ivshow);
        showImage.setOnClickListener(new NextPageClickListener2(this));
        if (isportfolio && MainActivity.currentTab != 2) {
            finish();
        } else {
            showImage.setImageResource(picIds.get(0));
        }
    }

    private void initStatusBar() {
        // Below API 19 nothing changes; from API 19 on, the status bar becomes translucent and is
        // tinted with the stock-detail tab colour.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.color_stockdetail_tab_bg);

        }
    }
}
