/*
 * App entry with an installed flag, app name, name, schemes, url and id, all readable through
 * getters. Only installed has a setter, so code can mark an item as installed while every other
 * field keeps the value it was filled with.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class AppItem implements Serializable {
    private boolean installed;
    private String appName;
    private String name;
    private String schemes;
    private String url;
    private String id;

    public boolean isInstalled() {
        return installed;
    }

    public String getAppName() {
        return appName;
    }

    public String getName() {
        return name;
    }

    public String getSchemes() {
        return schemes;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }
}
