/*
 * Runs the New Year red bag flow as a chain of dialogs of this one class. SendRedBag's button
 * leads to ShareRedBag. OpenRedBag's button asks the server and, through OpenRedBagCallback, leads
 * to ResultRedBag. Dismissing a ResultRedBag dialog, or cancelling an OpenRedBag dialog, brings up
 * a new SendRedBag dialog. Instances come from create, which stores the type that onCreate turns
 * into a strategy. getLayoutId and onViewClicked read that strategy, so it must exist before the
 * view is built.
 */
package com.norralix.app.widget.nicedialog.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.callback.RxSchedulers;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.BaseResponse;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.widget.nicedialog.BaseNiceDialog;
import com.norralix.app.widget.nicedialog.DialogConfig;
import com.norralix.app.widget.nicedialog.ViewHolder2;

/**
 * <p>Description：新年活动红包弹窗
 */

public class RedBagDialog extends BaseNiceDialog {
    /**
     * One dialog class whose layout, image and button action all come from the RedBagInterface
     * strategy that onCreate builds from the type create stored. The inner strategy classes reach
     * back into this dialog for dismissing and for the fragment manager.
     */
    private RedBagInterface redBagInterface;

    /**
     * Argument key under which create stores the strategy's simple name, for example "SendRedBag".
     */
    private static final String KEY_RED_BAG_TYPE = "red_bag_type";

    /**
     * Returns this so it can be chained after create. onCreate builds a strategy only while this
     * field is null, so a strategy set here before onCreate takes the place of the one named in
     * the arguments.
     */
    public RedBagDialog setRedBagInterface(@NonNull RedBagInterface redBagInterface) {
        this.redBagInterface = redBagInterface;
        return this;
    }

    /**
     * cls should be one of the four inner strategy classes. Any other class stores a name that
     * onCreate matches against none of them, and the strategy stays null.
     */
    public static RedBagDialog create(@NonNull Class cls) {
        Bundle args = new Bundle();
        RedBagDialog redBagDialog = new RedBagDialog();
        // Only the strategy's simple name is kept, in the arguments; onCreate builds the strategy
        // from it, both the first time and when the fragment is recreated.
        args.putString(KEY_RED_BAG_TYPE, cls.getSimpleName());
        redBagDialog.setArguments(args);
        return redBagDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Nothing is built when the arguments are missing or a strategy was already set. The name
        // is compared with each class's simple name in turn, and the first match wins.
        if (redBagInterface == null && getArguments() != null) {
            String type = getArguments().getString(KEY_RED_BAG_TYPE);
            // Inner classes need an enclosing instance, so each strategy is tied to this dialog.
            if (SendRedBag.class.getSimpleName().equals(type)) {
                setRedBagInterface(new SendRedBag());
            } else if (OpenRedBag.class.getSimpleName().equals(type)) {
                setRedBagInterface(new OpenRedBag());
            } else if (ResultRedBag.class.getSimpleName().equals(type)) {
                setRedBagInterface(new ResultRedBag());
            } else if (ShareRedBag.class.getSimpleName().equals(type)) {
                setRedBagInterface(new ShareRedBag());
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void convertView(ViewHolder2 holder, DialogConfig config) {
        // The base class fills the holder first, then the strategy binds its own views. With no
        // strategy, the view stays as the base class left it.
        super.convertView(holder, config);
        if (redBagInterface != null) {
            redBagInterface.bindView(holder);
        }
    }

    @Override
    public int getLayoutId() {
        // SendRedBag, OpenRedBag and ResultRedBag share dialog_send_red_bag and differ only in the
        // image their bindView sets. ShareRedBag uses dialog_share_redbag.
        return redBagInterface.getLayoutId();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal of a ResultRedBag dialog, including its own button's
        // dismissAllowingStateLoss, opens a fresh SendRedBag dialog on the same fragment manager.
        // An OpenRedBag dialog closed by OpenRedBagCallback does not chain here.
        if (redBagInterface instanceof ResultRedBag) {
            create(SendRedBag.class).show(getFragmentManager());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A DialogFragment gets onCancel only when its dialog is cancelled, not on a plain
        // dismiss. So the SendRedBag dialog follows an OpenRedBag dialog only when the user
        // cancels it.
        if (redBagInterface instanceof OpenRedBag) {
            create(SendRedBag.class).show(getFragmentManager());
        }
    }

    /**
     * iv_send_red_bag is the image in dialog_send_red_bag. Each click goes to whichever strategy
     * is current.
     */
    @OnClick(R.id.iv_send_red_bag)
    public void onViewClicked() {
        redBagInterface.onButtonClick();
    }

    /**
     * getLayoutId picks the layout. bindView runs after the base convertView with the same holder.
     * onButtonClick handles the iv_send_red_bag click.
     */
    public interface RedBagInterface {
        int getLayoutId();

        void bindView(ViewHolder2 holder);

        void onButtonClick();
    }

    /**
     * bindView gives each of the four share targets its own listener, and each listener gets this
     * strategy. The WEIXIN_CIRCLE and WEIXIN result listeners call shareRedBag and then dismiss
     * through getDialog.
     */
    public final class ShareRedBag implements RedBagInterface {
        /**
         * The service is fetched once, when the strategy is created in onCreate.
         */
        UserApiService apiService = ApiClient.getUserService();

        @Override
        public int getLayoutId() {
            return R.layout.dialog_share_redbag;
        }

        @Override
        public void bindView(ViewHolder2 holder) {
            holder.findView(R.id.share_wenxinp).setOnClickListener(new ShareCircleClickListener(ShareRedBag.this));
            holder.findView(R.id.share_wenxin).setOnClickListener(new ShareWeixinClickListener(ShareRedBag.this));
            holder.findView(R.id.share_qq).setOnClickListener(new ShareQqClickListener(ShareRedBag.this));
            holder.findView(R.id.share_sina).setOnClickListener(new RedBagShareClickListener(ShareRedBag.this));
        }

        @Override
        public void onButtonClick() {

        }

        /**
         * Fire-and-forget request: both callbacks are empty, so the response and any error are
         * ignored.
         */
        final void shareRedBag() {
            apiService.sendRedBag().
                    compose(RxSchedulers.ioToMainThread())
                    .subscribe(response -> {}, throwable -> {});
        }

        /**
         * Gives the top-level listener classes the enclosing dialog, which they cannot name as
         * RedBagDialog.this.
         */
        final RedBagDialog getDialog() {
            return RedBagDialog.this;
        }
    }

    /**
     * Shows the send image. Its button closes this dialog and opens a ShareRedBag dialog.
     */
    public final class SendRedBag implements RedBagInterface {
        @Override
        public int getLayoutId() {
            return R.layout.dialog_send_red_bag;
        }

        @Override
        public void bindView(ViewHolder2 holder) {
            // The tracking event is recorded in bindView, so it is recorded each time the view is
            // bound, not on each click.
            StorageManager.getInstance().trackClick("hbhd_fhb_tc");
            ImageView sendImage = (ImageView) holder.findView(R.id.iv_send_red_bag);
            sendImage.setImageResource(R.drawable.red_bag_send);
        }

        @Override
        public void onButtonClick() {
            dismissAllowingStateLoss();
            create(ShareRedBag.class).show(getFragmentManager());
        }

    }

    /**
     * Shows the open image. Its button asks the server to open the red bag, and OpenRedBagCallback
     * decides what comes next.
     */
    public final class OpenRedBag implements RedBagInterface {
        UserApiService apiService = ApiClient.getUserService();

        @Override
        public int getLayoutId() {
            return R.layout.dialog_send_red_bag;
        }

        @Override
        public void bindView(ViewHolder2 holder) {
            StorageManager.getInstance().trackClick("hbhd_shb__tc");
            ImageView sendImage = (ImageView) holder.findView(R.id.iv_send_red_bag);
            sendImage.setImageResource(R.drawable.red_bag_open);
        }

        @Override
        public void onButtonClick() {
            // When checkLoginState returns false, no request is sent and the dialog stays open.
            if (AccountUtil.checkLoginState()) {
                // The stream is typed as BaseResponse<String> to match the cast in
                // OpenRedBagCallback.onNext.
                apiService.openRedBag().
                        compose(RxSchedulers.<BaseResponse<String>>ioToMainThread())
                        .subscribe(new OpenRedBagCallback(OpenRedBag.this));
            }
        }

        final RedBagDialog getDialog() {
            return RedBagDialog.this;
        }
    }

    /**
     * Shows the result image. Its button closes the dialog and opens a web page.
     */
    public final class ResultRedBag implements RedBagInterface {
        @Override
        public int getLayoutId() {
            return R.layout.dialog_send_red_bag;
        }

        @Override
        public void bindView(ViewHolder2 holder) {
            ImageView sendImage = (ImageView) holder.findView(R.id.iv_send_red_bag);
            sendImage.setImageResource(R.drawable.red_bag_result);
        }

        @Override
        public void onButtonClick() {
            // This dismissal triggers onDismiss, which opens a new SendRedBag dialog before the
            // web page starts.
            dismissAllowingStateLoss();
            WebNormalActivity.start(getActivity(), "http://news.sample-app.example/lottery/viplist.html", true);
        }
    }

}
