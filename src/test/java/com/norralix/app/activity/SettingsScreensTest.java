/*
 * Robolectric tests of the chart indicator, refresh rate and theme settings, which check the
 * values each screen stores through SPUtil. The moving-average flow runs from the index list into
 * AverageSettingActivity with a Type extra. There it saves a day value through the hardware back
 * key and reads it back on reopening. It then resets to the default and saves again through the
 * on-screen back control. The volume, MACD and KDJ screens each write to their own key. The
 * refresh rate keeps one choice per network group and marks the choices again on reopening. The
 * theme mode is stored as the integers 1, 2 and -1.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.testing.AppHost;
import com.norralix.app.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chart indicator settings, the quote refresh rate and the theme setting: saved, read back, reset.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * This is an explicit intent with no extras, which is enough for every screen here except the
     * theme screen.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** A choice's mark stands in the row of its own label, not under it. */
    private static void assertBesideItsLabel(View mark, String label) {
        // The label is taken to be the first child of the mark's parent row. If the mark's top is
        // above the label's bottom, the two share a row, while a mark placed below would have its
        // top at or past that bottom.
        TextView text = (TextView) ((ViewGroup) mark.getParent()).getChildAt(0);
        assertEquals(label, text.getText().toString());
        assertTrue(mark.getTop() < text.getBottom());
    }

    @Test
    public void movingAverageSettingsAreSavedPerLineReadBackAndReset() {
        IndexSettingActivity index = host.open(IndexSettingActivity.class, intent(IndexSettingActivity.class));
        // the rows scroll, so the last one has room
        assertTrue(Wait.onScreen(index.findViewById(R.id.rllkdj)));
        index.findViewById(R.id.rllzhouxian).performClick();
        Intent week = shadowOf(index).getNextStartedActivity();
        assertEquals(AverageSettingActivity.weekKType, week.getIntExtra("Type", -1));

        AverageSettingActivity setting = host.open(AverageSettingActivity.class, week);
        assertTrue(AppHost.visibleTexts(setting).containsAll(List.of("MA1", "MA2", "MA3")));
        ((EditText) setting.findViewById(R.id.et_day_one)).setText("120");
        // Calling onKeyDown with KEYCODE_BACK takes the hardware-back path, which saves and
        // finishes.
        setting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(setting.isFinishing());
        // The week settings are stored as JSON text, so a first field of 120 shows up as
        // "position":120 under key_store_weekk_avg_set.
        assertTrue(SPUtil.getString("key_store_weekk_avg_set").contains("\"position\":120"));

        // Reopening with the same intent must fill the field from the stored JSON.
        AverageSettingActivity again = host.open(AverageSettingActivity.class, week);
        assertEquals("120", Wait.text(again, R.id.et_day_one));
        // The default button puts 5 into the first field. The stored JSON is checked only after
        // the on-screen back control, so this path saves as well.
        again.findViewById(R.id.tv_deflaut).performClick();
        assertEquals("5", Wait.text(again, R.id.et_day_one));
        assertEquals("返回", Wait.text(again, R.id.iv_message_setting_back));
        again.findViewById(R.id.iv_message_setting_back).performClick();
        assertTrue(SPUtil.getString("key_store_weekk_avg_set").contains("\"position\":5"));
    }

    @Test
    public void volumeMacdAndKdjSettingsAreSaved() {
        AverageChengJiaoLiangSettingActivity volume = host.open(AverageChengJiaoLiangSettingActivity.class,
                intent(AverageChengJiaoLiangSettingActivity.class));
        assertTrue(AppHost.visibleTexts(volume).containsAll(List.of("成交量", "MA1", "MA2")));
        ((EditText) volume.findViewById(R.id.et_day_one)).setText("120");
        volume.findViewById(R.id.iv_message_setting_back).performClick();
        assertTrue(SPUtil.getString("key_store_chengjiaoliang_avg_set").contains("\"position\":120"));

        AverageMACDSettingActivity macd = host.open(AverageMACDSettingActivity.class, intent(AverageMACDSettingActivity.class));
        assertTrue(AppHost.visibleTexts(macd).containsAll(List.of("MACD", "SHORT", "LONG", "M")));
        ((EditText) macd.findViewById(R.id.et_day_one)).setText("11");
        assertTrue("the back's word shows beside it", AppHost.visibleTexts(macd).contains("返回"));
        macd.findViewById(R.id.iv_message_setting_back).performClick();
        // Only the substring "11" is checked, so the stored MACD format is not pinned down.
        assertTrue(SPUtil.getString("KEY_STORE_MACD_PARAMETER_SET").contains("11"));

        AverageKDJSettingActivity kdj = host.open(AverageKDJSettingActivity.class, intent(AverageKDJSettingActivity.class));
        assertTrue(AppHost.visibleTexts(kdj).containsAll(List.of("KDJ", "N", "M1", "M2")));
        ((EditText) kdj.findViewById(R.id.et_day_one)).setText("8");
        kdj.findViewById(R.id.iv_message_setting_back).performClick();
        // As with MACD, only the substring "8" is checked.
        assertTrue(SPUtil.getString("KEY_STORE_KDJ_PARAMETER_SET").contains("8"));
    }

    @Test
    public void refreshRateChoiceIsSavedAndShown() {
        RefreshTimeSettingActivity rate = host.open(RefreshTimeSettingActivity.class, intent(RefreshTimeSettingActivity.class));
        // The last wifi row must be reachable on screen before it is clicked.
        assertTrue(Wait.onScreen(rate.findViewById(R.id.rllwifi_ten)));
        // One option is clicked in each group: the 30-second mobile choice and the wifi_ten
        // choice. Both land in the single key_stock_refreshtime string.
        rate.findViewById(R.id.rllgpr_thrity).performClick();
        rate.findViewById(R.id.rllwifi_ten).performClick();
        assertTrue(SPUtil.getString("key_stock_refreshtime").contains("30"));

        RefreshTimeSettingActivity again = host.open(RefreshTimeSettingActivity.class, intent(RefreshTimeSettingActivity.class));
        // A selected mark is VISIBLE and an unselected one INVISIBLE, which keeps its space, so
        // the marks line up whatever is chosen.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivgpr_thrity).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.ivgpr_five).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivwifi_ten).getVisibility());
        assertBesideItsLabel(again.findViewById(R.id.ivgpr_thrity), "30秒");
    }

    @Test
    public void themeIsSavedAndReset() {
        // The theme screen is opened with the source extra "SetActivity".
        ThemeSetActivity theme = host.open(ThemeSetActivity.class,
                intent(ThemeSetActivity.class).putExtra("source", "SetActivity"));
        assertBesideItsLabel(theme.findViewById(R.id.iv_theme_black), "黑色主题");
        // Clicking the black row stores 1, clicking the white mark stores 2, and reset stores -1.
        theme.findViewById(R.id.rll_theme_black).performClick();
        assertEquals(1, SPUtil.getInt("ThemeMode"));
        theme.findViewById(R.id.iv_theme_white).performClick();
        assertEquals(2, SPUtil.getInt("ThemeMode"));
        theme.findViewById(R.id.tv_theme_reset).performClick();
        assertEquals(-1, SPUtil.getInt("ThemeMode"));
    }
}
