/*
 * Renders each row of the activity list: a picture, a start-to-end date range and a status marker.
 * Overriding createBaseViewHolder makes every row an ActionViewHolder. That lets convert cast both
 * the holder and the item and hand them to bindItem. The activity is held only through a weak
 * reference and is used for Glide image loading.
 */
package com.norralix.app.home.actioncentre;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.network.mode.response.ResponseAction.DataBean.ListDTOBean;
import com.norralix.app.util.TimeUtil;

import java.lang.ref.WeakReference;

public class ActionCentreAdapter extends BaseQuickAdapter {


    /**
     * This is weak so the adapter does not keep the activity alive; get() returns the activity
     * while it still exists.
     */
    private WeakReference<AppCompatActivity> activityRef;

    public ActionCentreAdapter(AppCompatActivity activity) {
        super(R.layout.item_action_centre);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected ActionViewHolder createBaseViewHolder(View view) {
        return createViewHolder(view);
    }


    protected ActionViewHolder createViewHolder(View view) {
        return new ActionViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem((ActionViewHolder) holder, (ListDTOBean) item);
    }

    protected void bindItem(ActionViewHolder holder, ListDTOBean item) {
        Glide.with(activityRef.get())
                .load(item.getActivityPicture())
                .asBitmap()
                .into(holder.mIvAction);

        // Both dates are reformatted from PATTERN13 to PATTERN2 and joined with "至" between them.
        holder.mTvTime.setText(
                TimeUtil.formatStr2(item.getActivityStartDate(), TimeUtil.PATTERN13, TimeUtil.PATTERN2)
                        + "至" +
                        TimeUtil.formatStr2(item.getActivityEndDate(), TimeUtil.PATTERN13, TimeUtil.PATTERN2));

        // Status 1 shows the in-progress label; any other value, for example 0 or 2, shows the
        // overdue icon instead. Both branches set both views because holders are reused for other
        // rows.
        if (item.getStatusX() == 1) {
            holder.mTvIng.setVisibility(View.VISIBLE);
            holder.mIvOverdue.setVisibility(View.GONE);
        } else {
            holder.mTvIng.setVisibility(View.GONE);
            holder.mIvOverdue.setVisibility(View.VISIBLE);
        }
    }

    static class ActionViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_action)
        ImageView mIvAction;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_overdue)
        ImageView mIvOverdue;
        @BindView(R.id.tv_ing)
        TextView mTvIng;

        ActionViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
