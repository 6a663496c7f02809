package com.norralix.app.constant;

import android.content.Context;

import com.norralix.app.base.AppEnvironment;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 运行期的设置：渠道号、版本检查结果（-1 未检查，0 已是最新，1 有新版）、沃币兑换提示是否已弹出。
 */
public class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();
    private int versionCheckResult = -1;
    private boolean enabled = false;
    private int channelId = -1;

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public int getVersionCheckResult() {
        return versionCheckResult;
    }

    public void setVersionCheckResult(int versionCheckResult) {
        this.versionCheckResult = versionCheckResult;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getChannelId() {
        if (channelId == -1) {
            channelId = getChannelId(AppEnvironment.getInstance().getContext());
        }
        return channelId;
    }

    /**
     * 获取渠道号
     *
     * @param context
     * @return channel_packages
     * 	           渠道号
     */
    public static String getChannel(Context context) {
        String channel_packages = "wode";
        ZipFile zipFile = null;
        try {
            String sourceDir = context.getApplicationInfo().sourceDir;
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                // Only the first entry whose path starts with this prefix counts. Any later
                // matching entries are ignored, so there should be exactly one marker entry in the
                // APK.
                if (entryName.startsWith("META-INF/norralix")) {
                    channel_packages = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The channel is whatever follows the first underscore of the matched entry name.
        // "META-INF/norralix_12_abc" gives "12_abc". A name with no underscore, including the
        // "wode" default when no entry matched, falls back to "wode".
        String[] split = channel_packages.split("_");
        if (split != null && split.length >= 2) {
            channel_packages = channel_packages.substring(split[0].length() + 1);
        } else {
            channel_packages = "wode";
        }
        return channel_packages;
    }

    /**
     * 获取渠道号
     *
     * @param context
     * @return channelId
     * 	           渠道号
     */
    public static int getChannelId(Context context) {
        int channelId = 1; //默认渠道
        try {
            String channel = getChannel(context);
            String[] split = channel.split("_");
            if (split != null && split.length >= 2) {
                // The numeric id is the part before the first underscore of the channel, so
                // "12_abc" gives 12. A channel without an underscore keeps the default 1. A
                // non-numeric prefix throws NumberFormatException, which the catch below swallows,
                // so the result is also 1.
                channelId = Integer.parseInt(split[0]);
            }
        } catch (Exception e) {

        } catch (Throwable e) {

        }
        return channelId;
    }
}
