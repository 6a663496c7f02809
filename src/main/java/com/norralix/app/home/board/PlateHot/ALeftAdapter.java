/*
 * Shows each plate of a list as a one-line row with its name, and opens SharesDetailActivity for
 * the tapped plate. BaseQuickAdapter inflates layout_left_item_platehot and asks
 * createBaseViewHolder for each holder. It then passes each holder and item to convert, which
 * casts both and delegates to bindItem.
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

import java.util.List;

public class ALeftAdapter extends BaseQuickAdapter {
    private int plantType;
    private Context context;

    /**
     * Returning LeftViewHold here is what lets the cast in convert succeed.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View itemView) {
        return createLeftHolder(itemView);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindItem((LeftViewHold) viewHolder, (ResponsePlateHot.PlateHot) item);
    }

    public ALeftAdapter(Context context, List<ResponsePlateHot.PlateHot> mData, int plantType) {
        super(R.layout.layout_left_item_platehot, mData);
        this.context = context;
        this.plantType = plantType;
    }

    protected LeftViewHold createLeftHolder(View view) {
        return new LeftViewHold(view);
    }

    /**
     * The listener is set on every bind, so a recycled row replaces the old listener and always
     * opens its current plate. plantType is sent as a String extra, so the receiver must read it
     * with getStringExtra.
     */
    protected void bindItem(LeftViewHold holder, ResponsePlateHot.PlateHot item) {
        holder.textView.setText(item.getPlate_name());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, SharesDetailActivity.class);
            intent.putExtra("plate_id", item.getPlate_id());
            intent.putExtra("plantType", String.valueOf(plantType));
            intent.putExtra("plate_name", item.getPlate_name());
            context.startActivity(intent);
        });
    }

    static class LeftViewHold extends BaseViewHolder {

        @BindView(R.id.left_container_textview0)
        TextView textView;

        public LeftViewHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
