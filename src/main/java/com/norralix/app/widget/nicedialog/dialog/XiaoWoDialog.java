/*
 * Shows a NotificationMessage from the arguments with its title and either its picture or its
 * text. The cancel button closes the dialog. The look button opens the message's activity link or
 * the message list for a logged-in user, then closes the dialog. Opening a link also asks
 * MessageDetailPresenterImpl to load details. Those come back through showMessageDetails, which
 * lowers the shared MessageStateObservable count by the number returned. Of the view-contract
 * methods, only getContext2 and showMessageDetails do anything.
 */
package com.norralix.app.widget.nicedialog.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.activity.WebDaxinActivity;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.model.NotificationMessage;
import com.norralix.app.message.MessageStateObservable;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.MessageDetailPresenterImpl;
import com.norralix.app.mvp.View.ViewImpl.MessageActivityImp;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;
import com.norralix.app.network.mode.response.ResponseMessageIndex;
import com.norralix.app.network.mode.response.ResponsePayMessage;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.widget.nicedialog.BaseNiceDialog;
import com.norralix.app.widget.nicedialog.DialogConfig;
import com.norralix.app.widget.nicedialog.ViewHolder2;

import java.util.List;

public class XiaoWoDialog extends BaseNiceDialog implements TaskDetailContract.MessageDetailView {
    /**
     * Argument key for the serialized NotificationMessage that newInstance stores.
     */
    public static String PUSH_INFO_KEY = "push_info";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_image_xiaowo)
    ImageView mIvImageXiaowo;
    @BindView(R.id.tv_xiaowo_content)
    TextView mTvXiaowoContent;
    /**
     * Set in convertView and read in onViewClicked, so button handling relies on convertView
     * having run first.
     */
    private NotificationMessage messageItem;
    /**
     * Created in onCreate with this dialog as its view, so its results come back through the show
     * methods below.
     */
    private MessageDetailPresenterImpl presenter;
    private MessageStateObservable messageManager;

    public static XiaoWoDialog newInstance(NotificationMessage messageBean) {
        Bundle args = new Bundle();
        // putSerializable compiles only because NotificationMessage is Serializable. The message
        // is restored from the arguments whenever the view is converted.
        args.putSerializable(PUSH_INFO_KEY, messageBean);
        XiaoWoDialog simpleDialog = new XiaoWoDialog();
        simpleDialog.setOutCancel(false);
        simpleDialog.setArguments(args);
        return simpleDialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the presenter and the shared count holder exist from onCreate on, before any click
        // can reach them.
        presenter = new MessageDetailPresenterImpl(this);
        messageManager = MessageStateObservable.getInstance();
        setDimAmount(25);
    }


    @Override
    public int getLayoutId() {
        return R.layout.meassge_xiaowo;
    }

    @Override
    public void convertView(ViewHolder2 holder, DialogConfig config) {
        super.convertView(holder, config);
        messageItem = (NotificationMessage) getArguments().getSerializable(PUSH_INFO_KEY);
        if (messageItem != null) {
            mTvTitle.setText(messageItem.getTitle());
            // The picture wins. A non-empty picture URL loads the image and hides the content
            // text. Otherwise, non-empty content is shown and the image hidden. If both are empty,
            // both views stay visible and only the title is set.
            if (!messageItem.getPictureUrl().isEmpty()) {
                ImageUtil.setLoaclImg(getActivity(), messageItem.getPictureUrl(), mIvImageXiaowo);
                mTvXiaowoContent.setVisibility(View.GONE);
            } else if (!messageItem.getContent().isEmpty()) {
                mTvXiaowoContent.setText(messageItem.getContent());
                mIvImageXiaowo.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_cancel_xiaowo, R.id.tv_look_xiaowo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_xiaowo:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_look_xiaowo:
                if (!messageItem.getActivityUrl().isEmpty()) {//跳转到活动页面
                    // With a link and a logged-in user, the detail load starts before navigation.
                    // Without login, nothing opens, but the dialog still closes below.
                    if (AccountUtil.checkLoginState()) {
                        presenter.loadMessageDetail(11);
                        if (messageItem.getAction().equals("7")) {
                            // The trade id is appended as a query parameter. For example, URL u
                            // and trade id T give u?zname=T.
                            WebDaxinActivity.start(getContext(), messageItem.getActivityUrl() + "?zname=" + messageItem.getTradeId(), messageItem.getTitle(), false);
                        } else {//跳转到其他页面
                            WebNormalActivity.start(getContext(), messageItem.getActivityUrl(), messageItem.getTitle());
                        }
                    }
                } else {//跳到消息通知页面
                    // With no activity link, the message list opens, but only for a logged-in
                    // user.
                    if (AccountUtil.checkLoginState()) {
                        startActivity(new Intent(getContext(), MessageActivityImp.class));
                    }
                }
                // Runs on every path through this case, so the dialog closes whether or not
                // anything was opened.
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    /**
     * This dialog shows no message lists, so the list callbacks do nothing.
     */
    @Override
    public void showIndexMessages(List<ResponseMessageIndex.IndexBean> indexBeans) {

    }

    @Override
    public void showPayMessages(List<ResponsePayMessage.MessageBean> messageBeens) {

    }

    @Override
    public void showDingpanMessages(List<RepsonseDingpanMessage.DataBeanX> dataBeanXes) {

    }

    @Override
    public void showMessageDetails(List<ResponseViewMessage.MessageDetailBean> messageBeens) {
        // Subtracts the number of loaded details from the shared count. For example, a count of 5
        // and 2 details leave 3.
        messageManager.setCount(messageManager.getCount() - messageBeens.size());
    }


}
