/*
 * Edits up to three moving-average periods plus a WD flag for one chart interval, chosen by the
 * Intent extra "Type" (0 to 4). Each row pairs a check box, a period field and a seek bar. A
 * selected row is shown enabled, and an unselected one is shown disabled and greyed. onCreate
 * binds the views, titles the screen and loads the JSON list of ItemState stored under that
 * interval's own SPUtil key, or falls back to defaults. Leaving by the back key or the back image
 * saves every row, disabled ones included, under the same key. It then posts EventType.AVSET on
 * the default EventBus and finishes.
 */
package com.norralix.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AverageSettingActivity extends BaseStatusBarActivity implements View.OnClickListener {
    /**
     * defaultText clicks go to AverageSettingActionClickListener; titleText shows the interval
     * name set in onCreate.
     */
    private TextView defaultText, titleText;

    /**
     * Stored as the WD item, of which only the selected flag is saved and read.
     */
    private CheckBox wdCheck;
    /**
     * Row check boxes; each one's checked state is saved as that row's selected flag.
     */
    CheckBox dayOneCheck, dayTwoCheck, dayThreeCheck;

    EditText dayOneEdit;
    EditText dayTwoEdit;
    EditText dayThreeEdit;

    //    公用
    TypedValue editBgValue;
    TypedValue textColorValue;

    /**
     * Seek progress is the period minus 1, as set in loadSettings and resetToDefault.
     */
    SeekBar dayOneSeek;
    SeekBar dayTwoSeek;
    SeekBar dayThreeSeek;

    /**
     * Recreated in loadSettings and saveSettingsAndFinish before use.
     */
    Gson         gson;
    /**
     * These values match the case labels in onCreate and saveSettingsAndFinish, which use the literals
     * directly, so both must be kept in step.
     */
    public static int     dayKType   = 0;
    public static int     weekKType  = 1;
    public static int     monthKType = 2;
    public static int     min30Type  = 3;
    public static int     min60Type  = 4;
    /**
     * Read from the Intent in onCreate; it picks both the key read at start and the key written on
     * save.
     */
    private   int currentType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_average_setting);

        editBgValue = new TypedValue();
        // Only resourceId is used, as the background of an enabled field.
        this.getTheme().resolveAttribute(R.attr.index_avg_edittext_bg, editBgValue, true);
        textColorValue = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.main_textcolor, textColorValue, true);

        // Must come before the switch, since titleText and every control that loadSettings fills
        // are looked up here.
        bindViews();

        // A missing extra means 0, the daily line. A value outside 0..4 sets no title and loads
        // nothing, so the fields keep their layout contents, and saveSettingsAndFinish later writes no key.
        currentType = getIntent().getIntExtra("Type", 0);
        switch (currentType) {
            case 0:
                titleText.setText("日线");
                // Each case must read the same key that saveSettingsAndFinish writes for that type.
                loadSettings("key_store_dayk_avg_set");
                break;
            case 1:
                titleText.setText("周线");
                loadSettings("key_store_weekk_avg_set");
                break;
            case 2:
                titleText.setText("月线");
                loadSettings("key_store_monthk_avg_set");
                break;
            case 3:
                titleText.setText("30分钟线");
                loadSettings("key_store_sanshik_avg_set");
                break;
            case 4:
                titleText.setText("60分钟线");
                loadSettings("key_store_liushik_avg_set");
                break;
        }

        // Only the back image reaches onClick; defaultText and the row check boxes get their own
        // listeners in bindViews.
        findViewById(R.id.iv_message_setting_back).setOnClickListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first back-key down event saves and closes through saveSettingsAndFinish. Repeated events
        // from a held key go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handled = false;
            saveSettingsAndFinish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Restores the rows stored under the given key. An empty string, unparseable text, a null
     * list, or an item with a null name all end in resetToDefault. Unknown names are skipped, a
     * repeated name overwrites the earlier one, and a row with no item keeps its layout state.
     */
    public void loadSettings(String type) {
        if (!TextUtils.isEmpty(SPUtil.getString(type))) {
            try {
                gson = new Gson();
                List<ItemState> parametersList = gson.fromJson(SPUtil.getString(type), new AverageSettingListTypeToken(AverageSettingActivity.this).getType());
                Iterator<ItemState> iterator = parametersList.iterator();
                while (iterator.hasNext()) {
                    ItemState tempItem = iterator.next();
                    // Names are matched exactly against those written in saveSettingsAndFinish.
                    switch (tempItem.getName()) {
                        case "WD":
                            if (tempItem.isSelected()) {
                                wdCheck.setChecked(true);
                            } else {
                                wdCheck.setChecked(false);
                            }
                            break;
                        case "DAY_ONE":
                            // A selected row is checked, enabled, focused and given the theme
                            // background. An unselected one is unchecked, disabled, drawn with
                            // edittext_enabled and given gray text.
                            if (tempItem.isSelected()) {
                                dayOneCheck.setChecked(true);
                                dayOneEdit.setEnabled(true);
                                focusEditText(AverageSettingActivity.this, dayOneEdit);
                                dayOneSeek.setEnabled(true);
                                dayOneEdit.setBackgroundResource(editBgValue.resourceId);
                                dayOneEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));
                            } else {
                                dayOneCheck.setChecked(false);
                                dayOneEdit.setEnabled(false);
                                dayOneSeek.setEnabled(false);
                                dayOneEdit.setBackgroundResource(R.drawable.edittext_enabled);
                                dayOneEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
                            }
                            // Text and progress are set whichever branch ran, so a disabled row
                            // still shows its stored period.
                            dayOneEdit.setText(String.valueOf(tempItem.getPosition()));
                            // For example, a stored 5 gives progress 4, and a stored 1, the value
                            // saved for an empty field, gives 0.
                            dayOneSeek.setProgress(tempItem.getPosition() - 1);
                            break;
                        case "DAY_TWO":
                            if (tempItem.isSelected()) {
                                dayTwoCheck.setChecked(true);
                                dayTwoEdit.setEnabled(true);
                                focusEditText(AverageSettingActivity.this, dayTwoEdit);
                                dayTwoSeek.setEnabled(true);
                                dayTwoEdit.setBackgroundResource(editBgValue.resourceId);
                                dayTwoEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));
                            } else {
                                dayTwoCheck.setChecked(false);
                                dayTwoEdit.setEnabled(false);
                                dayTwoSeek.setEnabled(false);
                                dayTwoEdit.setBackgroundResource(R.drawable.edittext_enabled);
                                dayTwoEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
                            }
                            dayTwoEdit.setText(String.valueOf(tempItem.getPosition()));
                            dayTwoSeek.setProgress(tempItem.getPosition() - 1);
                            break;
                        case "DAY_THREE":
                            if (tempItem.isSelected()) {
                                dayThreeCheck.setChecked(true);
                                dayThreeEdit.setEnabled(true);
                                focusEditText(AverageSettingActivity.this, dayThreeEdit);
                                dayThreeSeek.setEnabled(true);
                                dayThreeEdit.setBackgroundResource(editBgValue.resourceId);
                                dayThreeEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));
                            } else {
                                dayThreeCheck.setChecked(false);
                                dayThreeEdit.setEnabled(false);
                                dayThreeSeek.setEnabled(false);
                                dayThreeEdit.setBackgroundResource(R.drawable.edittext_enabled);
                                dayThreeEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
                            }
                            dayThreeEdit.setText(String.valueOf(tempItem.getPosition()));
                            dayThreeSeek.setProgress(tempItem.getPosition() - 1);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // A failure part-way through the list also lands here, so rows already restored
                // from earlier items are overwritten by the defaults.
                resetToDefault();
            }
        } else {
            resetToDefault();
        }
    }

    /**
     * WD and rows one and two are selected with periods 5 and 10. Row three is unselected with 20,
     * disabled and coloured solid_dim_gray. Seek progress 4, 9 and 19 follows the period-minus-one
     * rule.
     */
    public void resetToDefault() {
        wdCheck.setChecked(true);
        dayOneCheck.setChecked(true);
        dayTwoCheck.setChecked(true);
        dayThreeCheck.setChecked(false);
        dayOneEdit.setText("5");
        dayOneEdit.setBackgroundResource(editBgValue.resourceId);
        dayOneEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));
        dayTwoEdit.setText("10");
        dayTwoEdit.setBackgroundResource(editBgValue.resourceId);
        dayTwoEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));
        dayThreeEdit.setText("20");
        dayThreeEdit.setBackgroundResource(R.drawable.edittext_enabled);
        dayThreeEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_dim_gray));

        dayOneSeek.setProgress(4);
        dayTwoSeek.setProgress(9);
        dayThreeSeek.setProgress(19);

        dayThreeEdit.setEnabled(false);
        dayThreeSeek.setEnabled(false);

        dayTwoEdit.setEnabled(true);
        dayTwoSeek.setEnabled(true);
        dayOneEdit.setEnabled(true);
        dayOneSeek.setEnabled(true);
    }

    /**
     * Each row gets its own check-box click listener, focus listener, text watcher and seek
     * listener, each built with this activity.
     */
    public void bindViews() {
        defaultText = (TextView) findViewById(R.id.tv_deflaut);
        defaultText.setOnClickListener(new AverageSettingActionClickListener(this));
        titleText = (TextView) findViewById(R.id.tv_title);

        // No listener is set on wdCheck; its checked state is read only in saveSettingsAndFinish.
        wdCheck = (CheckBox) findViewById(R.id.cb_day_wd);

        dayOneCheck = (CheckBox) findViewById(R.id.cb_day_one);
        dayOneCheck.setOnClickListener(new AverageSettingFirstToggleListener(this));

        dayTwoCheck = (CheckBox) findViewById(R.id.cb_day_two);
        dayTwoCheck.setOnClickListener(new AverageSettingSecondToggleListener(this));

        dayThreeCheck = (CheckBox) findViewById(R.id.cb_day_three);
        dayThreeCheck.setOnClickListener(new AverageSettingThirdToggleListener(this));

        dayOneEdit = (EditText) findViewById(R.id.et_day_one);
        dayOneEdit.setOnFocusChangeListener(new AverageSettingFirstFocusListener(this));
        dayOneEdit.addTextChangedListener(new AverageSettingFirstTextWatcher(this));

        dayTwoEdit = (EditText) findViewById(R.id.et_day_two);
        dayTwoEdit.setOnFocusChangeListener(new AverageSettingSecondFocusListener(this));
        dayTwoEdit.addTextChangedListener(new AverageSettingSecondTextWatcher(this));

        dayThreeEdit = (EditText) findViewById(R.id.et_day_three);
        dayThreeEdit.setOnFocusChangeListener(new AverageSettingFocusListener(this));
        dayThreeEdit.addTextChangedListener(new AverageSettingTextWatcher(this));

        dayOneSeek = (SeekBar) findViewById(R.id.sb_day_one);
        dayOneSeek.setOnSeekBarChangeListener(new AverageSettingFirstSeekBarListener(this));

        dayTwoSeek = (SeekBar) findViewById(R.id.sb_day_two);
        dayTwoSeek.setOnSeekBarChangeListener(new AverageSettingSecondSeekBarListener(this));

        dayThreeSeek = (SeekBar) findViewById(R.id.sb_day_three);
        dayThreeSeek.setOnSeekBarChangeListener(new AverageSettingThirdSeekBarListener(this));
    }

    /**
     * Fields are parsed as they stand with no clamping, and an empty field is stored as 1. The
     * list holds WD, DAY_ONE, DAY_TWO and DAY_THREE in that order, with the positions of
     * unselected rows kept as well.
     */
    public void saveSettingsAndFinish() {
        gson = new Gson();
        List<ItemState> list = new ArrayList<>();
        ItemState wdState = new ItemState();
        wdState.setName("WD");
        wdState.setSelected(wdCheck.isChecked());
        list.add(wdState);
        ItemState firstState = new ItemState();
        firstState.setName("DAY_ONE");
        firstState.setPosition(Integer.parseInt(dayOneEdit.getText().toString().equals("") ? "1" : dayOneEdit.getText().toString()));
        firstState.setSelected(dayOneCheck.isChecked());
        list.add(firstState);
        ItemState secondState = new ItemState();
        secondState.setName("DAY_TWO");
        secondState.setPosition(Integer.parseInt(dayTwoEdit.getText().toString().equals("") ? "1" : dayTwoEdit.getText().toString()));
        secondState.setSelected(dayTwoCheck.isChecked());
        list.add(secondState);
        ItemState thirdState = new ItemState();
        thirdState.setName("DAY_THREE");
        thirdState.setPosition(Integer.parseInt(dayThreeEdit.getText().toString().equals("") ? "1" : dayThreeEdit.getText().toString()));
        // Stores the same value as dayThreeCheck.isChecked().
        thirdState.setSelected(dayThreeCheck.isChecked() == true ? true : false);
        list.add(thirdState);
        String average_setting = gson.toJson(list);
//        give parameters
        switch (currentType) {
            case 0:
                SPUtil.putString("key_store_dayk_avg_set", average_setting);
                break;
            case 1:
                SPUtil.putString("key_store_weekk_avg_set", average_setting);
                break;
            case 2:
                SPUtil.putString("key_store_monthk_avg_set", average_setting);
                break;
            case 3:
                SPUtil.putString("key_store_sanshik_avg_set", average_setting);
                break;
            case 4:
                SPUtil.putString("key_store_liushik_avg_set", average_setting);
                break;
        }
        // Posted after the key has been written, then the activity closes.
        EventBus.getDefault().post(EventType.AVSET);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_message_setting_back:
                saveSettingsAndFinish();
                break;
        }
    }

    /**
     * Makes the field focusable in touch mode and requests focus. It then sets the window's soft
     * input mode so the keyboard is asked to show whenever the window takes focus.
     */
    public static void focusEditText(Activity act, EditText edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}
