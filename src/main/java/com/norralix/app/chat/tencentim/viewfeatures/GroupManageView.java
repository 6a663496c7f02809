/*
 * A view contract that declares no callbacks and extends nothing.
 */
package com.norralix.app.chat.tencentim.viewfeatures;

public interface GroupManageView {
}
