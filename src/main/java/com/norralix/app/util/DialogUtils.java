/*
 * Static helpers that build the app's dialogs and popups: alert dialogs with fixed button labels,
 * full-screen image and stock-detail dialogs, a bottom action sheet, list dialogs that lead to a
 * report or a picture picker, and a popup list. Each method creates its own Dialog, AlertDialog,
 * ListDialog or PopupWindow from the Context or Activity it is given. Most show it at once, while
 * getReportPopDialog, getImgDialog and getPopWindow return it for the caller to show. The only
 * state that calls change and share is alertlist: showPushDialog fills it and
 * ClearMessageListAlert empties it, so push dialogs can be closed as a group. A report picked from
 * the report list goes through a confirmation dialog and then an asynchronous Retrofit call in
 * postReport.
 */
package com.norralix.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.IndexSettingActivity;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.articles.adapter.PopWindowListAdapter;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.mvp.View.ViewImpl.CreditsActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestReport;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.purchase.RechargeWoBiActivity;
import com.norralix.app.widget.nicedialog.DensityUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogUtils {
    /**
     * Holds the push dialogs created by showPushDialog and grows by one for each of them. Entries
     * stay after the user closes a dialog; only ClearMessageListAlert empties the list. It is a
     * plain ArrayList with no locking.
     */
    static List<AlertDialog> alertlist = new ArrayList<AlertDialog>();
    /**
     * Always prints two decimals and at least one integer digit. For example, 3.14159 becomes
     * "3.14" and 0.5 becomes "0.50". ShowStockMoreDialog uses it for every price and percentage
     * field.
     */
    private static DecimalFormat fnum2 = new DecimalFormat("##0.00");

    /**
     * Shows the saved qrcode.png from SDUtil.getPicUrl() when that file exists, scaled to the
     * screen width. Otherwise it shows the bundled share_erweima drawable at its decoded size. The
     * dialog is shown first, and its content view and full-width window attributes are applied
     * afterwards.
     */
    public static void showQRCodeDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.FullHeightDialog);
        dialog.show();
        View view = View.inflate(activity, R.layout.activity_erweima, null);
        ImageView share_erweima = (ImageView) view.findViewById(R.id.share_erweima);
        Bitmap bitmap;
        File file = new File(SDUtil.getPicUrl(), "qrcode.png");
        if (file.exists()) {//文件存在
            // If the file cannot be opened or decoded after exists() returned true, decodeFile
            // gives null and the bundled image is decoded instead. That image is still scaled to
            // the screen width.
            Bitmap bitmap1 = BitmapFactory.decodeFile(file.getPath());
            if (bitmap1 == null) {
                bitmap1 = BitmapFactory.decodeResource(AppEnvironment.getInstance().getResources2(), R.drawable.share_erweima);
            }
            int w = bitmap1.getWidth(), h = bitmap1.getHeight();
            float screenWidth = Utility.getScreenWidth(activity);
            // The same factor is used on both axes, which keeps the aspect ratio. A 300x300 bitmap
            // on a 1080-pixel-wide screen gets scaleW 3.6 and becomes 1080x1080. screenWidth is a
            // float, so this is float division; integer division would give 3.
            float scaleW = screenWidth / bitmap1.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleW, scaleW);
            // The source rectangle covers the whole bitmap, so nothing is cropped, and filter=true
            // smooths the enlarged pixels.
            bitmap = Bitmap.createBitmap(bitmap1, 0, 0, w, h, matrix, true);
        } else {
            // This branch decodes with the activity's resources and does no scaling, unlike the
            // decode fallback above.
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_erweima);
        }
        share_erweima.setImageBitmap(bitmap);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // MATCH_PARENT width together with CENTER_VERTICAL gravity stretches the window across the
        // screen and centres it vertically.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(attributes);
        dialog.setContentView(view);
    }


    /**
     * Single-button alert using the SampleTheme_Light style. A null Listener still lets the button
     * close the dialog, because AlertDialog dismisses after any button press.
     */
    public static void showMetrailDialog(Context context, String title, String message, DialogInterface.OnClickListener Listener) {

        AlertDialog.Builder dialog;
        dialog = new AlertDialog.Builder(context, R.style.SampleTheme_Light);
        // An empty string and null are treated the same way: both are passed on as null, for the
        // title and for the message.
        if (TextUtils.isEmpty(title)) {
            dialog.setTitle(null);
        } else {
            dialog.setTitle(title);
        }
        if (TextUtils.isEmpty(message)) {
            dialog.setMessage(null);
        } else {
            dialog.setMessage(message);
        }
        dialog.setPositiveButton("确定", Listener);
        dialog.show();
    }

    /**
     * Works like showMetrailDialog, but uses the default theme and adds a second button that only
     * closes the dialog. Both button labels are tinted public_red.
     */
    public static void showMetrailDialog1(Context context, String title, String message, DialogInterface.OnClickListener Listener) {

        AlertDialog.Builder dialog;
        dialog = new AlertDialog.Builder(context);
        if (TextUtils.isEmpty(title)) {
            dialog.setTitle(null);
        } else {
            dialog.setTitle(title);
        }
        if (TextUtils.isEmpty(message)) {
            dialog.setMessage(null);
        } else {
            dialog.setMessage(message);
        }
        dialog.setPositiveButton("确定", Listener);
        dialog.setNegativeButton("取消", null);
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        // getButton returns null until show() has created the dialog's views, so the tint has to
        // come after show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.public_red));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.public_red));
    }

    /**
     * Two-button prompt: the positive button runs Listener and the negative button only closes the
     * dialog. The buttons keep the theme's default colors, and no AlertDialog reference is kept.
     */
    public static void showSetMiUiDialog(Context context, String title, String message, DialogInterface.OnClickListener Listener) {

        AlertDialog.Builder dialog;
        dialog = new AlertDialog.Builder(context);
        if (TextUtils.isEmpty(title)) {
            dialog.setTitle(null);
        } else {
            dialog.setTitle(title);
        }
        if (TextUtils.isEmpty(message)) {
            dialog.setMessage(null);
        } else {
            dialog.setMessage(message);
        }
        dialog.setPositiveButton("前往设置", Listener);
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }


    /*按需关闭已弹出的push消息对话框，并清空列表*/
    public static void ClearMessageListAlert(boolean topActivity) {
        // When topActivity is false, nothing is dismissed and the entries are only dropped.
        // Dialogs still on screen can then no longer be reached through the list.
        try {
            if (topActivity) {
                // Each dismiss has its own try, so one failing dialog does not stop the rest from
                // being closed.
                for (AlertDialog alertDialog : alertlist) {
                    try {
                        alertDialog.dismiss();
                    } catch (Exception e) {
                        // The window is already gone, so there is nothing left to dismiss.
                    }
                }
            }
            alertlist.clear();
        } catch (Exception e) {

        }
    }


    /**
     * Does nothing when context is null. Otherwise it records the dialog in alertlist before
     * showing it, so ClearMessageListAlert can close it even if it is never answered.
     */
    public static void showPushDialog(Context context, String title, String message, DialogInterface.OnClickListener LeftListener, DialogInterface.OnClickListener RightListener) {

        if (context != null) {
            AlertDialog.Builder dialog;
            dialog = new AlertDialog.Builder(context, R.style.SampleTheme_Light);
            if (TextUtils.isEmpty(title)) {
                dialog.setTitle(null);
            } else {
                dialog.setTitle(title);
            }
            if (TextUtils.isEmpty(message)) {
                dialog.setMessage(null);
            } else {
                dialog.setMessage(message);
            }
            dialog.setPositiveButton("查看", LeftListener);
            dialog.setNegativeButton("忽略", RightListener);
            final AlertDialog alertDialog = dialog.create();
            alertlist.add(alertDialog);
            alertDialog.show();
            // The buttons only exist after show(), so the red tint is applied here and not on the
            // builder.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.public_red));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.public_red));
            WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            // The window is the screen width minus 25dp on each side. For example, a 1080-pixel
            // screen at density 3 gives 1080 - 75 * 2 = 930 pixels.
            layoutParams.width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 25.0F) * 2;
            alertDialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Returns, without showing it, a list of the reasons in R.array.report. Tapping a reason opens
     * a confirmation dialog, and only its positive button sends the report; reportedId and type
     * are passed through unchanged.
     */
    public static ListDialog getReportPopDialog(final Context context, final int reportedId, final int type) {
        final String[] stringArray = context.getResources().getStringArray(R.array.report);
        final ListDialog listDialog = new ListDialog(context, stringArray, true);
        listDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                showMetrailDialog1(context, "提示", "确定举报吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position indexes the same stringArray the list was built from, so the
                        // reason sent is the exact label the user tapped.
                        postReport(context, reportedId, stringArray[position], type);
                    }
                });
                // The list closes as soon as the confirmation appears, whether or not the user
                // goes on to confirm.
                listDialog.dismiss();
            }
        });
        return listDialog;
    }


    /**
     * Sends the report asynchronously and gives the result only as a toast. It shows success when
     * ApiClient.isSuccess accepts the body, and failure in every other case, including a network
     * failure.
     */
    static void postReport(final Context context, final int targetId, final String reason, final int type) {
        // A new service instance is requested for every report, bound to the forum base URL.
        UserApiDataService userDataService = ApiClient.getUserDataService("https://social.sample-app.example/wd/forum/");
        RequestReport requestReport = new RequestReport();
        requestReport.setTargetId(targetId);
        requestReport.setReason(reason);
        requestReport.setType(type);

        Call<ResponseStatus> call = userDataService.createReport(requestReport);
        call.enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                // Retrofit returns a null body() for an HTTP error response, so in that case the
                // toast depends on how ApiClient.isSuccess handles null.
                if (ApiClient.isSuccess(response.body())) {
                    ToastUtil.showShort(context.getString(R.string.person_pop_report_success));
                } else {
                    ToastUtil.showShort(context.getString(R.string.person_pop_report_fail));
                }
            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                ToastUtil.showShort(context.getString(R.string.person_pop_report_fail));
            }
        });

    }


    /**
     * Returns a two-item list dialog without showing it. When isClick is false no item listener is
     * attached, and the caller must set its own listener.
     */
    public static ListDialog getImgDialog(final Activity activity, boolean isClick) {
        final ListDialog imgDialog = new ListDialog(activity, new String[]{"拍摄", "从相册选择"}, true);
        if (isClick) {
            imgDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list is closed before the picker activity is started.
                    imgDialog.dismiss();
                    // Position 0 sends REQUEST_CAMERA_CROP and position 1 sends REQUEST_PICK_CROP.
                    // Each uses the same constant as its request code, so onActivityResult can
                    // tell the two apart. Both ask for a 500x500 crop.
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(activity, GetPictureUtilActivity.class);
                            intent.putExtra("param_type", GetPictureUtilActivity.REQUEST_CAMERA_CROP);
                            intent.putExtra("param_crop_width", 500);
                            intent.putExtra("param_crop_height", 500);
                            activity.startActivityForResult(intent, GetPictureUtilActivity.REQUEST_CAMERA_CROP);
                            break;
                        case 1:
                            Intent intent1 = new Intent(activity, GetPictureUtilActivity.class);
                            intent1.putExtra("param_type", GetPictureUtilActivity.REQUEST_PICK_CROP);
                            intent1.putExtra("param_crop_width", 500);
                            intent1.putExtra("param_crop_height", 500);
                            activity.startActivityForResult(intent1, GetPictureUtilActivity.REQUEST_PICK_CROP);
                            break;
                    }
                }
            });
        }
        return imgDialog;
    }

    /**
     * Shows the given drawable resource in a full-screen dialog with the sacle_big animation.
     * Tapping the image or anywhere on the content closes it, and when isFinish is true the
     * activity is finished as well.
     */
    public static void showWoBiDialog(final Activity activity, int drawable, final boolean isFinish) {

        final Dialog dialog = new Dialog(activity, R.style.BlackFullHeightDialog);
        dialog.show();
        View view = View.inflate(AppEnvironment.getInstance().getContext(), R.layout.view_advertisement_share, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.ivm);
        imageView.setImageResource(drawable);
        TextView textView = (TextView) view.findViewById(R.id.tv_close);

        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = DeviceUtil.getScreenWidth(activity);
        attributes.height = DeviceUtil.getScreenHeight(activity);
        dialog.getWindow().setAttributes(attributes);
        // The window's LayoutParams object is reused as the content view's params, so the view
        // also asks for the full screen width and height.
        view.setLayoutParams(attributes);
        dialog.setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isFinish) {
                    activity.finish();
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isFinish) {
                    activity.finish();
                }
            }
        });
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.sacle_big);
        imageView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Fills a full-width dialog with stock details taken from stockinfo; tapping the content
     * closes it. The fields are filled only when the status name differs from the one compared
     * here and the close price is at least 0.01. Otherwise every field keeps the text from its
     * layout.
     */
    public static void ShowStockMoreDialog(ResponseStockInfo.StockInfo stockinfo, Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.BlackFullHeightDialog);
        dialog.show();
        TypedValue type = new TypedValue();
        // Resolves the theme's main_textcolor attribute. Its resourceId is used below as the color
        // for open, high and low when they are shown as "--".
        activity.getTheme().resolveAttribute(R.attr.main_textcolor, type, true);
        View view = View.inflate(activity, R.layout.dialog_stockinfo_more_share, null);
        TextView jinkai = (TextView) view.findViewById(R.id.tvjinkai);
        TextView zuoshou = (TextView) view.findViewById(R.id.tvzuoshou);
        TextView chengjiaoliang = (TextView) view.findViewById(R.id.tvchengjiaoliang);
        TextView huanshoulv = (TextView) view.findViewById(R.id.tvhuanshoulv);
        TextView zuigaojia = (TextView) view.findViewById(R.id.tvzuigaojia);
        TextView zuidijia = (TextView) view.findViewById(R.id.tvzuidijia);
        TextView zhenfu = (TextView) view.findViewById(R.id.tvzhenfu);
        TextView shiyinglv = (TextView) view.findViewById(R.id.tvshiyinglv);
        TextView zongshizhi = (TextView) view.findViewById(R.id.tvzongshizhi);
        TextView liutongshizhi = (TextView) view.findViewById(R.id.tvliutongshizhi);
        TextView chengjiaoe = (TextView) view.findViewById(R.id.tvchengjiaoe);
        TextView zonggguben = (TextView) view.findViewById(R.id.tvzongguben);
        TextView liutongguben = (TextView) view.findViewById(R.id.tvliutongguben);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = DeviceUtil.getScreenWidth(activity);
        // The height is reduced by 100 and y is offset by 100. These are raw pixels, not dp, so
        // the gap looks different on different screen densities.
        attributes.height = DeviceUtil.getScreenHeight(activity) - 100;
        attributes.y = 100;
        dialog.getWindow().setAttributes(attributes);
        view.setLayoutParams(attributes);
        dialog.setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!TextUtil.GetStockStatusName(stockinfo.getData_status()).equals("停牌") && stockinfo.getData_close() >= 0.01) {
            // Each field below is checked against -54321 on its own. A field equal to that value
            // shows "--", and the remaining fields are still filled.
            if (stockinfo.getData_open() != -54321.0) {
                jinkai.setText(fnum2.format(stockinfo.getData_open()));
                // ControlUtil.SetColor colors open, high and low relative to the settle value. For
                // example, an open of 10.50 is compared with a settle of 10.00.
                ControlUtil.SetColor(stockinfo.getData_open(), stockinfo.getData_settle(), jinkai, activity);
            } else {
                jinkai.setText("--");
                jinkai.setTextColor(AppEnvironment.getInstance().getResources2().getColor(type.resourceId));
            }
            if (stockinfo.getData_settle() != -54321.0) {
                zuoshou.setText(fnum2.format(stockinfo.getData_settle()));
            } else {
                zuoshou.setText("--");
            }
            // Volume arrives as a string. A null value leaves the field as the layout had it. Any
            // other value that is not "-54321" goes through Double.parseDouble, which throws
            // NumberFormatException on non-numeric text.
            if (stockinfo.getData_volume() != null) {
                if (!stockinfo.getData_volume().equals("-54321")) {
                    // NumberTran shortens the number, and the fixed unit suffix is appended after
                    // it.
                    chengjiaoliang.setText(TextUtil.NumberTran(Double.parseDouble(stockinfo.getData_volume())) + "手");
                } else {
                    chengjiaoliang.setText("--");
                }
            }
            if (stockinfo.getData_toratio() != -54321.0) {
                huanshoulv.setText(fnum2.format(stockinfo.getData_toratio()) + "%");
            } else {
                huanshoulv.setText("--");
            }
            if (stockinfo.getData_high() != -54321.0) {
                zuigaojia.setText(fnum2.format(stockinfo.getData_high()));
                ControlUtil.SetColor(stockinfo.getData_high(), stockinfo.getData_settle(), zuigaojia, activity);
            } else {
                zuigaojia.setText("--");
                zuigaojia.setTextColor(AppEnvironment.getInstance().getResources2().getColor(type.resourceId));
            }
            if (stockinfo.getData_low() != -54321.0) {
                zuidijia.setText(fnum2.format(stockinfo.getData_low()));
                ControlUtil.SetColor(stockinfo.getData_low(), stockinfo.getData_settle(), zuidijia, activity);
            } else {
                zuidijia.setText("--");
                zuidijia.setTextColor(AppEnvironment.getInstance().getResources2().getColor(type.resourceId));
            }
            if (stockinfo.getData_amplitude() != -54321) {
                zhenfu.setText(fnum2.format(stockinfo.getData_amplitude()) + "%");
            } else {
                zhenfu.setText("--");
            }
            // P/E is shown only when it is positive and not -54321, so zero and negative values
            // also show "--". It is printed with String.valueOf rather than fnum2, so its decimal
            // places are not fixed.
            if (stockinfo.getData_pe() != -54321 && !(stockinfo.getData_pe() <= 0)) {
                shiyinglv.setText(String.valueOf(stockinfo.getData_pe()));

            } else {
                shiyinglv.setText("--");
            }
            // Market values, amount and share counts go through TextUtil.NumberTran instead of
            // fnum2, and they keep the layout's text color.
            if (stockinfo.getData_totalmkt() != -54321) {
                zongshizhi.setText(TextUtil.NumberTran(stockinfo.getData_totalmkt()));
            } else {
                zongshizhi.setText("--");
            }
            if (stockinfo.getData_outstdmkt() != -54321) {
                liutongshizhi.setText(TextUtil.NumberTran(stockinfo.getData_outstdmkt()));
            } else {
                liutongshizhi.setText("--");
            }
            if (stockinfo.getData_amount() != -54321) {
                chengjiaoe.setText(TextUtil.NumberTran(stockinfo.getData_amount()));
            } else {
                chengjiaoe.setText("--");
            }
            if (stockinfo.getData_total() != -54321) {
                zonggguben.setText(TextUtil.NumberTran(stockinfo.getData_total()));
            } else {
                zonggguben.setText("--");
            }
            if (stockinfo.getData_outsdand() != -54321) {
                liutongguben.setText(TextUtil.NumberTran(stockinfo.getData_outsdand()));
            } else {
                liutongguben.setText("--");
            }
        }


    }


    /**
     * Bottom sheet with four actions and a cancel view. Each action starts its target and then
     * closes the sheet. The share action passes the dialog itself and which = 0 to the caller's
     * listener.
     */
    public static void showStockBelowMoreDialog(final Activity activity, final android.content.DialogInterface.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.BlackFullHeightDialog);
        dialog.show();
        View view = View.inflate(activity, R.layout.view_dialog_stockmore, null);
        TextView tv_qinniusanbuqu = (TextView) view.findViewById(R.id.tv_qinniusanbuqu);
        TextView tv_zhibiaoshezhi = (TextView) view.findViewById(R.id.tv_zhibiaoshezhi);
        TextView tv_gongnengtishi = (TextView) view.findViewById(R.id.tv_gongnengtishi);
        TextView tv_fenxiang = (TextView) view.findViewById(R.id.tv_fenxiang);
        tv_qinniusanbuqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebNormalActivity.start(activity, "https://appdev.sample-app.example/function/android/index.html", "功能提示");
                dialog.dismiss();
            }
        });
        tv_zhibiaoshezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, IndexSettingActivity.class));
                dialog.dismiss();
            }
        });
        tv_gongnengtishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebNormalActivity.start(activity, "https://appdev.sample-app.example/function/android/index.html", "功能提示");
                dialog.dismiss();
            }
        });
        tv_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener runs before dismiss, so it receives a dialog that is still showing.
                listener.onClick(dialog, 0);
                dialog.dismiss();

            }
        });
        view.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = DeviceUtil.getScreenWidth(activity);
        // Full screen width with BOTTOM gravity pins the sheet to the bottom edge.
        attributes.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(attributes);
        dialog.setContentView(view);

    }

    /**
     * Shows the prompt only when activity is non-null. The positive button opens
     * RechargeWoBiActivity on top of the current screen. The negative button finishes the current
     * activity and then opens CreditsActivity, so pressing back from there does not return here.
     */
    public static void showLackWoCoinDialog(final Activity activity, String message) {
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("温馨提示");
            if (TextUtils.isEmpty(message)) {
                builder.setMessage(null);
            } else {
                builder.setMessage(message);
            }
            builder.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, RechargeWoBiActivity.class);
                    activity.startActivity(intent);
                }
            });


            builder.setNegativeButton("赚沃币", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                    Intent intent = new Intent(activity, CreditsActivity.class);
                    activity.startActivity(intent);
                }
            });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // The two buttons get different colors, red for the positive one and light gray for
            // the negative one. Like other getButton calls, this only works after show().
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.public_red));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.comment_light_gray));
        }
    }



    /**
     * Sets the alpha of the whole activity window: 1 restores full opacity and smaller values fade
     * it, so 0.5 gives half. On devices whose lowercased manufacturer string matches the one
     * checked here, FLAG_DIM_BEHIND is added for any value other than exactly 1 and cleared at 1.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (android.os.Build.MANUFACTURER.toLowerCase().equals("huawei")) {//华为手机
            if (bgAlpha == 1) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        // Changing lp has no effect until it is passed back through setAttributes.
        activity.getWindow().setAttributes(lp);
    }



    /**
     * Builds a focusable popup list but does not show it. popList is used when it is non-null, and
     * stringArr otherwise. Item clicks are left to the caller through the ListView inside the
     * content view.
     */
    public static PopupWindow getPopWindow(final Activity mContext, final String[] stringArr, ArrayList<String> popList) {
        View view = View.inflate(mContext, R.layout.layout_pop_list, null);
        ListView listView = (ListView) view.findViewById(R.id.pop_list);
        view.findViewById(R.id.title).setVisibility(View.GONE);
        view.findViewById(R.id.vline).setVisibility(View.GONE);
        listView.setAdapter(popList == null ? new PopWindowListAdapter(mContext, stringArr, true) : new PopWindowListAdapter(mContext, popList, true));
        listView.setBackgroundResource(R.drawable.pop_down);
        // Width is the screen width times 3, then divided by 10, so a 1080-pixel screen gives 3240
        // / 10 = 324. Writing 3 / 10 first would give 0 in integer math.
        PopupWindow popupWindow = new PopupWindow(view, DeviceUtil.getScreenWidth(mContext) * 3 / 10, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Measuring with UNSPECIFIED specs fills in the view's measured size before layout, so a
        // caller can read it when choosing where to place the popup.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.setOutsideTouchable(true);
        // A non-null background drawable lets outside touches and the back key close the popup on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        /**
         * 弹窗消失后关闭屏幕变暗效果
         */
        popupWindow.setOnDismissListener(()->{setBackgroundAlpha(mContext,1f);});
        return popupWindow;
    }


}
