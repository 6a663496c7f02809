/*
 * Shows a full-height, dimmed share dialog whose layout and extra button depend on a style type
 * taken from fragment arguments. The factories put the type, title and description into a Bundle,
 * and onCreate reads it before the base onCreate runs. For style 1, convertView splits the title
 * on λ and wires share_dynamic to ShareEditClickListener. onViewClicked checks through UMShareAPI
 * that the chosen app is installed and passes the matching SHARE_MEDIA to the caller's
 * ShareOnTouchListener, or opens a friend screen for share_constant, and then dismisses.
 * saveScreenshot is a standalone helper that captures an activity's window to an image path.
 */
package com.norralix.app.widget.nicedialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.chat.ui.AddPhoneFriendActivity;
import com.norralix.app.me.AddFriendFromContactActivity;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.util.Utility;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;

public class ShareDialog extends BaseNiceDialog {

    /**
     * Set by the owner through setTouchListener; onViewClicked calls it without a null check, so
     * it has to be set before any share button is clicked.
     */
    public interface ShareOnTouchListener {
        void onShareTargetSelected(SHARE_MEDIA target);
    }

    private ShareOnTouchListener touchListener;
    /**
     * Built when the dialog object is constructed, from the context held by AppEnvironment rather
     * than from the dialog's own context.
     */
    UMShareAPI            umengApi = UMShareAPI.get(com.norralix.app.base.AppEnvironment.getInstance().getContext());
    private String shareDescription;
    private static String KEY_SHARE_TYPE= "share_type";
    private static String KEY_SHARE_TITLE= "share_title";
    /**
     * 0 selects default_stock_share in getLayoutId; it stays 0 when there are no arguments, as
     * with create().
     */
    private       int    styleType       = 0;
    private static String KEY_SHARE_DESCRIPTION= "share_description";
    /**
     * Read by ShareEditClickListener, which passes both values on; shareSubtitle stays null unless
     * a style-1 title contains λ.
     */
    String shareTitle;
    String shareSubtitle;

    /**
     * Returns this so the call can be chained after a factory.
     */
    public ShareDialog setTouchListener(ShareOnTouchListener touchListener) {
        this.touchListener = touchListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {


        // Read before super.onCreate, so the fields already hold their argument values when the
        // base class runs.
        Bundle args = getArguments();
        if(args!=null){
            // The type given to createWithType: 1 picks default_stock_share1 with the 股友汇 button
            // (share_dynamic, ShareEditActivity); anything else keeps default_stock_share.
            styleType = args.getInt(KEY_SHARE_TYPE, 0);
            // Bundle.getString falls back to the default when the key is missing or maps to null.
            shareTitle = args.getString(KEY_SHARE_TITLE,"恭喜您!!");
            shareDescription = args.getString(KEY_SHARE_DESCRIPTION);
        }
        super.onCreate(savedInstanceState);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public int getLayoutId() {
        return styleType == 1 ? R.layout.default_stock_share1 : R.layout.default_stock_share;
    }

    @Override
    public void convertView(ViewHolder2 holder, DialogConfig config) {
        super.convertView(holder, config);
        setDimAmount(0.5f);
        setDialogCancelable(true);
        setAnimStyle(R.style.DefaultAnimation);
        setOutCancel(true);

        if (styleType  == 1){
            // Splits only when λ is present: "AλB" gives title A and subtitle B, "Aλ" gives an
            // empty subtitle, and "AλBλC" keeps A and B, because the later split has no limit.
            if(shareTitle.split("λ",2).length>=2){
                shareSubtitle = shareTitle.split("λ", -1)[1];
                shareTitle = shareTitle.split("λ", -1)[0];

            }

            // share_dynamic is wired here by hand instead of by the binding class, and only for
            // style 1.
            holder.findView(R.id.share_dynamic).setOnClickListener(new ShareEditClickListener(this));
        }

    }

    /**
     * Reached through the six debouncing listeners of ShareDialog_ViewBinding. Each app branch
     * reports its target only if UMShareAPI says the needed app is installed; otherwise it shows a
     * short toast.
     */
    @OnClick({R.id.share_wexin, R.id.share_pyq, R.id.share_qq,
            R.id.share_weibo, R.id.share_qzone, R.id.share_constant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_wexin:
                if(umengApi.isInstall(getActivity(),SHARE_MEDIA.WEIXIN)){
                    touchListener.onShareTargetSelected(SHARE_MEDIA.WEIXIN);
                }else{
                    ToastUtil.showShort("未安装微信");
                }
                break;
            case R.id.share_pyq:
                if(umengApi.isInstall(getActivity(),SHARE_MEDIA.WEIXIN_CIRCLE)){
                    touchListener.onShareTargetSelected(SHARE_MEDIA.WEIXIN_CIRCLE);
                }else{
                    ToastUtil.showShort("未安装微信");

                }
                break;
            case R.id.share_qq:
                if(umengApi.isInstall(getActivity(),SHARE_MEDIA.QQ)){
                    touchListener.onShareTargetSelected(SHARE_MEDIA.QQ);
                }else{
                    ToastUtil.showShort("未安装QQ");
                }
                break;
            case R.id.share_weibo:
                if(umengApi.isInstall(getActivity(),SHARE_MEDIA.SINA)){
                    touchListener.onShareTargetSelected(SHARE_MEDIA.SINA);
                }else{
                    ToastUtil.showShort("未安装微博");
                }
                break;
            case R.id.share_qzone:
                // The install check uses SHARE_MEDIA.QQ, while the target reported is QZONE.
                if(umengApi.isInstall(getActivity(),SHARE_MEDIA.QQ)){
                    touchListener.onShareTargetSelected(SHARE_MEDIA.QZONE);
                }else{
                    ToastUtil.showShort("未安装QQ空间");
                }
                break;
            case R.id.share_constant:
                // Logged-in users go to AddPhoneFriendActivity; others go to
                // AddFriendFromContactActivity, with the description passed as param_description.
                if (AccountUtil.isLogin()){
                    AddPhoneFriendActivity.startWithDescription(getActivity(),shareDescription);
                }else {
                    Intent intent = new Intent(getActivity(), AddFriendFromContactActivity.class);
                    intent.putExtra("param_description", shareDescription);
                    getActivity().startActivity(intent);
                }


                break;
        }
        // Runs after every branch, including a failed install check, so the dialog always closes
        // on a click.
        dismiss();
    }


    /**
     * Type 1 selects the alternative layout, and its title may carry a subtitle after λ.
     */
    public static ShareDialog createWithType(int type ,String title,String description){
        ShareDialog shareDialog = new ShareDialog();
        Bundle arg = new Bundle();
        arg.putInt(KEY_SHARE_TYPE, type);
        arg.putString(KEY_SHARE_TITLE,title);
        arg.putString(KEY_SHARE_DESCRIPTION,description);
        shareDialog.setArguments(arg);
        return shareDialog;
    }


    /**
     * Leaves the type at 0 and the title at its default.
     */
    public static ShareDialog createWithDescription(String description){
        ShareDialog shareDialog = new ShareDialog();
        Bundle arg = new Bundle();
        arg.putString(KEY_SHARE_DESCRIPTION,description);
        shareDialog.setArguments(arg);
        return shareDialog;
    }

    /**
     * Sets no arguments, so onCreate skips reading them and every field keeps its initial value.
     */
    public static ShareDialog create() {

        return new ShareDialog();
    }





    /**
     * 图片保存指定目录
     */
    public static String saveScreenshot(Activity activity) {
        // Captures the decor view through its drawing cache, which is destroyed afterwards whether
        // or not saving succeeded.
        View view = activity.getWindow().getDecorView();// decor的view组

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache(true);


        String imgPath = null;
        try {
            // On IOException a toast is shown and null is returned.
            imgPath = Utility.getScreenBitmapPath(bitmap, "screen", activity);
        } catch (IOException e) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        view.destroyDrawingCache();


        return imgPath;

    }


}
