/*
 * Settings screen for two average-volume periods, each shown as a checkbox, a number field and a
 * seek bar. onCreate resolves theme attributes and wires the views. It then restores state from a
 * JSON list of ItemState stored through SPUtil under key_store_chengjiaoliang_avg_set, falling
 * back to 5 and 10 with both periods enabled when nothing usable is stored. Leaving through the
 * back key or the back image runs saveSettingsAndFinish, which writes the list back, posts
 * EventType.AVSET on the default EventBus and closes the screen. initViews must run before
 * loadSettings, because loading writes into the views it looks up.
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
 * 均量线参数设置界面
 */

public class AverageChengJiaoLiangSettingActivity extends BaseStatusBarActivity implements View.OnClickListener {

    CheckBox dayOneCheckBox;
    CheckBox dayTwoCheckBox;
    EditText dayOneEditText;
    EditText dayTwoEditText;
    /**
     * Each period's seek bar stays in step with its field: progress equals the period value minus
     * 1.
     */
    SeekBar dayOneSeekBar;
    SeekBar dayTwoSeekBar;
    private TextView defaultView;
    Gson gson;
    private ImageView backImage;
    private TextView titleView;
    private int selectedCount = 0;
    /**
     * Resolved in onCreate from index_avg_edittext_bg; its resourceId is the background given to
     * enabled fields.
     */
    TypedValue editTextBgValue;
    TypedValue textColorValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_chengjiaoliang_setting);
        editTextBgValue = new TypedValue();
        // With resolveRefs true, references are followed, so resourceId ends up naming the
        // drawable itself.
        getTheme().resolveAttribute(R.attr.index_avg_edittext_bg, editTextBgValue, true);
        textColorValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.main_textcolor, textColorValue, true);
        // Views are looked up first because loadSettings and resetToDefault write straight into
        // them.
        initViews();
        loadSettings("key_store_chengjiaoliang_avg_set");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with repeat count 0, saves and closes; repeats from a held
        // key fall through to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            saveSettingsAndFinish();
            // Returning false without calling super skips the default back handling; finish()
            // inside saveSettingsAndFinish closes the screen instead.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Parses the stored JSON into ItemState entries and applies each one by name. Names other than
     * DAY_ONE and DAY_TWO are skipped, and a period with no entry keeps its layout state. Any
     * exception, such as malformed JSON or a null name reaching the string switch, lands in the
     * catch and resets both periods, overriding entries already applied.
     */
    public void loadSettings(String key) {
        if (!TextUtils.isEmpty(SPUtil.getString(key))) {
            try {
                gson = new Gson();
                // BeanListTypeToken supplies the Type that Gson parses into; the result is
                // iterated as List<ItemState>.
                List<ItemState> list = gson.fromJson(SPUtil.getString(key), new BeanListTypeToken(this).getType());
                for (ItemState itemState : list) {
                    switch (itemState.getName()) {
                        case "DAY_ONE":
                            if (itemState.isSelected()) {
                                dayOneCheckBox.setChecked(true);
                                dayOneEditText.setEnabled(true);
                                // Each selected entry requests focus, so when both are selected
                                // the later one in the list ends up focused; that is DAY_TWO in
                                // what saveSettingsAndFinish stores.
                                focusAndShowKeyboard(AverageChengJiaoLiangSettingActivity.this,
                                        dayOneEditText);
                                dayOneSeekBar.setEnabled(true);
                                dayOneEditText.setBackgroundResource(editTextBgValue.resourceId);
                                dayOneEditText.setTextColor(AppEnvironment.getInstance()
                                        .getResources2().getColor(R.color.comment_light_black));
                            } else {
                                // An unselected period still shows its stored value below but
                                // cannot be edited until it is checked again.
                                dayOneCheckBox.setChecked(false);
                                dayOneEditText.setEnabled(false);
                                dayOneSeekBar.setEnabled(false);
                                dayOneEditText.setBackgroundResource(R.drawable.edittext_enabled);
                                dayOneEditText.setTextColor(AppEnvironment.getInstance()
                                        .getResources2().getColor(R.color.comment_light_gray));
                            }

                            // The value is shown whether or not the period is selected; progress
                            // is the value minus 1, so 5 gives 4 and a stored 1 gives 0.
                            dayOneEditText.setText(String.valueOf(itemState.getPosition()));
                            dayOneSeekBar.setProgress(itemState.getPosition() - 1);
                            break;
                        case "DAY_TWO":
                            if (itemState.isSelected()) {
                                dayTwoCheckBox.setChecked(true);
                                dayTwoEditText.setEnabled(true);
                                focusAndShowKeyboard(AverageChengJiaoLiangSettingActivity.this,
                                        dayTwoEditText);
                                dayTwoSeekBar.setEnabled(true);
                                dayTwoEditText.setBackgroundResource(editTextBgValue.resourceId);
                                dayTwoEditText.setTextColor(AppEnvironment.getInstance()
                                        .getResources2().getColor(R.color.comment_light_black));
                            } else {
                                dayTwoCheckBox.setChecked(false);
                                dayTwoEditText.setEnabled(false);
                                dayTwoSeekBar.setEnabled(false);
                                dayTwoEditText.setBackgroundResource(R.drawable.edittext_enabled);
                                dayTwoEditText.setTextColor(AppEnvironment.getInstance()
                                        .getResources2().getColor(R.color.comment_light_gray));
                            }
                            dayTwoEditText.setText(String.valueOf(itemState.getPosition()));
                            dayTwoSeekBar.setProgress(itemState.getPosition() - 1);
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
     * Defaults are 5 and 10, set as progress 4 and 9 under the same value-minus-1 rule; unlike
     * loadSettings, this moves no focus.
     */
    public void resetToDefault() {
        dayOneCheckBox.setChecked(true);
        dayTwoCheckBox.setChecked(true);
        dayOneEditText.setText("5");
        dayOneEditText.setBackgroundResource(editTextBgValue.resourceId);
        dayOneEditText.setTextColor(AppEnvironment.getInstance().getResources2()
                .getColor(R.color.comment_light_black));
        dayTwoEditText.setText("10");
        dayTwoEditText.setBackgroundResource(editTextBgValue.resourceId);
        dayTwoEditText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R
                .color.comment_light_black));
        dayOneSeekBar.setProgress(4);
        dayTwoSeekBar.setProgress(9);

        dayTwoEditText.setEnabled(true);
        dayTwoSeekBar.setEnabled(true);
        dayOneEditText.setEnabled(true);
        dayOneSeekBar.setEnabled(true);
    }

    /**
     * Each checkbox, field and seek bar gets its own listener object built with this activity;
     * only the back image uses onClick below.
     */
    public void initViews() {
        backImage = findViewById(R.id.iv_message_setting_back);
        backImage.setOnClickListener(this);
        defaultView = findViewById(R.id.tv_deflaut);
        defaultView.setOnClickListener(new AverageVolumeSettingClickListener(this));
        titleView = findViewById(R.id.tv_title);
        dayOneCheckBox = findViewById(R.id.cb_day_one);
        dayOneCheckBox.setOnClickListener(new AverageVolumeSettingClickListener2(this));
        dayTwoCheckBox = findViewById(R.id.cb_day_two);
        dayTwoCheckBox.setOnClickListener(new EnableToggleListener(this));
        dayOneEditText = findViewById(R.id.et_day_one);
        dayOneEditText.setOnFocusChangeListener(new AverageVolumeFocusListener(this));
        dayOneEditText.addTextChangedListener(new AverageVolumeTextWatcher(this));
        dayTwoEditText = findViewById(R.id.et_day_two);
        dayTwoEditText.setOnFocusChangeListener(new AverageVolumeFocusListener2(this));
        dayTwoEditText.addTextChangedListener(new AverageVolumeTextWatcher2(this));
        dayOneSeekBar = findViewById(R.id.sb_day_one);
        dayOneSeekBar.setOnSeekBarChangeListener(new AverageVolumeSeekBarListener(this));
        dayTwoSeekBar = findViewById(R.id.sb_day_two);
        dayTwoSeekBar.setOnSeekBarChangeListener(new AverageChengJiaoLiangSeekBarListener(this));
    }

    /**
     * Builds DAY_ONE then DAY_TWO entries from the current widgets, stores them as JSON, posts
     * AVSET and finishes. A blank field is saved as position 1; the selected flag comes from its
     * checkbox.
     */
    public void saveSettingsAndFinish() {
        gson = new Gson();
        List<ItemState> list = new ArrayList<>();
        ItemState dayOneItem = new ItemState();
        dayOneItem.setName("DAY_ONE");
        dayOneItem.setPosition(Integer.parseInt(dayOneEditText.getText().toString().equals("") ? "1" :
                dayOneEditText.getText().toString()));
        dayOneItem.setSelected(dayOneCheckBox.isChecked());
        list.add(dayOneItem);
        ItemState dayTwoItem = new ItemState();
        dayTwoItem.setName("DAY_TWO");
        dayTwoItem.setPosition(Integer.parseInt(dayTwoEditText.getText().toString().equals("") ? "1" :
                dayTwoEditText.getText().toString()));
        dayTwoItem.setSelected(dayTwoCheckBox.isChecked());
        list.add(dayTwoItem);
        String paramSet = gson.toJson(list);
        // This is the same key onCreate loads, so the next visit restores what is written here;
        // the event is posted only after the write.
        SPUtil.putString("key_store_chengjiaoliang_avg_set", paramSet);
        EventBus.getDefault().post(EventType.AVSET);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is matched here; every other view reacts through the listeners set
        // in initViews.
        switch (v.getId()) {
            case R.id.iv_message_setting_back:
                saveSettingsAndFinish();
                break;
        }
    }

    /**
     * Makes the field focusable, gives it focus, and sets the window's soft input mode to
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
