/*
 * Shows each plate as a row of five mood numbers instead of a pie, and opens SharesDetailActivity
 * with a tracked click. BaseQuickAdapter inflates layout_right_item_platehot2 and builds
 * Right2ViewHold through createBaseViewHolder. It passes each holder and item to convert, which
 * casts both and calls bindItem. The holder's fields are filled by ButterKnife.bind in its
 * constructor.
 */
package com.norralix.app.home.board.PlateHot;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.home.board.SharesDetailActivity;
import com.norralix.app.network.mode.response.ResponsePlateHot;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.TextUtil;

import java.util.List;

public class ARightAdapter2 extends BaseQuickAdapter {
    private Context context;
    private int plantType;

    /**
     * Returning Right2ViewHold here is what lets convert cast the holder without failing.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View itemView) {
        return createRight2Holder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        // Both casts assume the constructor's list holds only PlateHot items and that holders come
        // from createBaseViewHolder.
        bindItem((Right2ViewHold) viewHolder, (ResponsePlateHot.PlateHot) item);
    }

    public ARightAdapter2(Context context, List<ResponsePlateHot.PlateHot> mData, int plantType) {
        super(R.layout.layout_right_item_platehot2, mData);
        this.context = context;
        this.plantType = plantType;
    }

    protected Right2ViewHold createRight2Holder(View view) {
        return new Right2ViewHold(view);
    }

    /**
     * Each number is formatted from its float's string, so 12.5f reaches get2decimal as "12.5".
     * Clearing on null matters because holders are recycled; without it a row would show the
     * previous plate's numbers.
     */
    protected void bindItem(Right2ViewHold holder2, ResponsePlateHot.PlateHot item) {
        // With null mood the five texts are cleared. The array needs at least five
        // entries. Each field reads the same index as the matching pie slice in ARightAdapter:
        // bianpan 2, zuoduo 0, guanwang 4, kankong 1, taolao 3.
        if (item.getPlate_mood() != null) {
            float[] mood = item.getPlate_mood();
            holder2.right_item_textview_bianpan.setText(TextUtil.get2decimal(String.valueOf(mood[2])));
            holder2.right_item_textview_zuoduo.setText(TextUtil.get2decimal(String.valueOf(mood[0])));
            holder2.right_item_textview_guanwang.setText(TextUtil.get2decimal(String.valueOf(mood[4])));
            holder2.right_item_textview_kankong.setText(TextUtil.get2decimal(String.valueOf(mood[1])));
            holder2.right_item_textview_taolao.setText(TextUtil.get2decimal(String.valueOf(mood[3])));
        } else {
            holder2.right_item_textview_bianpan.setText("");
            holder2.right_item_textview_zuoduo.setText("");
            holder2.right_item_textview_guanwang.setText("");
            holder2.right_item_textview_kankong.setText("");
            holder2.right_item_textview_taolao.setText("");
        }
        // Replaced on every bind so a recycled row opens its current plate. The click is logged
        // before the Intent is built, and plantType is sent as a String extra.
        holder2.itemView.setOnClickListener(v -> {
            StorageManager.getInstance().trackClickInfo("rdbd_ckgplb", "榜单列表");
            Intent intent = new Intent(context, SharesDetailActivity.class);
            intent.putExtra("plate_id", item.getPlate_id());
            intent.putExtra("plantType", String.valueOf(plantType));
            intent.putExtra("plate_name", item.getPlate_name());
            context.startActivity(intent);
        });
    }

    /**
     * Its five fields are the targets set and cleared by
     * ARightAdapter2$Right2ViewHold_ViewBinding.
     */
    static class Right2ViewHold extends BaseViewHolder {
        @BindView(R.id.right_item_textview_bianpan)
        TextView right_item_textview_bianpan;

        @BindView(R.id.right_item_textview_zuoduo)
        TextView right_item_textview_zuoduo;

        @BindView(R.id.right_item_textview_guanwang)
        TextView right_item_textview_guanwang;

        @BindView(R.id.right_item_textview_kankong)
        TextView right_item_textview_kankong;

        @BindView(R.id.right_item_textview_taolao)
        TextView right_item_textview_taolao;

        public Right2ViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
