/*
 * Presents settings rows for chart lines and indicators, where each row opens a further settings
 * screen, plus one checkbox whose state is stored through SPUtil. The five line rows all open
 * AverageSettingActivity and differ only in the Type extra they send. The volume, MACD and KDJ
 * rows open their own activities with no extras. ButterKnife fills the checkbox field and
 * findViewById fills the others. The value saved under wd_id_open is read once at start and
 * rewritten on every change.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;

public class IndexSettingActivity extends BaseStatusBarActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    private RelativeLayout dayLineLayout;
    private RelativeLayout weekLineLayout;
    private RelativeLayout monthLineLayout;
    private RelativeLayout threeMonthLineLayout;
    private RelativeLayout sixMonthLineLayout;
    private RelativeLayout volumeLayout;
    private RelativeLayout macdLayout;
    private RelativeLayout kdjLayout;
    /**
     * Filled by ButterKnife.bind in onCreate through IndexSettingActivity_ViewBinding, and null
     * before that call.
     */
    @BindView(R.id.cb_day_wd)
    CheckBox cbDayWd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_index_setting);

        // Must follow setContentView, because binding looks the checkbox up in the inflated
        // layout. Moving it later would leave cbDayWd null when its listener is set below.
        ButterKnife.bind(this);

        dayLineLayout = (RelativeLayout) findViewById(R.id.rllrixian);
        dayLineLayout.setOnClickListener(this);
        weekLineLayout = (RelativeLayout) findViewById(R.id.rllzhouxian);
        weekLineLayout.setOnClickListener(this);
        monthLineLayout = (RelativeLayout) findViewById(R.id.rllyuexian);
        monthLineLayout.setOnClickListener(this);
        threeMonthLineLayout = (RelativeLayout) findViewById(R.id.rllsanshixian);
        threeMonthLineLayout.setOnClickListener(this);
        sixMonthLineLayout = (RelativeLayout) findViewById(R.id.rllliushixian);
        sixMonthLineLayout.setOnClickListener(this);
        findViewById(R.id.iv_message_setting_back).setOnClickListener(this);

        volumeLayout = (RelativeLayout) findViewById(R.id.rllchengjiaoliang);
        volumeLayout.setOnClickListener(this);
        macdLayout = (RelativeLayout) findViewById(R.id.rllmacd);
        macdLayout.setOnClickListener(this);
        kdjLayout = (RelativeLayout) findViewById(R.id.rllkdj);
        kdjLayout.setOnClickListener(this);
        // The listener is attached before the saved state is applied. A setChecked call that
        // changes the box therefore runs onCheckedChanged, which writes the same value back.
        cbDayWd.setOnCheckedChangeListener(this);
        int cb_day_wd = SPUtil.getInt("wd_id_open");

        // The stored encoding is inverted: 0 means checked and 1 means unchecked. Any other value
        // leaves the box in whatever state the layout gives it.
        if (cb_day_wd == 0){
            cbDayWd.setChecked(true);
        }else if (cb_day_wd == 1){
            cbDayWd.setChecked(false);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message_setting_back:
                finish();
                break;
            case R.id.rllrixian:
                // Each line row sends its own AverageSettingActivity constant as Type. For
                // example, rllsanshixian sends min30Type and rllliushixian sends min60Type.
                Intent dayIntent = new Intent(IndexSettingActivity.this, AverageSettingActivity.class);
                dayIntent.putExtra("Type", AverageSettingActivity.dayKType);
                startActivity(dayIntent);
                break;
            case R.id.rllzhouxian:
                Intent weekIntent = new Intent(IndexSettingActivity.this, AverageSettingActivity.class);
                weekIntent.putExtra("Type", AverageSettingActivity.weekKType);
                startActivity(weekIntent);
                break;
            case R.id.rllyuexian:
                Intent monthIntent = new Intent(IndexSettingActivity.this, AverageSettingActivity.class);
                monthIntent.putExtra("Type", AverageSettingActivity.monthKType);
                startActivity(monthIntent);
                break;
            case R.id.rllsanshixian:
                Intent min30Intent = new Intent(IndexSettingActivity.this, AverageSettingActivity.class);
                min30Intent.putExtra("Type", AverageSettingActivity.min30Type);
                startActivity(min30Intent);
                break;
            case R.id.rllliushixian:
                Intent min60Intent = new Intent(IndexSettingActivity.this, AverageSettingActivity.class);
                min60Intent.putExtra("Type", AverageSettingActivity.min60Type);
                startActivity(min60Intent);
                break;
            case R.id.rllchengjiaoliang:
                Intent volumeIntent = new Intent(IndexSettingActivity.this, AverageChengJiaoLiangSettingActivity.class);
                startActivity(volumeIntent);
                break;
            case R.id.rllmacd:
                Intent macdIntent = new Intent(IndexSettingActivity.this, AverageMACDSettingActivity.class);
                startActivity(macdIntent);
                break;
            case R.id.rllkdj:
                Intent kdjIntent = new Intent(IndexSettingActivity.this, AverageKDJSettingActivity.class);
                startActivity(kdjIntent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes the 0-for-checked, 1-for-unchecked encoding that onCreate reads back.
        if(isChecked){
            SPUtil.putInt("wd_id_open",0);
        }else{
            SPUtil.putInt("wd_id_open",1);
        }
    }
}
