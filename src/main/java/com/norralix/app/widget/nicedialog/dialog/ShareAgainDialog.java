/*
 * Fills the prompt from the content argument and offers four share targets. Each pick builds a
 * UMWeb from the stored link, title and content with the app logo, and shares it to the chosen
 * SHARE_MEDIA through ShareAction. Cancelling the dialog is passed on to the callback's onCancel.
 * Build instances with newInstance, since convertView and onViewClicked read their data from the
 * arguments.
 */
package com.norralix.app.widget.nicedialog.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.widget.nicedialog.BaseNiceDialog;
import com.norralix.app.widget.nicedialog.DialogConfig;
import com.norralix.app.widget.nicedialog.ViewHolder2;
import com.norralix.app.wxapi.UmShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Share prompt built from a link, title and content held in the arguments. ResultCallBack is
 * optional and is set through setCallback.
 */
public class ShareAgainDialog extends BaseNiceDialog {

    /**
     * These fields are filled by ShareAgainDialog_ViewBinding, and the four share icons are also
     * its click targets.
     */
    @BindView(R.id.iv_action_weixinp)
    ImageView ivActionWeixinp;
    @BindView(R.id.iv_action_weixin)
    ImageView ivActionWeixin;
    @BindView(R.id.iv_action_qq)
    ImageView ivActionQq;
    @BindView(R.id.iv_action_sina)
    ImageView ivActionSina;
    @BindView(R.id.content_text)
    TextView contentText;
    @BindView(R.id.explain_text)
    TextView explain_text;
    /**
     * May be null. Only its onCancel is invoked in this class.
     */
    ResultCallBack callback;
    /**
     * newInstance writes all three keys. convertView reads only CONTENT_KEY, and onViewClicked
     * reads all three.
     */
    private final static String CONTENT_KEY = "content";
    private final static String NETURL_KEY = "neturl_key";
    private final static String TITLE_KEY = "title_key";

    /**
     * A public no-argument constructor lets the framework recreate the fragment, and the arguments
     * then restore its data.
     */
    public ShareAgainDialog() {
    }

    public ShareAgainDialog setCallback(ResultCallBack callback) {
        this.callback = callback;
        return this;
    }


    /**
     * A null argument is stored as null under its key.
     */
    public static ShareAgainDialog newInstance(String neturl, String title, String content) {
        Bundle args = new Bundle();
        ShareAgainDialog simpleDialog = new ShareAgainDialog();
        args.putString(CONTENT_KEY, content);
        args.putString(NETURL_KEY, neturl);
        args.putString(TITLE_KEY, title);
        simpleDialog.setArguments(args);
        return simpleDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDimAmount(25);
    }

    @Override
    public void convertView(ViewHolder2 holder, DialogConfig config) {
        super.convertView(holder, config);
        // A null content leaves content_text and explain_text as the layout defines them.
        String content = getArguments().getString(CONTENT_KEY);
        if (content != null) {
            holder.setText(R.id.content_text, content);
            // The checks run in order, so content containing both "沃币" and "已用尽" takes only the
            // first branch.
            if (content.contains("沃币")) {
                explain_text.setText("已为您充值，请到[沃币明细]中查看");
            } else if (content.contains("已用尽")) {
                // This branch clears share_again_text and enlarges the explain text.
                // TextView.setTextSize(float) takes the size in sp.
                holder.setText(R.id.share_again_text, "");
                explain_text.setText("明天再来哦");
                explain_text.setTextSize(16);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The callback is optional, so a cancel without one does nothing more than the base class.
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.shareagaindialog_layout;
    }

    @OnClick({R.id.iv_action_qq, R.id.iv_action_sina, R.id.iv_action_weixin, R.id.iv_action_weixinp})
    public void onViewClicked(View view) {
        // The starting value is WEIXIN. The four bound ids each set their own platform, and
        // iv_action_weixin sets the same value again.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        switch (view.getId()) {
            case R.id.iv_action_qq:
                platform = SHARE_MEDIA.QQ;
                break;
            case R.id.iv_action_sina:
                platform = SHARE_MEDIA.SINA;
                break;
            case R.id.iv_action_weixin:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.iv_action_weixinp:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
        }
        Bundle args = getArguments();
        // A missing key gives null for that UMWeb argument. The share result goes to
        // ShareAgainShareListener.
        new ShareAction(getActivity()).setPlatform(platform).withMedia(new UMWeb((String) args.get(NETURL_KEY),
                (String) args.get(TITLE_KEY), (String) args.get(CONTENT_KEY), UmShareUtils.getUMImageLogo())).setCallback(new ShareAgainShareListener(this)).share();
    }

    /**
     * onCancel is called from this dialog's onCancel. Nothing in this class calls onSuccess.
     */
    public interface ResultCallBack {

        void onSuccess();

        void onCancel();
    }

}
