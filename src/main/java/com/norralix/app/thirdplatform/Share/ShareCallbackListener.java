/*
 * Declares callbacks for three share-target clicks, one method per target.
 */
package com.norralix.app.thirdplatform.Share;

public interface ShareCallbackListener {
    void onWeiboClick();
    void onWeixinFriendClick();
    void onWeixinCircleClick();
}
