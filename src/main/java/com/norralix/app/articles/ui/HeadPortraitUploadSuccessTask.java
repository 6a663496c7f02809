/*
 * Avatar-upload success path for MyInfoActivity1. It closes the loading dialog, then hands the
 * uploaded object's source_url to the activity's profile update and to the IM layer as the new
 * avatar. Both therefore receive the same address. It touches views, so it runs on the main
 * thread.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.tencent.cos.model.PutObjectResult;

class HeadPortraitUploadSuccessTask implements Runnable {
    final MyInfoActivity1 activity;
    final PutObjectResult result;

    HeadPortraitUploadSuccessTask(MyInfoActivity1 activity, PutObjectResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
        activity.updateUserInfo(result.source_url);
        FriendshipPresenter.setMyAvatar(result.source_url);
    }
}
