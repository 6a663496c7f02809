/*
 * Edits the three MACD periods, with each period shown as a text field paired with a seek bar.
 * onCreate resolves theme attributes and binds the views and their listeners. It then fills the
 * rows from the stored JSON list, or from the defaults 12, 26 and 9. Leaving by the back key or
 * the back image goes through saveSettingsAndFinish. That method clamps each field to its range,
 * writes the list back under the same key, posts EventType.AVSET on the default EventBus and
 * closes the activity.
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings screen for the three MACD periods. Values are kept in SPUtil under
 * "KEY_STORE_MACD_PARAMETER_SET" as a JSON list of ItemState named DAY_ONE, DAY_TWO and DAY_THREE,
 * with each period in the position field. loadParameters and saveSettingsAndFinish must use the same key and
 * the same names.
 */
public class AverageMACDSettingActivity extends BaseStatusBarActivity implements View.OnClickListener {
    /**
     * Header back image; its clicks reach onClick, which saves and finishes.
     */
    private ImageView backButton;
    /**
     * Label whose clicks go to the AverageMACDClickListener set in bindViews.
     */
    private TextView defaultText;

    /**
     * Period fields for the three rows; their text is what saveSettingsAndFinish clamps and
     * stores.
     */
    EditText dayOneEdit;
    EditText dayTwoEdit;
    EditText dayThreeEdit;

    //    公用
    TypedValue editTextBgValue;
    TypedValue textColorValue;

    /**
     * Seek bars whose progress is the row's period minus its lower bound, as set in loadParameters
     * and resetToDefault.
     */
    SeekBar dayOneSeek;
    SeekBar dayTwoSeek;
    SeekBar dayThreeSeek;
    /**
     * Created anew in loadParameters and saveSettingsAndFinish before each use.
     */
    Gson       gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The attributes below are resolved after this call and after setContentView, so they come
        // from whatever theme the activity holds at that point.
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_macd_setting);

        editTextBgValue = new TypedValue();
        // Only resourceId of this value is used, as the background of each field when it is
        // filled.
        this.getTheme().resolveAttribute(R.attr.index_avg_edittext_bg, editTextBgValue, true);
        textColorValue = new TypedValue();
        this.getTheme().resolveAttribute(R.attr.main_textcolor, textColorValue, true);

        // Views and listeners must be bound before loadParameters, which writes to every field and
        // bar; its setText and setProgress calls also reach the watchers and seek listeners
        // registered here.
        bindViews();

        loadParameters("KEY_STORE_MACD_PARAMETER_SET");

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
     * Fills the fields from the stored list. An empty or missing string, text Gson cannot parse, a
     * null list, or an item with a null name all end in resetToDefault, because a switch on a null
     * String throws. Unknown names are skipped, and a repeated name overwrites the earlier one.
     */
    public void loadParameters(String key) {
        if(!TextUtils.isEmpty(SPUtil.getString(key))) {

            try {
                gson = new Gson();
                List<ItemState> parametersList = gson.fromJson(SPUtil.getString(key), new MacdListTypeToken(AverageMACDSettingActivity.this).getType());
                // Items are applied in list order, and each match calls focusEditText, so the last
                // matched row ends up holding focus.
                Iterator<ItemState> iterator = parametersList.iterator();
                while (iterator.hasNext()) {
                    ItemState tempItem = iterator.next();
                    // The name is matched exactly and case-sensitively against the three names
                    // written by saveSettingsAndFinish.
                    switch (tempItem.getName()) {
                        case "DAY_ONE":
                            dayOneEdit.setEnabled(true);
                            focusEditText(AverageMACDSettingActivity.this, dayOneEdit);
                            dayOneSeek.setEnabled(true);
                            dayOneEdit.setBackgroundResource(editTextBgValue.resourceId);
                            dayOneEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));

                            dayOneEdit.setText(String.valueOf(tempItem.getPosition()));
                            // Seek progress is the period minus that row's lower bound: 5 here, 10
                            // for DAY_TWO and 2 for DAY_THREE. These match the clamps in
                            // saveSettingsAndFinish. For example, a period of 12 gives progress 7.
                            dayOneSeek.setProgress(tempItem.getPosition()-5);
                            break;
                        case "DAY_TWO":
                            dayTwoEdit.setEnabled(true);
                            focusEditText(AverageMACDSettingActivity.this, dayTwoEdit);
                            dayTwoSeek.setEnabled(true);
                            dayTwoEdit.setBackgroundResource(editTextBgValue.resourceId);
                            dayTwoEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));

                            dayTwoEdit.setText(String.valueOf(tempItem.getPosition()));
                            dayTwoSeek.setProgress(tempItem.getPosition()-10);
                            break;
                        case "DAY_THREE":
                            dayThreeEdit.setEnabled(true);
                            focusEditText(AverageMACDSettingActivity.this, dayThreeEdit);
                            dayThreeSeek.setEnabled(true);
                            dayThreeEdit.setBackgroundResource(editTextBgValue.resourceId);
                            dayThreeEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));

                            dayThreeEdit.setText(String.valueOf(tempItem.getPosition()));
                            dayThreeSeek.setProgress(tempItem.getPosition()-2);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // A failure part-way through the list also lands here, and resetToDefault then
                // overwrites any rows already filled from earlier items.
                resetToDefault();
            }
        } else {
            resetToDefault();
        }
    }

    /**
     * Writes periods 12, 26 and 9 with seek progress 7, 16 and 7, each being the period minus the
     * row's lower bound (12-5, 26-10, 9-2), and enables all six controls. Unlike loadParameters it
     * does not move focus.
     */
    public void resetToDefault() {
        dayOneEdit.setText("12");
        dayOneEdit.setBackgroundResource(editTextBgValue.resourceId);
        dayOneEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));
        dayTwoEdit.setText("26");
        dayTwoEdit.setBackgroundResource(editTextBgValue.resourceId);
        dayTwoEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));
        dayThreeEdit.setText("9");
        dayThreeEdit.setBackgroundResource(editTextBgValue.resourceId);
        dayThreeEdit.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_black));
        dayOneSeek.setProgress(7);
        dayTwoSeek.setProgress(16);
        dayThreeSeek.setProgress(7);
        dayTwoEdit.setEnabled(true);
        dayTwoSeek.setEnabled(true);
        dayOneEdit.setEnabled(true);
        dayOneSeek.setEnabled(true);
        dayThreeEdit.setEnabled(true);
        dayThreeSeek.setEnabled(true);
    }

    /**
     * Looks up every view and gives each row its own focus listener, text watcher and seek
     * listener, each built with this activity. The back image alone uses this activity as its
     * click listener.
     */
    public void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_message_setting_back);
        backButton.setOnClickListener(this);

        defaultText = (TextView) findViewById(R.id.tv_deflaut);
        defaultText.setOnClickListener(new AverageMACDClickListener(this));

        dayOneEdit = (EditText) findViewById(R.id.et_day_one);
        dayOneEdit.setOnFocusChangeListener(new AverageMACDFocusListener(this));
        dayOneEdit.addTextChangedListener(new SeekBarSyncWatcher(this));

        dayTwoEdit = (EditText) findViewById(R.id.et_day_two);
        dayTwoEdit.setOnFocusChangeListener(new EmptyFieldFocusListener(this));
        dayTwoEdit.addTextChangedListener(new AverageMacdValueWatcher(this));

        dayThreeEdit = (EditText) findViewById(R.id.et_day_three);
        dayThreeEdit.setOnFocusChangeListener(new AverageMacdFocusListener(this));
        dayThreeEdit.addTextChangedListener(new AverageMacdCountWatcher(this));

        dayOneSeek = (SeekBar) findViewById(R.id.sb_day_one);
        dayOneSeek.setOnSeekBarChangeListener(new AverageMacdSeekBarListener(this));

        dayTwoSeek = (SeekBar) findViewById(R.id.sb_day_two);
        dayTwoSeek.setOnSeekBarChangeListener(new MacdSeekBarListener1(this));

        dayThreeSeek = (SeekBar) findViewById(R.id.sb_day_three);
        dayThreeSeek.setOnSeekBarChangeListener(new MacdSeekBarListener2(this));
    }

    /**
     * Clamps each field in place, then saves. Empty text takes the row default; otherwise the
     * number is bounded to 5..40, 10..100 and 2..40. For example, 3 in the first field becomes 5,
     * and 120 in the second becomes 100.
     */
    public void saveSettingsAndFinish() {
        //        安全措施
        if (dayOneEdit.getText().toString().equals("")) {
            dayOneEdit.setText("12");
        } else {
            if (Integer.parseInt(dayOneEdit.getText().toString()) < 5) {
                dayOneEdit.setText("5");
            } else {
                if (Integer.parseInt(dayOneEdit.getText().toString()) > 40) {
                    dayOneEdit.setText("40");
                }
            }
        }
        if (dayTwoEdit.getText().toString().equals("")) {
            dayTwoEdit.setText("26");
        } else {
            if (Integer.parseInt(dayTwoEdit.getText().toString()) < 10) {
                dayTwoEdit.setText("10");
            } else {
                if (Integer.parseInt(dayTwoEdit.getText().toString()) > 100) {
                    dayTwoEdit.setText("100");
                }
            }
        }
        if (dayThreeEdit.getText().toString().equals("")) {
            dayThreeEdit.setText("9");
        } else {
            if (Integer.parseInt(dayThreeEdit.getText().toString()) < 2) {
                dayThreeEdit.setText("2");
            } else {
                if (Integer.parseInt(dayThreeEdit.getText().toString()) > 40) {
                    dayThreeEdit.setText("40");
                }
            }
        }

        // The list is built in the order DAY_ONE, DAY_TWO, DAY_THREE, each item holding the parsed
        // field text as its position.
        gson = new Gson();
        List<ItemState> list = new ArrayList<>();
        ItemState firstState = new ItemState();
        firstState.setName("DAY_ONE");
        firstState.setPosition(Integer.parseInt(dayOneEdit.getText().toString().equals("") ? "1" : dayOneEdit.getText().toString()));
        list.add(firstState);
        ItemState secondState = new ItemState();
        secondState.setName("DAY_TWO");
        secondState.setPosition(Integer.parseInt(dayTwoEdit.getText().toString().equals("") ? "1" : dayTwoEdit.getText().toString()));
        list.add(secondState);
        ItemState thirdState = new ItemState();
        thirdState.setName("DAY_THREE");
        thirdState.setPosition(Integer.parseInt(dayThreeEdit.getText().toString().equals("") ? "1" : dayThreeEdit.getText().toString()));
        list.add(thirdState);

        // loadParameters matches items by name, so the order of this list does not matter when it
        // is read back.
        String macd_setting = gson.toJson(list);
//        give parameters
        SPUtil.putString("KEY_STORE_MACD_PARAMETER_SET", macd_setting);

        // Posted only after the new list has been handed to SPUtil, then the activity closes.
        EventBus.getDefault().post(EventType.AVSET);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, in bindViews.
        switch (v.getId()) {
            case R.id.iv_message_setting_back:
                saveSettingsAndFinish();
                break;
        }
    }

    /**
     * Makes the field focusable, including in touch mode, and requests focus. It then sets the
     * window's soft input mode so the keyboard is asked to show whenever the window takes focus.
     * It is static and acts on whichever Activity is passed in.
     */
    public static void focusEditText(Activity act, EditText edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
