/*
 * Opens the indicator popup for KChartsCrossActivity: logs the click, closes the minute popup,
 * marks the currently shown indicator in the adapter, refills the item array and shows the popup
 * at an offset from indexSelectText.
 */
package com.norralix.app.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.TextUtil;

class IndicatorSettingsClickListener implements View.OnClickListener {
    final KChartsCrossActivity activity;

    IndicatorSettingsClickListener(KChartsCrossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StorageManager.getInstance().trackClick("stock_zbsz");
        activity.minutePopup.dismiss();

        // getLocationOnScreen writes the label's x then y in pixels; with x 300, y 900 and a
        // density of 2, the offsets of 20 dp and 230 dp place the popup at 260, 440.
        int[] array = new int[2];
        activity.indexSelectText.getLocationOnScreen(array);

        TextView qianfuquanTv = (TextView) activity.indexView.findViewById(R.id.tv_qianfuquan);
        qianfuquanTv.setTextColor(activity.areaColor);
        // The adapter gets the shown indicator name and areaColor before notifyDataSetChanged
        // redraws its rows.
        activity.indexAdapter.SetIndexNameAndColor(activity.indexSelectText.getText().toString(), activity.areaColor);

        // Replaced on every open with four fixed entries; IndicatorMenuItemClickListener reads
        // this array by position.
        activity.indexItems = new String[]{"成交量", "小沃信号", "MACD", "KDJ"};

        activity.indexAdapter.notifyDataSetChanged();
        activity.indexPopup.showAtLocation(activity.indexSelectText, Gravity.NO_GRAVITY,
                (int) (array[0] - TextUtil.dpToPx(activity.context, 20f)),
                (int) (array[1] - TextUtil.dpToPx(activity.context, 230f)));
    }
}
