/*
 * Binds BoardItem titles to one of two registered layouts and shows an arrow icon only for
 * expanded items, picking its image by the selectable flag.
 */
package com.norralix.app.board;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;

import java.util.List;

public class BoardTitleAdapter extends BaseQuickAdapter<BoardItem, BaseViewHolder> {

    private Context context;

    public BoardTitleAdapter(int layoutResId, List<BoardItem> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // The delegate must be set before types are registered, because getMultiTypeDelegate()
        // returns the instance set on this line.
        setMultiTypeDelegate(new BoardItemTypeProvider(this));
        getMultiTypeDelegate().registerItemType(BoardItem.TYPE_TITLE, R.layout.layout_item_right_title)
                .registerItemType(BoardItem.TYPE_TITLE_MAX, R.layout.layout_item_right_title_max);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoardItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView icon = helper.getView(R.id.iv_show);
        // Both branches set the icon's visibility, so a recycled holder never keeps the icon state
        // of the row it showed before.
        if (item.isExpanded()) {
            icon.setVisibility(View.VISIBLE);
            if (item.isSelectable()) {
                icon.setImageResource(R.drawable.shenglan);
            } else {
                icon.setImageResource(R.drawable.jianglan);
            }
        } else {
            icon.setVisibility(View.GONE);
        }
    }
}
