/*
 * Binds User records into rows of a caller-chosen layout through BaseQuickAdapter, filling in the
 * portrait, VIP state, nickname and introduction. The flag icon is shown by default, and the
 * three-argument constructor can turn that off.
 */
package com.norralix.app.articles.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.widget.RoundImageV;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    private boolean showFlag = true;

    public UserListAdapter(int layoutResId, List<User> data) {
        super(layoutResId, data);
    }


    public UserListAdapter(int layoutResId, List<User> data, boolean flag) {
        super(layoutResId, data);
        this.showFlag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        // showFlag is fixed per adapter, so when it is false every row's flag keeps the visibility
        // set in the layout XML.
        if (showFlag) helper.getView(R.id.iv_flag).setVisibility(View.VISIBLE);

        RoundImageV iv_portrait = helper.getView(R.id.ivRv);
        ImageView ivEnterPerson = helper.getView(R.id.iv_person_portrait);
        TextView tv_person_name = helper.getView(R.id.tv_person_name);
        TextView tv_person_brief = helper.getView(R.id.tv_person_brief);

        View lineView = helper.getView(R.id.v_line);
        // mContext is cast to Activity, so the adapter must be built in an Activity context.
        iv_portrait.loadPortrait((Activity) mContext, item.getPictureUrl());
        iv_portrait.setVip(item.getPrivilege());
        tv_person_name.setText(item.getNickName());
        // A null or empty introduction gets fixed placeholder text, so a reused row never shows
        // the previous user's introduction.
        if (!TextUtils.isEmpty(item.getIntroduce()))
        {
            tv_person_brief.setText(item.getIntroduce());
        }else
        {
            tv_person_brief.setText("暂无简介");
        }

    }
}
