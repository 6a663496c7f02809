/*
 * RecyclerView adapter for Dingpan message rows, built on BaseQuickAdapter with raw Object items.
 * createBaseViewHolder supplies DingpanViewHolder, and convert casts each item to
 * RepsonseDingpanMessage.DataBeanX before bindDataBean fills the row and attaches new click
 * listeners. The editMode flag, switched by enterEditMode and exitEditMode, controls checkbox
 * visibility. Selection is kept in two places that must agree: each bean's checked flag and the
 * host MessageDetailActivityImp's messages collection.
 */
package com.norralix.app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;
import com.norralix.app.util.TimeUtil;

import java.util.Collection;
import java.util.List;

public class DingpanMessageAdapter extends BaseQuickAdapter {

    /**
     * The listeners read this flag live, but bound rows only change their checkbox visibility
     * after notifyDataSetChanged rebinds them.
     */
    protected boolean editMode = false;
    protected boolean checkable = false;


    public DingpanMessageAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        DingpanViewHolder holder = (DingpanViewHolder) helper;
        RepsonseDingpanMessage.DataBeanX detailBean = (RepsonseDingpanMessage.DataBeanX) item;
        bindDataBean(holder, detailBean);
    }

    /**
     * Sets every item's flag, then adds or removes the whole data list in the activity's messages
     * in one call. mContext must be a MessageDetailActivityImp because this cast is unchecked.
     * onSelectionChanged is not called on this path.
     */
    public void setAllChecked(boolean isAllChecked) {
        for (RepsonseDingpanMessage.DataBeanX bean : (List<RepsonseDingpanMessage.DataBeanX>) mData) {
            bean.setChecked(isAllChecked);
        }

        if (isAllChecked)
            ((MessageDetailActivityImp) mContext).messages.addAll((Collection<? extends RepsonseDingpanMessage.DataBeanX>) mData);
        else
            ((MessageDetailActivityImp) mContext).messages.removeAll((Collection<?>) mData);


        // Rebinds so every visible checkbox shows the new flags.
        notifyDataSetChanged();
    }


    protected DingpanViewHolder newViewHolder(View view) {
        DingpanViewHolder holder = new DingpanViewHolder(view);
        return holder;
    }

    protected void bindDataBean(final DingpanViewHolder viewHolder, final RepsonseDingpanMessage.DataBeanX detailBean) {
        viewHolder.timeText.setText(TimeUtil.formatStr1(detailBean.getDate(), TimeUtil.PATTERN6));
        viewHolder.titleText.setText(detailBean.getTitle());
        // A null content shows as empty text; any other content is trimmed of surrounding
        // whitespace.
        viewHolder.contentText.setText(detailBean.getContent() == null ? "" : detailBean.getContent().trim());
        viewHolder.addOnClickListener(R.id.ll_look);
        viewHolder.addOnClickListener(R.id.ivselect);
        // isShow decides whether this row shows the date header. Both branches set visibility
        // because holders are reused.
        if (detailBean.isShow()) {
            viewHolder.headTimeText.setVisibility(View.VISIBLE);
            viewHolder.headTimeText.setText(TimeUtil.formatStr2(detailBean.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6));
        } else {
            viewHolder.headTimeText.setVisibility(View.GONE);
        }
        // New listener objects are made on each bind, so they capture the current item and holder
        // rather than whatever this holder showed earlier.
        viewHolder.checkBox.setOnClickListener(new DingpanCheckListener(this, detailBean, viewHolder));
        // DingpanItemClickListener acts only in edit mode, like the check and delete listeners.
        viewHolder.titleLayout.setOnClickListener(new DingpanItemClickListener(this, detailBean, viewHolder));
        viewHolder.deleteLayout.setOnClickListener(new DingpanEditListener(this, detailBean, viewHolder));
        if (editMode)
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        else
            viewHolder.checkBox.setVisibility(View.GONE);
        // Restores this bean's own flag after recycling, because the checkbox may still show a
        // previous item's state.
        viewHolder.checkBox.setChecked(detailBean.isChecked());
        viewHolder.lookLayout.setOnClickListener(new DingpanMessageClickListener(this, detailBean, viewHolder));
    }

    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    static class DingpanViewHolder extends BaseViewHolder {
        TextView titleText;
        TextView timeText;
        TextView contentText;
        TextView linkText;
        TextView headTimeText;
        LinearLayout lookLayout;
        LinearLayout titleLayout;
        LinearLayout deleteLayout;
        CheckBox checkBox;

        public DingpanViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.ivselect);
            titleText = (TextView) view.findViewById(R.id.tv_message_detail_title);
            timeText = (TextView) view.findViewById(R.id.message_detail_time);
            contentText = (TextView) view.findViewById(R.id.tv_message_detail_content);
            linkText = (TextView) view.findViewById(R.id.tv_link);
            lookLayout = (LinearLayout) view.findViewById(R.id.ll_look);
            headTimeText = (TextView) view.findViewById(R.id.tv_head_time);
            titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
            deleteLayout = (LinearLayout) view.findViewById(R.id.ll_del_layout);
        }
    }
}
