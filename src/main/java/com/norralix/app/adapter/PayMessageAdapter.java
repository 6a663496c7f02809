/*
 * Binds ResponsePayMessage.MessageBean rows, taking display fields from each bean's inner message
 * and keeping the show and checked flags on the outer bean. Selection works as in the other
 * message adapters: the checkbox and delete-layout listeners toggle a row in both the bean and the
 * host activity's messages list, and setAllChecked does the same for every row. The look layout is
 * hidden in every holder and gets no listener here, so rows cannot be opened from this list.
 */
package com.norralix.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.ResponsePayMessage;
import com.norralix.app.util.TimeUtil;

public class PayMessageAdapter extends BaseQuickAdapter<ResponsePayMessage.MessageBean, PayMessageAdapter.PayMessageViewHolder> {

    protected boolean editMode = false;

    /**
     * Flags every bean, then adds all rows to the host's messages list or removes them all, and
     * redraws. The host must be MessageDetailActivityImp or the cast fails.
     */
    public void setAllChecked(boolean checked) {

        for (ResponsePayMessage.MessageBean bean : this.mData) {
            bean.setChecked(checked);
        }

        if (checked) {
            //全选
            ((MessageDetailActivityImp) mContext).messages.addAll(mData);
        } else {
            //取消全选
            ((MessageDetailActivityImp) mContext).messages.removeAll(mData);
        }

        // Redraw is needed because checkboxes take their state only during bind.
        this.notifyDataSetChanged();
    }

    // 是否能选择的
    protected boolean selectable = false;


    public PayMessageAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * Makes the library create PayMessageViewHolder, so bindItem gets the typed view fields.
     */
    @Override
    protected PayMessageViewHolder createBaseViewHolder(View view) {
        return createViewHolder(view);
    }

    protected PayMessageViewHolder createViewHolder(View view) {
        return new PayMessageViewHolder(view);
    }

    @Override
    protected void convert(PayMessageViewHolder helper, ResponsePayMessage.MessageBean item) {
        bindItem(helper, item);
    }


    protected void bindItem(PayMessageViewHolder holder, final ResponsePayMessage.MessageBean bean) {
        // Date, title and content come from the inner message, while isShow and isChecked come
        // from the outer bean. The outer bean is what the listeners put into the selection list.
        final ResponsePayMessage.MessageBeanPay item = bean.getMessage();
        holder.time.setText(TimeUtil.formatStr1(item.getDate(), TimeUtil.PATTERN6));
        holder.title.setText(item.getTitle());
        // A null content shows as empty text, and anything else is trimmed.
        holder.content.setText(item.getContent() == null ? "" : item.getContent().trim());
        holder.addOnClickListener(R.id.ll_look);
        holder.addOnClickListener(R.id.ivselect);

        // The header time appears only for beans flagged isShow, reformatted through formatStr2.
        if (bean.isShow()) {
            holder.headTime.setVisibility(View.VISIBLE);
            holder.headTime.setText(TimeUtil.formatStr2(item.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6));
        } else {
            holder.headTime.setVisibility(View.GONE);
        }

        // New listeners are created on each bind so a recycled holder acts on the bean it now
        // shows.
        holder.checkBox.setOnClickListener(new PayMessageCheckListener(this, bean, holder));

        holder.deleteLayout.setOnClickListener(new PayMessageSelectListener(this, bean, holder));

        if (this.editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // The checkbox is set from the bean on every bind so a recycled row drops a stale tick.
        holder.checkBox.setChecked(bean.isChecked());
    }


    /**
     * The refresh rebinds rows so checkboxes appear, and the listeners read the new mode on their
     * next click.
     */
    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    // Lets the click listeners in this package reach the adapter's context.
    Context getHostContext() {
        return mContext;
    }

    static class PayMessageViewHolder extends BaseViewHolder {
        CheckBox checkBox;
        TextView title;
        TextView time;
        TextView content;
        TextView link;
        LinearLayout lookLayout;
        TextView headTime;
        LinearLayout titleLayout;
        LinearLayout deleteLayout;

        public PayMessageViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.ivselect);
            title = (TextView) itemView.findViewById(R.id.tv_message_detail_title);
            time = (TextView) itemView.findViewById(R.id.message_detail_time);
            content = (TextView) itemView.findViewById(R.id.tv_message_detail_content);
            link = (TextView) itemView.findViewById(R.id.tv_link);
            lookLayout = (LinearLayout) itemView.findViewById(R.id.ll_look);
            // Hidden once when the row is created. bindItem never shows it again, so the look area
            // stays hidden for every row.
            lookLayout.setVisibility(View.GONE);
            headTime = (TextView) itemView.findViewById(R.id.tv_head_time);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_title);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del_layout);
        }
    }
}
