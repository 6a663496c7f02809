/*
 * Shows each plate as a row with its change percentage, a second name and a five-slice mood pie,
 * and opens SharesDetailActivity with a tracked click when a row is tapped. BaseQuickAdapter
 * inflates layout_right_item_platehot and builds RightViewHold through createBaseViewHolder. It
 * passes each holder and item to convert, which casts both and hands them to bindItem. Some colors
 * come from theme attributes, resolved on each bind through the Context given at construction.
 */
package com.norralix.app.home.board.PlateHot;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.home.board.SharesDetailActivity;
import com.norralix.app.network.mode.response.ResponsePlateHot;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.TextUtil;
import com.norralix.app.widget.SimpleCakeView;

import java.util.List;

public class ARightAdapter extends BaseQuickAdapter {
    private Context context;
    private int plantType;

    @Override
    protected BaseViewHolder createBaseViewHolder(View itemView) {
        return createRightHolder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindItem((RightViewHold) viewHolder, (ResponsePlateHot.PlateHot) item);
    }

    public ARightAdapter(Context context, List<ResponsePlateHot.PlateHot> mData, int plantType) {
        super(R.layout.layout_right_item_platehot, mData);
        this.context = context;
        this.plantType = plantType;
    }

    protected RightViewHold createRightHolder(View view) {
        return new RightViewHold(view);
    }

    protected void bindItem(RightViewHold holder2, ResponsePlateHot.PlateHot item) {
        float increase = item.getPlate_increase();
        holder2.right_item_textview_zhangdiefu.setText(TextUtil.get2decimal(increase + "") + "%");
        TypedValue value = new TypedValue();
        // Passing true resolves references, so resourceId names the color resource that getColor
        // reads below.
        context.getTheme().resolveAttribute(R.attr.home_broad_text, value, true);
        TypedValue value2 = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.taolao_black, value2, true);
        // An exact value of -54321 shows "- -" in the theme color, and zero keeps the first text
        // in that color. A negative value also keeps the first text, with its minus sign coming
        // from the number's own string, and turns green. A positive value such as 3.5 is rewritten
        // from "3.5" with a leading "+" and turns red.
        if (increase == -54321F) {
            holder2.right_item_textview_zhangdiefu.setText("- -");
            holder2.right_item_textview_zhangdiefu.setTextColor(AppEnvironment.getInstance().getResources2().getColor(value.resourceId));
        } else if (0F == increase) {
            holder2.right_item_textview_zhangdiefu.setTextColor(AppEnvironment.getInstance().getResources2().getColor(value.resourceId));
        }else if(increase < 0F){
            holder2.right_item_textview_zhangdiefu.setTextColor(ColorConstants.PUBLIC_GREEN);
        } else {
            holder2.right_item_textview_zhangdiefu.setText("+" + TextUtil.get2decimal(increase + "") + "%");
            holder2.right_item_textview_zhangdiefu.setTextColor(ColorConstants.PUBLIC_RED);
        }
        holder2.right_item_textview_lingzhanggu.setText(item.getTop_stockname());
        // The mood array needs at least five entries. Slices are taken from indexes 2, 0, 4, 1, 3
        // in that order, and only the last slice's color comes from the theme.
        if (item.getPlate_mood() != null) {
            float[] raise_heads = item.getPlate_mood();
            SimpleCakeView.PieItem[] pieItems = new SimpleCakeView.PieItem[5];
            pieItems[0] = new SimpleCakeView.PieItem("变盘", raise_heads[2], context.getResources().getColor(R.color.public_yellow));
            pieItems[1] = new SimpleCakeView.PieItem("做多", raise_heads[0], context.getResources().getColor(R.color.public_red));
            pieItems[2] = new SimpleCakeView.PieItem("观望", raise_heads[4], context.getResources().getColor(R.color.public_blue));
            pieItems[3] = new SimpleCakeView.PieItem("看空", raise_heads[1], context.getResources().getColor(R.color.public_green));
            pieItems[4] = new SimpleCakeView.PieItem("套牢", raise_heads[3], context.getResources().getColor(value2.resourceId));
            holder2.opc_emotion.setPieItems(pieItems);
            holder2.opc_emotion.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the pie's space, so rows with and without mood keep
            // the same layout.
            holder2.opc_emotion.setVisibility(View.INVISIBLE);
        }
        holder2.itemView.setOnClickListener(v -> {
            StorageManager.getInstance().trackClickInfo("rdbd_ckgplb", "榜单列表");
            Intent intent = new Intent(context, SharesDetailActivity.class);
            intent.putExtra("plate_id", item.getPlate_id());
            intent.putExtra("plantType", String.valueOf(plantType));
            intent.putExtra("plate_name", item.getPlate_name());
            context.startActivity(intent);
        });
    }

    static class RightViewHold extends BaseViewHolder {
        @BindView(R.id.right_item_textview_zhangdiefu)
        TextView right_item_textview_zhangdiefu;

        @BindView(R.id.right_item_textview_lingzhanggu)
        TextView right_item_textview_lingzhanggu;

        @BindView(R.id.opc_emotion)
        SimpleCakeView opc_emotion;

        public RightViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
