/*
 * Binds plate rows to list items. Each row shows the plate's name, its increase as formatted text
 * coloured by sign, the leading stock's name and a five-slice mood pie. The neutral text colour is
 * resolved from a theme attribute, so it follows the current theme. Sorting by increase toggles
 * between ascending and descending order of the adapter's own item list and then redraws the list.
 */
package com.norralix.app.home.board;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.mode.response.ResponsePlateHot;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ViewHolder;
import com.norralix.app.widget.OppositeCakeView;

import java.util.Collections;

@Deprecated
public class PlateBoardAdapter extends BaseListAdapter<ResponsePlateHot.PlateHot> {
    /**
     * True after an ascending sort, and the next sortByIncrease call reads it to choose the
     * opposite order. It starts false, so the first call sorts ascending.
     */
    public boolean increaseSorted = false;

    public PlateBoardAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(int position, ViewHolder viewHolder, ResponsePlateHot.PlateHot plateHot) {
        TextView plantNameText = (TextView) viewHolder.getView(R.id.tv_plant_item_name);
        TextView increaseText = (TextView) viewHolder.getView(R.id.tv_plant_item_rose);
        TextView leaderNameText = (TextView) viewHolder.getView(R.id.tvplant_item_led_name);
        OppositeCakeView pieView = (OppositeCakeView) viewHolder.getView(R.id.opc_emotion);

        float increase = plateHot.getPlate_increase();
        plantNameText.setText(plateHot.getPlate_name());
        // The formatted value plus "%" is the default text; the branches below replace it with "-
        // -" for -54321 and add a leading "+" for positive values.
        increaseText.setText(TextUtil.get2decimal(increase + "") + "%");
        leaderNameText.setText(plateHot.getTop_stockname());

        // 为了适应夜间模式,找到相应的value值
        TypedValue tv1 = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.home_broad_text, tv1, true);

        // An increase of exactly -54321 shows "- -" in the neutral colour. Zero keeps its text in
        // the neutral colour, negatives turn green and positives turn red.
        if (increase == -54321) {
            increaseText.setText("- -");
            increaseText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv1.resourceId));
        } else if (increase == 0) {
            increaseText.setTextColor(AppEnvironment.getInstance().getResources2().getColor(tv1.resourceId));
        } else if (increase < 0) {
            increaseText.setTextColor(ColorConstants.PUBLIC_GREEN);
        } else {
            increaseText.setText("+" + TextUtil.get2decimal(increase + "") + "%");
            increaseText.setTextColor(ColorConstants.PUBLIC_RED);
        }

        // Without mood data the pie items are not set and the pie is hidden.
        if (plateHot.getPlate_mood() != null) {
            // The mood array is read at indices 0 to 4, so it must hold at least five values.
            // Slices are drawn in the order index 4, 0, 2, 3, 1, not in array order.
            float pieArray[] = plateHot.getPlate_mood();
            OppositeCakeView.PieItem mLookItem = new OppositeCakeView.PieItem("观望", pieArray[4], getContext().getResources().getColor(R.color.public_blue));
            OppositeCakeView.PieItem mLongItem = new OppositeCakeView.PieItem("做多", pieArray[0], getContext().getResources().getColor(R.color.public_red));
            OppositeCakeView.PieItem mVaryItem = new OppositeCakeView.PieItem("变盘", pieArray[2], getContext().getResources().getColor(R.color.public_yellow));
            OppositeCakeView.PieItem mTtappedItem = new OppositeCakeView.PieItem("套牢", pieArray[3], getContext().getResources().getColor(R.color.emotion_taolao));
            OppositeCakeView.PieItem mShortItem = new OppositeCakeView.PieItem("看空", pieArray[1], getContext().getResources().getColor(R.color.public_green));

            OppositeCakeView.PieItem[] pieItems = {mLookItem, mLongItem, mVaryItem, mTtappedItem, mShortItem};

            pieView.setPieItems(pieItems);
            pieView.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the pie's layout space, so the row's other views do
            // not shift when mood data is absent.
            pieView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Sorts the adapter's item list in place and then notifies, so the list view redraws in the
     * new order; each call switches direction.
     */
    public void sortByIncrease() {
        if (increaseSorted) {
            increaseSorted = false;
            Collections.sort(getItems(), new IncreaseDescComparator(this));
        } else {
            increaseSorted = true;
            Collections.sort(getItems(), new IncreaseAscComparator(this));
        }
        notifyDataSetChanged();
    }
}
