package com.norralix.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import com.norralix.app.R;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.util.TextUtil;
import java.text.DecimalFormat;
import java.util.List;

public class KChartsView_CrossScreen extends GridChartCross implements GridChartCross.OnTabClickListener {
    private static int mDataStartIndext;

    List<StockNewEntity> mOHLCData;

    private Context mcontext;
    private double mMaxPrice, mMinPrice; // 当前屏幕显示的K线数据中的最大价和最小价
    private int mShowDataNum;
    private String ktype;
    private double toptablemax;
    private double toptablemin;


    // Draws the price scale labels and the time labels on the chart
    private void drawTitles(Canvas canvas) {

        Paint titlePaint = new Paint();
        TypedValue typedValue = new TypedValue();
        mcontext.getTheme().resolveAttribute(
                R.attr.stock_title_bg, typedValue, true);

        TypedValue typedValue1 = new TypedValue();
        mcontext.getTheme().resolveAttribute(
                R.attr.home_broad_text, typedValue1, true);

        titlePaint.setColor(getResources().getColor(typedValue.resourceId));
        // Text scales with view height: a 1080 px view gives 50 px text.
        titlePaint.setTextSize(getHeight() * 50 / 1080);
        titlePaint.setAntiAlias(true);
        titlePaint.setDither(true);

        // A flat range would make the padding zero, so this branch pads by the ratio and the other
        // by whole units.
        if (mMaxPrice - mMinPrice != 0) {


            // Pads the range by the title-to-chart height ratio and keeps the bounds for later
            // use, e.g. max 12, min 10, ratio 0.1 gives 9.8 to 12.2.
            toptablemin = mMinPrice - (mMaxPrice - mMinPrice) * (getTopTitleHeight() / getUperChartHeight());

            canvas.drawText(new DecimalFormat("##0.00").format(mMinPrice - (mMaxPrice - mMinPrice) * (getTopTitleHeight() / getUperChartHeight())), TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 2), titlePaint);
            toptablemax = mMaxPrice + (mMaxPrice - mMinPrice) * (getTopTitleHeight() / getUperChartHeight());


            canvas.drawText(new DecimalFormat("##0.00").format(mMaxPrice + (mMaxPrice - mMinPrice) * (getTopTitleHeight() / getUperChartHeight())), TextUtil.dpToPx(getContext(), 5), getHeight() * 50 / 1080, titlePaint);
        } else {
            // Flat range: 10.37 gives bounds 9 and 11, truncated to whole numbers.
            toptablemin = (int) (mMinPrice - 1);

            canvas.drawText(new DecimalFormat("##0.00").format((int) (mMinPrice - 1)), TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM - TextUtil.dpToPx(getContext(), 2), titlePaint);
            toptablemax = (int) (mMaxPrice + 1);

            canvas.drawText(new DecimalFormat("##0.00").format((int) (mMaxPrice + 1)), TextUtil.dpToPx(getContext(), 5), getHeight() * 50 / 1080, titlePaint);
        }
        titlePaint.setColor((getResources().getColor(typedValue1.resourceId)));
        // Any exception here, such as an index past the list end, skips only the time labels; the
        // price labels are already drawn.
        try {
            float post = titlePaint.measureText(mOHLCData.get(mDataStartIndext).getUpdate_time(ktype));
            // Above 90 records the visible window's two end records are labelled; otherwise the
            // list's first and last.
            if (mOHLCData.size() > 90) {
                canvas.drawText(mOHLCData.get(mDataStartIndext).getUpdate_time(ktype), getWidth() - post - TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080, titlePaint);

                canvas.drawText(mOHLCData.get(mDataStartIndext + mShowDataNum - 1).getUpdate_time(ktype) + "", TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080, titlePaint);

            } else {
                canvas.drawText(mOHLCData.get(mDataStartIndext).getUpdate_time(ktype), TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080, titlePaint);

                canvas.drawText(mOHLCData.get(mOHLCData.size() - 1).getUpdate_time(ktype) + "", getWidth() - post - TextUtil.dpToPx(getContext(), 5), UPER_CHART_BOTTOM + getHeight() * 50 / 1080, titlePaint);

            }

        } catch (Exception e) {

        }

    }


}
