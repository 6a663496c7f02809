/*
 * Callback the view receives when an agree action succeeds.
 */
package com.norralix.app.chat.tencentim.viewfeatures;

public interface AgreeNewFriend extends MvpView {
    void onAgreeSuccess();
}
