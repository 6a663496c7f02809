/*
 * Asks the version service for the latest release, passing DeviceUtil values about the screen and
 * the device. The server's version code is compared with the local code from AppUtils. The
 * Retrofit call is asynchronous: in onResponse the listener hears NEW_VERSION or LATEST, and for a
 * newer version a dialog can open the download URL. A failed call only logs, and an unsuccessful
 * reply or a body without a version returns quietly, so in those cases the listener hears nothing.
 */
package com.norralix.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norralix.app.model.VersionInfo;
import com.norralix.app.model.VersionResult;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseVersion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 检查新版本：结果通过 UpdateManageListener 回传，3 为已是最新，4 为有新版本。
 */
public class UpdateManager {

    public static final int LATEST = 3;
    public static final int NEW_VERSION = 4;

    private final Context context;
    private UpdateManageListener listener;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void SetUpdateManageListener(UpdateManageListener listener) {
        this.listener = listener;
    }

    public void checkUpdate(Activity activity) {
        checkUpdate(activity, true);
    }

    /**
     * @param showDialog 有新版本时弹框询问是否下载
     */
    public void checkUpdate(final Activity activity, final boolean showDialog) {
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callback on the main thread, so the dialog can be built there.
        ApiClient.getUserService().getLatestRelease(DeviceUtil.getScreenWidth(activity), DeviceUtil.getScreenHeight(activity),
                DeviceUtil.getDeviceName(), DeviceUtil.getDeviceVersion(), DeviceUtil.getLocalMacAddress(activity))
                .enqueue(new Callback<ResponseVersion>() {
                    @Override
                    public void onResponse(Call<ResponseVersion> call, Response<ResponseVersion> response) {
                        // The body is read before isSuccessful is checked. For an error reply
                        // body() is null, so this falls through to the return below.
                        VersionResult result = response.body() == null ? null : response.body().getItem();
                        VersionInfo version = result == null ? null : result.getVersion();
                        if (!response.isSuccessful() || version == null) {
                            return;
                        }
                        if (isNewer(version.getVerCode(), AppUtils.getVersionCode2(context))) {
                            notifyListener(NEW_VERSION);
                            // The activity may have closed while the request ran. In that case no
                            // dialog is shown, though the listener has already been told.
                            if (showDialog && !activity.isFinishing()) {
                                showUpdateDialog(activity, version);
                            }
                        } else {
                            notifyListener(LATEST);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseVersion> call, Throwable t) {
                        Logger.e("UpdateManager", String.valueOf(t.getMessage()));
                    }
                });
    }

    /**
     * 服务器的版本号大于本机的版本号；版本号不是数字时不算新版本
     */
    static boolean isNewer(String serverCode, int localCode) {
        // For example, " 12 " against 11 is newer. "1.2.0" or null is not newer, and an equal code
        // counts as latest.
        try {
            return Integer.parseInt(serverCode.trim()) > localCode;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    private void notifyListener(int msg) {
        if (listener != null) {
            listener.backcall(msg);
        }
    }

    private void showUpdateDialog(final Activity activity, final VersionInfo version) {
        // The title shows the version name, or nothing after the prefix when the name is null. The
        // negative button only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (version.getVerName() == null ? "" : version.getVerName()))
                .setMessage(version.getVerText())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (version.getVerUrl() != null) {
                            // ACTION_VIEW hands the URL to whichever app handles it. With a null
                            // URL the dialog just closes.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getVerUrl())));
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
