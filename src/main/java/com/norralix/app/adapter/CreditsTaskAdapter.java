/*
 * Shows the list of credit tasks. Each row gets the task's name, description and point value, a
 * colour that marks whether the task is done, and an icon plus click handling chosen by the task's
 * numeric id. Open tasks get a click listener, while completed tasks get the alternate icon and no
 * listener. The open-app task is the one case that swaps the point value for a separate button
 * with its own listener. Holders are recycled, so every bind resets the row before it applies the
 * task's state.
 */
package com.norralix.app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseCreditsTask;
import com.norralix.app.network.service.UserApiService;

public class CreditsTaskAdapter extends BaseQuickAdapter<ResponseCreditsTask.TaskBean, CreditsTaskAdapter.CreditsTaskViewHolder> {
    /**
     * Task ids as returned by TaskBean.getId(). bindTaskAction switches on these values to pick
     * the icon and the listener.
     */
    private static final int taskInvite = 20;
    private static final int taskReserved = 21;
    private static final int taskOpenApp = 22;
    private static final int taskReadNews = 23;
    private static final int taskSend = 24;
    private static final int taskInteract = 25;
    private static final int taskPresent = 26;
    private static final int taskAddStock = 27;
    private static final int taskAddLook = 28;
    private static final int taskLookStock = 29;
    private static final int taskMyPlan = 30;


    /**
     * Holder whose six views ButterKnife binds by id when the holder is created.
     */
    static class CreditsTaskViewHolder extends BaseViewHolder {
        CreditsTaskViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.tv_qiandao)
        TextView mTvqiandao;
        @BindView(R.id.iv_credits_task)
        ImageView mIvCreditsTask;
        @BindView(R.id.rl_task_click_layout)
        RelativeLayout mRlTaskClickLayout;
        @BindView(R.id.tv_credits_type)
        TextView mTvCreditsType;
        @BindView(R.id.tv_credits_time)
        TextView mTvCreditsTime;
        @BindView(R.id.tv_credits)
        TextView mTvCredits;
    }

    public CreditsTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * API client created through ApiClient with a fixed base address, once per adapter, while the
     * adapter is being constructed.
     */
    UserApiService userApiService = ApiClient.getUserServiceAt("http://news.sample-site.example/");

    /**
     * BaseQuickAdapter calls this to build each holder. It delegates to createTaskHolder so that a
     * subclass can supply its own holder.
     */
    @Override
    protected CreditsTaskViewHolder createBaseViewHolder(View view) {
        return createTaskHolder(view);
    }

    protected CreditsTaskViewHolder createTaskHolder(View view) {
        return new CreditsTaskViewHolder(view);
    }

    @Override
    protected void convert(CreditsTaskViewHolder holder, ResponseCreditsTask.TaskBean taskBean) {
        bindTask(holder, taskBean);
    }

    /**
     * Fills one row's text and colour, then passes the id and the completion flag to
     * bindTaskAction for the icon and click handling.
     */
    protected void bindTask(CreditsTaskViewHolder holder, ResponseCreditsTask.TaskBean taskBean) {
        holder.mTvCreditsType.setText(taskBean.getName());
        // Completed tasks draw their points in light grey and open tasks in the rose colour. Both
        // branches set a colour, so a recycled row never keeps the previous task's colour.
        if (taskBean.isCompleted()) {
            holder.mTvCredits.setTextColor(mContext.getResources().getColor(R.color.comment_light_gray));
        } else {
            holder.mTvCredits.setTextColor(mContext.getResources().getColor(R.color.rose_up));
        }
        holder.mTvCredits.setText(taskBean.getCoin());
        holder.mTvCreditsTime.setText(taskBean.getDepiction());
        bindTaskAction(holder, taskBean.getId(), taskBean.isCompleted());

    }

    /**
     * Chooses the icon, the visibility of the points label and button, and the click target for
     * one row, from its task id and completion flag.
     */
    private void bindTaskAction(CreditsTaskViewHolder holder, int taskId, boolean isCompleted) {
        // One Intent is made per bind and handed to the listener that the chosen case creates;
        // only some cases pass it on.
        Intent intent = new Intent();
        // Reset first, because a recycled holder may still carry a listener or the open-app button
        // from another task. Without this, a completed row reused from an open row would stay
        // clickable, and its points label could stay hidden.
        holder.mRlTaskClickLayout.setOnClickListener(null);
        holder.mTvqiandao.setOnClickListener(null);
        holder.mTvqiandao.setVisibility(View.GONE);
        holder.mTvCredits.setVisibility(View.VISIBLE);

        // Arrow cases do not fall through, so exactly one branch runs. Example: an open task with
        // id 23 gets the read-news icon and a listener on the whole row; the same id when
        // completed gets the greyed icon and no listener.
        switch (taskId) {
            case taskInvite -> {
                if (!isCompleted) {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_invite);
                    holder.mRlTaskClickLayout.setOnClickListener(new ShareClickListener(this));
                } else {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_invite_un);
                }
            }
            // When the open-app task is open, the points label is hidden and the separate button
            // is shown, and the listener goes on that button rather than on the row.
            case taskOpenApp -> {
                if (!isCompleted) {
                    holder.mTvqiandao.setVisibility(View.VISIBLE);
                    holder.mTvCredits.setVisibility(View.GONE);
                    holder.mTvqiandao.setOnClickListener(new TaskHolderClickListener(this, holder));
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_openapp);
                } else {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_openapp_un);
                }
            }
            case taskReadNews -> {
                if (!isCompleted) {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_readnews);
                    holder.mRlTaskClickLayout.setOnClickListener(new InformationClickListener(this));
                } else {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_readnews_un);
                }
            }
            case taskSend -> {
                if (!isCompleted) {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_send);
                    holder.mRlTaskClickLayout.setOnClickListener(new MainIndex3ClickListener(this, intent));
                } else {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_send_un);
                }
            }
            case taskInteract -> {
                if (!isCompleted) {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_interect);
                    holder.mRlTaskClickLayout.setOnClickListener(new MainIndex3TapListener(this, intent));
                } else {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_interect_un);
                }
            }
            case taskPresent -> {
                if (!isCompleted) {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_present);
                    holder.mRlTaskClickLayout.setOnClickListener(new MyInfoTaskClickListener(this, intent));
                } else {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_present_un);
                }
            }
            case taskAddStock -> {
                if (!isCompleted) {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_addstock);
                    holder.mRlTaskClickLayout.setOnClickListener(new MainIndex2ClickListener(this, intent));
                } else {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_addstock_un);
                }
            }
            case taskAddLook -> {
                if (!isCompleted) {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_addlook);
                    holder.mRlTaskClickLayout.setOnClickListener(new MarketQuotationsClickListener(this, intent));
                } else {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_addlook_un);
                }
            }
            case taskLookStock -> {
                if (!isCompleted) {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_lookstock);
                    holder.mRlTaskClickLayout.setOnClickListener(new IndexInfoClickListener(this, intent));
                } else {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_task_lookstock_un);
                }
            }
            case taskMyPlan -> {
                if (!isCompleted) {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_my_plan);
                    holder.mRlTaskClickLayout.setOnClickListener(new VoteNavClickListener(this, intent));
                } else {
                    holder.mIvCreditsTask.setImageResource(R.drawable.credits_my_plan_un);
                }
            }
            // Ids outside the cases, such as 21, get only the reset above: no listeners, the
            // button hidden and the points shown. No icon is set here.
            default -> {
            }
        }
    }

}
