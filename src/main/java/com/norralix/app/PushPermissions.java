/*
 * Holds two custom permission name strings for push services, each tied to the com.norralix.app
 * package.
 */
package com.norralix.app;

public final class PushPermissions {
    public static final class Permissions {
        public static final String MI_PUSH_RECEIVE_PERMISSION = "com.norralix.app.permission.MIPUSH_RECEIVE";
        public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.norralix.app";
    }
}
