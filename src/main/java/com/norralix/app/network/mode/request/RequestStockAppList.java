/*
 * Request body pairing a device type code with a list of app entries, each holding an app name and
 * a scheme string.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;
import java.util.List;

public class RequestStockAppList implements Serializable {

    /**
     * A fixed serialization id keeps serialized instances readable across rebuilds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -8840210570349113637L;
    private int  deviceType; //deviceType int   手机类型
    //appList array<object>
    private List<StockApp> appList; //应用列表

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public List<StockApp> getAppList() {
        return appList;
    }

    public void setAppList(List<StockApp> appList) {
        this.appList = appList;
    }

    /**
     * As a non-static inner class, each StockApp keeps a reference to its enclosing
     * RequestStockAppList, so it can only be created through an outer instance and Java
     * serialization writes that outer object along with it.
     */
    class StockApp implements Serializable {
        private static final long serialVersionUID = -5529748868230282037L;

        //appName   string    应用名称
        private String appName;

        //schemes   string    scheme地址，用于跳转
        private String schemes;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getSchemes() {
            return schemes;
        }

        public void setSchemes(String schemes) {
            this.schemes = schemes;
        }
    }
}
