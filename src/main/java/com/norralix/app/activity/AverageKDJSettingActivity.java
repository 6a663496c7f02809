/*
 * Settings screen for three KDJ periods, each a number field with a seek bar and no on/off switch.
 * onCreate resolves theme attributes and wires the views. It then restores values from a JSON list
 * of ItemState stored through SPUtil under KEY_STORE_KDJ_PARAMETER_SET, using 9, 3 and 3 when
 * nothing usable is stored. On the back key or the back image, saveSettingsAndFinish clamps each
 * field into its range, stores the list, posts EventType.AVSET on the default EventBus and
 * finishes. initViews must run before loadSettings, which writes into the views it finds.
 */
package com.norralix.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.data.ItemState;
import com.norralix.app.event.EventType;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * KDJ参数设置界面
 */

public class AverageKDJSettingActivity extends BaseStatusBarActivity implements View.OnClickListener {

    EditText dayOneEditText;
    EditText dayTwoEditText;
    EditText dayThreeEditText;
    /**
     * The first seek bar's progress is its value minus 1; the other two use minus 2, matching the
     * lower bounds 1 and 2 that saving enforces.
     */
    SeekBar dayOneSeekBar;
    SeekBar dayTwoSeekBar;
    SeekBar dayThreeSeekBar;
    private TextView defaultView;
    Gson gson;
    private ImageView backImage;
    /**
     * Resolved in onCreate from index_avg_edittext_bg; its resourceId is the background given to
     * the fields.
     */
    TypedValue editTextBgValue;
    TypedValue textColorValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_kdj_setting);
        editTextBgValue = new TypedValue();
        // With resolveRefs true, references are followed, so resourceId names the drawable itself.
        getTheme().resolveAttribute(R.attr.index_avg_edittext_bg, editTextBgValue, true);
        textColorValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.main_textcolor, textColorValue, true);
        // Views must exist before loadSettings, which writes into them directly.
        initViews();
        loadSettings("KEY_STORE_KDJ_PARAMETER_SET");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with repeat count 0, saves and closes; repeats from a held
        // key go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            saveSettingsAndFinish();
            // Returning false without calling super skips the default back handling; finish() in
            // saveSettingsAndFinish closes the screen.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Applies each stored entry by name. Every matched period is enabled regardless of any
     * selected flag, and unknown names are skipped. Any exception while parsing or applying, for
     * instance malformed JSON or a null name in the string switch, resets all three periods to
     * defaults, overriding entries already applied.
     */
    public void loadSettings(String key) {
        if (!TextUtils.isEmpty(SPUtil.getString(key))) {
            try {
                gson = new Gson();
                // AverageKDJTypeToken supplies the Type that Gson parses into; the result is
                // iterated as List<ItemState>.
                List<ItemState> list = gson.fromJson(SPUtil.getString(key), new AverageKDJTypeToken(this).getType());
                for (ItemState itemState : list) {
                    switch (itemState.getName()) {
                        case "DAY_ONE":
                            dayOneEditText.setEnabled(true);
                            // Every matched entry requests focus in turn, so with the stored order
                            // DAY_ONE, DAY_TWO, DAY_THREE the third field ends up focused.
                            focusAndShowKeyboard(AverageKDJSettingActivity.this,
                                    dayOneEditText);
                            dayOneSeekBar.setEnabled(true);
                            dayOneEditText.setBackgroundResource(editTextBgValue.resourceId);
                            dayOneEditText.setTextColor(AppEnvironment.getInstance()
                                    .getResources2().getColor(R.color.comment_light_black));
                            dayOneEditText.setText(String.valueOf(itemState.getPosition()));
                            // Offset 1 for the first period: a stored 9 gives progress 8.
                            dayOneSeekBar.setProgress(itemState.getPosition() - 1);
                            break;
                        case "DAY_TWO":
                            dayTwoEditText.setEnabled(true);
                            focusAndShowKeyboard(AverageKDJSettingActivity.this,
                                    dayTwoEditText);
                            dayTwoSeekBar.setEnabled(true);
                            dayTwoEditText.setBackgroundResource(editTextBgValue.resourceId);
                            dayTwoEditText.setTextColor(AppEnvironment.getInstance()
                                    .getResources2().getColor(R.color.comment_light_black));
                            dayTwoEditText.setText(String.valueOf(itemState.getPosition()));
                            // Offset 2 here: a stored 3 gives progress 1, and the lowest saved
                            // value, 2, gives progress 0.
                            dayTwoSeekBar.setProgress(itemState.getPosition() - 2);
                            break;
                        case "DAY_THREE":
                            dayThreeEditText.setEnabled(true);
                            focusAndShowKeyboard(AverageKDJSettingActivity.this,
                                    dayThreeEditText);
                            dayThreeSeekBar.setEnabled(true);
                            dayThreeEditText.setBackgroundResource(editTextBgValue.resourceId);
                            dayThreeEditText.setTextColor(AppEnvironment.getInstance()
                                    .getResources2().getColor(R.color.comment_light_black));
                            dayThreeEditText.setText(String.valueOf(itemState.getPosition()));
                            // Same offset of 2 as the second period.
                            dayThreeSeekBar.setProgress(itemState.getPosition() - 2);
                            break;
                    }
                }
            } catch (Exception e) {
                resetToDefault();
            }
        } else {
            resetToDefault();
        }
    }

    /**
     * Defaults 9, 3 and 3 are set as progress 8, 1 and 1 under the offsets above; no field is
     * focused.
     */
    public void resetToDefault() {
        dayOneEditText.setText("9");
        dayOneEditText.setBackgroundResource(editTextBgValue.resourceId);
        dayOneEditText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R
                .color.comment_light_black));
        dayTwoEditText.setText("3");
        dayTwoEditText.setBackgroundResource(editTextBgValue.resourceId);
        dayTwoEditText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R
                .color.comment_light_black));
        dayThreeEditText.setText("3");
        dayThreeEditText.setBackgroundResource(editTextBgValue.resourceId);
        dayThreeEditText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R
                .color.comment_light_black));
        dayOneSeekBar.setProgress(8);
        dayTwoSeekBar.setProgress(1);
        dayThreeSeekBar.setProgress(1);
        dayTwoEditText.setEnabled(true);
        dayTwoSeekBar.setEnabled(true);
        dayOneEditText.setEnabled(true);
        dayOneSeekBar.setEnabled(true);
        dayThreeEditText.setEnabled(true);
        dayThreeSeekBar.setEnabled(true);
    }

    /**
     * Each field and seek bar gets its own listener object built with this activity; the back
     * image uses onClick below.
     */
    public void initViews() {
        backImage = findViewById(R.id.iv_message_setting_back);
        backImage.setOnClickListener(this);
        defaultView = findViewById(R.id.tv_deflaut);
        defaultView.setOnClickListener(new KdjClickListener(this));
        dayOneEditText = findViewById(R.id.et_day_one);
        dayOneEditText.setOnFocusChangeListener(new KdjPeriod1FocusListener(this));
        dayOneEditText.addTextChangedListener(new KdjPeriod1TextWatcher(this));
        dayTwoEditText = findViewById(R.id.et_day_two);
        dayTwoEditText.setOnFocusChangeListener(new KdjPeriod2FocusListener(this));
        dayTwoEditText.addTextChangedListener(new KdjPeriod2TextWatcher(this));
        dayThreeEditText = findViewById(R.id.et_day_three);
        dayThreeEditText.setOnFocusChangeListener(new KdjPeriod3FocusListener(this));
        dayThreeEditText.addTextChangedListener(new KdjPeriod3TextWatcher(this));
        dayOneSeekBar = findViewById(R.id.sb_day_one);
        dayOneSeekBar.setOnSeekBarChangeListener(new KdjSeekBarChangeListener(this));
        dayTwoSeekBar = findViewById(R.id.sb_day_two);
        dayTwoSeekBar.setOnSeekBarChangeListener(new AverageKDJSeekBarListener(this));
        dayThreeSeekBar = findViewById(R.id.sb_day_three);
        dayThreeSeekBar.setOnSeekBarChangeListener(new AverageKDJSecondSeekBarListener(this));
    }

    /**
     * Clamps each field before reading it. Blank text becomes the default, and values outside
     * 1..100 for the first period are pinned to the nearer bound. For example, 0 becomes 1 and 150
     * becomes 100.
     */
    public void saveSettingsAndFinish() {
        if (dayOneEditText.getText().toString().equals(""))
            dayOneEditText.setText("9");
        else if (Integer.parseInt(dayOneEditText.getText().toString()) < 1)
            dayOneEditText.setText("1");
        else if (Integer.parseInt(dayOneEditText.getText().toString()) > 100)
            dayOneEditText.setText("100");
        // Second period: blank becomes 3, and the range is 2..40, so 1 becomes 2 and 55 becomes
        // 40.
        if (dayTwoEditText.getText().toString().equals(""))
            dayTwoEditText.setText("3");
        else if (Integer.parseInt(dayTwoEditText.getText().toString()) < 2)
            dayTwoEditText.setText("2");
        else if (Integer.parseInt(dayTwoEditText.getText().toString()) > 40)
            dayTwoEditText.setText("40");
        // The third period uses the same default and range as the second.
        if (dayThreeEditText.getText().toString().equals(""))
            dayThreeEditText.setText("3");
        else if (Integer.parseInt(dayThreeEditText.getText().toString()) < 2)
            dayThreeEditText.setText("2");
        else if (Integer.parseInt(dayThreeEditText.getText().toString()) > 40)
            dayThreeEditText.setText("40");
        // Each entry carries only a name and a position; no selected flag is set on them.
        gson = new Gson();
        List<ItemState> list = new ArrayList<>();
        ItemState dayOneItem = new ItemState();
        dayOneItem.setName("DAY_ONE");
        dayOneItem.setPosition(Integer.parseInt(dayOneEditText.getText().toString().equals("") ? "1" :
                dayOneEditText.getText().toString()));
        list.add(dayOneItem);
        ItemState dayTwoItem = new ItemState();
        dayTwoItem.setName("DAY_TWO");
        dayTwoItem.setPosition(Integer.parseInt(dayTwoEditText.getText().toString().equals("") ? "1" :
                dayTwoEditText.getText().toString()));
        list.add(dayTwoItem);
        ItemState dayThreeItem = new ItemState();
        dayThreeItem.setName("DAY_THREE");
        dayThreeItem.setPosition(Integer.parseInt(dayThreeEditText.getText().toString().equals("") ? "1" :
                dayThreeEditText.getText().toString()));
        list.add(dayThreeItem);
        String paramSet = gson.toJson(list);
        // This is the same key onCreate loads; AVSET is posted only after the list is stored.
        SPUtil.putString("KEY_STORE_KDJ_PARAMETER_SET", paramSet);
        EventBus.getDefault().post(EventType.AVSET);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is matched here; the other views react through listeners set in
        // initViews.
        switch (v.getId()) {
            case R.id.iv_message_setting_back:
                saveSettingsAndFinish();
                break;
        }
    }

    /**
     * Makes the field focusable, gives it focus, and sets the window to
     * SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard appears when the window has input focus.
     */
    public static void focusAndShowKeyboard(Activity context, EditText edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        context.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
