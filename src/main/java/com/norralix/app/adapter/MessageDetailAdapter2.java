/*
 * Shows message-detail rows in a BaseQuickAdapter and runs a multi-select edit mode whose
 * selection is held twice: in each bean's checked flag and in the hosting
 * MessageDetailActivityImp's messages list. convert binds a row, choosing a picture or a text
 * body, a date header and an optional link button, and wires three click paths that toggle
 * selection while editMode is on. enterEditMode and exitEditMode flip the flag and rebind every
 * row so the checkboxes appear or hide, and selectAll sets every row at once. Pictures load
 * through Glide into PictureTarget, which puts the bitmap on the row's image view.
 */
package com.norralix.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.activity.WebDaxinActivity;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.ResponseMessageIndex;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.TimeUtil;

public class MessageDetailAdapter2 extends BaseQuickAdapter<ResponseMessageIndex.IndexBean, MessageDetailAdapter2.DetailViewHolder> {
    /**
     * Public and read on every bind and click; change it through enterEditMode or exitEditMode so
     * that the rows are rebound.
     */
    public boolean editMode = false;
    protected boolean allSelected = false;

    public MessageDetailAdapter2() {
        super(R.layout.item_xiaowo_message_detail);
    }

    /**
     * Overridden so that the base adapter builds DetailViewHolder instances, whose looked-up child
     * views convert relies on.
     */
    @Override
    protected DetailViewHolder createBaseViewHolder(View view) {
        return createViewHolder(view);
    }

    protected DetailViewHolder createViewHolder(View view) {
        return new DetailViewHolder(view);
    }

    /**
     * Marks every bean in mData, then adds or removes all of them from the activity's messages.
     * The cast has no instanceof check, so mContext must be a MessageDetailActivityImp here.
     */
    public void selectAll(boolean select) {
        for (ResponseMessageIndex.IndexBean bean :
                mData) {
            bean.setChecked(select);
        }
        if (select) {
            ((MessageDetailActivityImp) mContext).messages.addAll(mData);
        } else {
            ((MessageDetailActivityImp) mContext).messages.removeAll(mData);
        }
        // Rebinds all rows so that each checkbox shows its bean's new checked flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(DetailViewHolder holder, final ResponseMessageIndex.IndexBean bean) {
        holder.timeView.setText(TimeUtil.formatStr1(bean.getDate(), TimeUtil.PATTERN6));
        holder.titleView.setText(bean.getTitle());
        // A non-empty picture URL switches the body to the image. getPictureUrl must not return
        // null here, since isEmpty is called on it directly.
        if (!bean.getPictureUrl().isEmpty()) {
            holder.addOnClickListener(R.id.iv_message_detail_content);
            holder.pictureView.setVisibility(View.VISIBLE);
            // Each bind hands Glide a new PictureTarget tied to this holder; the placeholder
            // drawable shows until onResourceReady sets the bitmap.
            Glide.with(mContext)
                    .load(bean.getPictureUrl())
                    .asBitmap()
                    .dontAnimate()
                    .placeholder(R.drawable.pictures_no)
                    .into(new PictureTarget(this, holder));
            //有图片时以图片展示，所以隐藏内容TextView
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            // Null content is shown as an empty string; other content is trimmed of surrounding
            // whitespace.
            holder.contentView.setText(bean.getContent() == null ? "" : bean.getContent().trim());
            holder.pictureView.setVisibility(View.GONE);
        }

        holder.addOnClickListener(R.id.ll_look);
        holder.addOnClickListener(R.id.ivselect);

        // isShow marks rows that carry a date header; formatStr2 reformats the date from PATTERN3
        // into PATTERN6.
        if (bean.isShow()) {
            holder.headTimeView.setVisibility(View.VISIBLE);
            holder.headTimeView.setText(TimeUtil.formatStr2(bean.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6));
        } else {
            holder.headTimeView.setVisibility(View.GONE);
        }
        // Tapping the row body toggles selection only in edit mode. onSelectionChanged gets the
        // state the bean is about to take; then the flag flips and the bean is added to or removed
        // from the activity's messages, so both records stay in step. Example: tapping an
        // unchecked bean calls onSelectionChanged(true), checks it and adds it.
        holder.deleteLayout.setOnClickListener(v -> {
            if (editMode && mContext instanceof MessageDetailActivityImp) {
                ((MessageDetailActivityImp) mContext).onSelectionChanged(!bean.isChecked());
                bean.setChecked(bean.isChecked() ? false : true);
                holder.checkBox.setChecked(bean.isChecked());
                if (bean.isChecked()) {
                    ((MessageDetailActivityImp) mContext).messages.add(bean);
                } else {
                    ((MessageDetailActivityImp) mContext).messages.remove(bean);
                }
            }
        });

        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Runs the same toggle sequence as the row body; this listener is attached only in
            // edit mode, when the checkbox is visible.
            holder.checkBox.setOnClickListener(v -> {
                if (mContext instanceof MessageDetailActivityImp) {
                    ((MessageDetailActivityImp) mContext).onSelectionChanged(!bean.isChecked());
                    bean.setChecked(bean.isChecked() ? false : true);
                    holder.checkBox.setChecked(bean.isChecked());
                    if (bean.isChecked()) {
                        ((MessageDetailActivityImp) mContext).messages.add(bean);
                    } else {
                        ((MessageDetailActivityImp) mContext).messages.remove(bean);
                    }
                }
            });
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // setChecked during binding does not fire the click listeners, so rebinding a row never
        // changes its selection.
        holder.checkBox.setChecked(bean.isChecked());

        // Without an activity URL the link button is hidden, so no click on it can toggle or
        // navigate.
        if (bean.getActivityUrl() == null || bean.getActivityUrl().isEmpty()) {
            holder.lookLayout.setVisibility(View.GONE);

        } else {
            holder.lookLayout.setVisibility(View.VISIBLE);
            holder.lookLayout.setOnClickListener(v -> {
                if (!editMode) {
                    // Code 11 records a tracking click and opens WebDaxinActivity; any other code
                    // records a different label and opens WebNormalActivity.
                    if (bean.getCode() == 11) {
                        StorageManager.getInstance().trackClickInfo("xxzx_ckxxxq", "打新消息");
                        //tradeId为空时不拼接，否则拼接tradeId
                        if (TextUtils.isEmpty(bean.getTradeId())) {
                            WebDaxinActivity.start(mContext, bean.getActivityUrl(), bean.getTitle(), false);
                        } else {
                            // Example: activity URL A and trade id 42 open A?zname=42.
                            WebDaxinActivity.start(mContext, bean.getActivityUrl() + "?zname=" + bean.getTradeId(), bean.getTitle(), false);
                        }
                    } else {
                        StorageManager.getInstance().trackClickInfo("xxzx_ckxxxq", "小沃客服");
                        WebNormalActivity.start(mContext, bean.getActivityUrl(), bean.getTitle());
                    }
                } else {
                    // In edit mode the link button acts like the row body and toggles selection
                    // instead of navigating.
                    if (mContext instanceof MessageDetailActivityImp) {
                        ((MessageDetailActivityImp) mContext).onSelectionChanged(!bean.isChecked());
                        bean.setChecked(bean.isChecked() ? false : true);
                        holder.checkBox.setChecked(bean.isChecked());
                        if (bean.isChecked()) {
                            ((MessageDetailActivityImp) mContext).messages.add(bean);
                        } else {
                            ((MessageDetailActivityImp) mContext).messages.remove(bean);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebinding is what shows the checkboxes and attaches their listeners; the flag alone changes
     * nothing on screen.
     */
    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    /**
     * Rebinding hides every checkbox; the checked flags and the activity's messages are left as
     * they were.
     */
    public void exitEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once per holder; the CheckBox uses id ivselect, which convert
     * also registers as a child click.
     */
    static class DetailViewHolder extends BaseViewHolder {
        CheckBox checkBox;
        TextView titleView;
        TextView contentView;
        TextView linkView;
        TextView timeView;
        LinearLayout lookLayout;
        TextView headTimeView;
        LinearLayout deleteLayout;
        LinearLayout titleLayout;
        ImageView pictureView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.ivselect);
            titleView = (TextView) itemView.findViewById(R.id.tv_message_detail_title);
            timeView = (TextView) itemView.findViewById(R.id.message_detail_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_message_detail_content);
            linkView = (TextView) itemView.findViewById(R.id.tv_link);
            lookLayout = (LinearLayout) itemView.findViewById(R.id.ll_look);
            headTimeView = (TextView) itemView.findViewById(R.id.tv_head_time);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_title);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del_layout);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_message_detail_content);
        }
    }
}
