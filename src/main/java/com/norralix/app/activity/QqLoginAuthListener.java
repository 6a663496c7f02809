/*
 * Turns the QQ authorisation result from the share SDK into a third-party login request of type 1
 * and passes it to QuickloginActivity.loginByThirdplatform.
 */
package com.norralix.app.activity;

import com.norralix.app.network.mode.request.RequestLoginByThirdplatform;
import com.norralix.app.util.Logger;
import com.norralix.app.wxapi.UmAuthImpl;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class QqLoginAuthListener extends UmAuthImpl {
    final QuickloginActivity activity;

    QqLoginAuthListener(QuickloginActivity activity) {
        this.activity = activity;
    }

    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        Logger.e("TAG", data.toString());
        RequestLoginByThirdplatform thirdLoginInfo = new RequestLoginByThirdplatform();
        // The QQ openid fills both the union id and the opened field, whereas the WeChat and Sina
        // listeners read these from separate keys.
        thirdLoginInfo.setUnionid(data.get("openid"));
        thirdLoginInfo.setNickName(data.get("name"));
        String gender = data.get("gender");
        // The two recognised gender strings map to 1 and 2, and any other value becomes 0.
        thirdLoginInfo.setGender(gender.equals("男") ? 1 : gender.equals("女") ? 2 : 0);
        thirdLoginInfo.setPictureUrl(data.get("profile_image_url"));
        thirdLoginInfo.setOpened(data.get("openid"));
        thirdLoginInfo.setProvince(data.get("province"));
        thirdLoginInfo.setCity(data.get("city"));
        thirdLoginInfo.setLoginType(1);
        this.activity.loginByThirdplatform(thirdLoginInfo);
    }
}
