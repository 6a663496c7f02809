/*
 * Splits the apps of the given stock entries into installed and uninstalled lists, all inside the
 * constructor, and sets the installed flag on each item it keeps. An app counts as installed when
 * AppUtils.isAppInstalled accepts its schemes value with the app-wide context. Otherwise the app
 * is kept only if it has a non-empty URL, so an uninstalled app with no URL lands in neither list.
 * The getters return the same list objects every time, so sorting what they return also reorders
 * the splitter's own lists.
 */
package com.norralix.app.paper.applist;

import android.text.TextUtils;

import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.response.AppItem;
import com.norralix.app.network.mode.response.StockAppItem;
import com.norralix.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppSplitter {
    private static final String TAG = "PagerService";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_URL = "url";
    public static final String KEY_PAPER = "paper";
    public static final String FILE_PAPER_XML = "paper.xml";
    public static final String KEY_HAS_INSTALLED = "hasinstalled";
    public static final String KEY_PACKAGE_NAME = "packagename";
    public static final String KEY_APP_NAME = "appname";

    List<StockAppItem> stockApps;

    private List<AppItem> uninstalledApps;
    private List<AppItem> installedApps;


    public InstalledAppSplitter(List<StockAppItem> stockApps) {
        this.stockApps = stockApps;
        uninstalledApps = new ArrayList<AppItem>();
        installedApps = new ArrayList<AppItem>();

        // Items keep the order of stockApps, then the order of apps within each entry. A null
        // stockApps or a null app list throws NullPointerException.
        for (int i = 0; i < stockApps.size(); i++) {
            List<AppItem> apps = stockApps.get(i).getApps();
            for (int j = 0; j < apps.size(); j++) {
                AppItem app = apps.get(j);
                //判断是否安装
                if (AppUtils.isAppInstalled(AppEnvironment.getInstance().getContext(), app.getSchemes())) {
                    app.setInstalled(true);
                    installedApps.add(app);
                } else {
                    if (!TextUtils.isEmpty(app.getUrl())) {
                        app.setInstalled(false);
                        uninstalledApps.add(app);
                    }
                }
            }
        }
    }

    public List<AppItem> getUninstalledApps() {
        return uninstalledApps;
    }

    public List<AppItem> getInstalledApps() {
        return installedApps;
    }

}
