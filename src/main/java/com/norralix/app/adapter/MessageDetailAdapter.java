/*
 * Adapter for message detail rows of one message type. It casts each item to
 * ResponseViewMessage.MessageDetailBean and binds it into a MessageDetailViewHolder. The editMode
 * flag controls checkbox visibility. Selection is kept both in each bean's checked flag and in the
 * host MessageDetailActivityImp's messages collection, which MessageDetailCheckListener,
 * MessageDetailEditListener and setAllChecked all update.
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
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.util.TimeUtil;

import java.util.Collection;
import java.util.List;

public class MessageDetailAdapter extends BaseQuickAdapter {
    protected boolean editMode = false;
    protected boolean checkable = false;
    /**
     * The message category this adapter shows; bindDetail compares it against 10.
     */
    private int messageType;

    public MessageDetailAdapter(int layoutResId, int messageType) {
        super(layoutResId);
        this.messageType = messageType;
    }


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MessageDetailViewHolder holder = (MessageDetailViewHolder) helper;
        ResponseViewMessage.MessageDetailBean detailBean = (ResponseViewMessage.MessageDetailBean) item;
        bindDetail(holder, detailBean);
    }

    /**
     * Marks every loaded item, then adds or removes the whole data list in the activity's messages
     * in one call. The unchecked cast requires mContext to be a MessageDetailActivityImp, and
     * onSelectionChanged is not called here.
     */
    public void setAllChecked(boolean isAllChecked) {
        for (ResponseViewMessage.MessageDetailBean bean : (List<ResponseViewMessage.MessageDetailBean>) mData) {
            bean.setChecked(isAllChecked);
        }

        if (isAllChecked)
            ((MessageDetailActivityImp) mContext).messages.addAll((Collection<? extends ResponseViewMessage.MessageDetailBean>) mData);
        else
            ((MessageDetailActivityImp) mContext).messages.removeAll((Collection<?>) mData);


        notifyDataSetChanged();
    }


    protected MessageDetailViewHolder newViewHolder(View view) {
        MessageDetailViewHolder holder = new MessageDetailViewHolder(view);
        return holder;
    }

    protected void bindDetail(final MessageDetailViewHolder viewHolder, final ResponseViewMessage.MessageDetailBean detailBean) {
        viewHolder.timeText.setText(TimeUtil.formatStr1(detailBean.getDate(), TimeUtil.PATTERN6));
        viewHolder.titleText.setText(detailBean.getTitle());
        // Null content becomes empty text; any other content is trimmed of surrounding whitespace.
        viewHolder.contentText.setText(detailBean.getContent() == null ? "" : detailBean.getContent().trim());
        // messageType cannot change after construction, so every row of an adapter either hides
        // the look area or leaves it as inflated. There is no VISIBLE branch.
        if (messageType==10){
            viewHolder.lookLayout.setVisibility(View.GONE);

        }
        // Registers ll_look and the checkbox as child views with BaseQuickAdapter's click
        // handling. The checkbox also gets its own listener below.
        viewHolder.addOnClickListener(R.id.ll_look);
        viewHolder.addOnClickListener(R.id.ivselect);
        // isShow decides whether the date header appears. Both branches set visibility because
        // holders are reused.
        if (detailBean.isShow()) {
            viewHolder.headTimeText.setVisibility(View.VISIBLE);
            viewHolder.headTimeText.setText(TimeUtil.formatStr2(detailBean.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6));
        } else {
            viewHolder.headTimeText.setVisibility(View.GONE);
        }
        // New listeners on each bind capture this bean and holder, so a recycled holder never
        // toggles the item it showed before.
        viewHolder.checkBox.setOnClickListener(new MessageDetailCheckListener(this, detailBean, viewHolder));
        viewHolder.deleteLayout.setOnClickListener(new MessageDetailEditListener(this, detailBean, viewHolder));
        if(editMode)
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        else
            viewHolder.checkBox.setVisibility(View.GONE);
        // Applied after visibility so a reused checkbox shows this bean's flag, not the previous
        // item's.
        viewHolder.checkBox.setChecked(detailBean.isChecked());
    }

    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    static class MessageDetailViewHolder extends BaseViewHolder {
        TextView titleText;
        TextView timeText;
        TextView contentText;
        TextView linkText;
        TextView headTimeText;
        LinearLayout lookLayout;
        LinearLayout titleLayout;
        LinearLayout deleteLayout;
        CheckBox checkBox;

        public MessageDetailViewHolder(View view) {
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
