/*
 * Turns a Sina authorisation result into a third-party login request of type 3 for
 * QuickloginActivity.loginByThirdplatform.
 */
package com.norralix.app.activity;

import com.norralix.app.network.mode.request.RequestLoginByThirdplatform;
import com.norralix.app.wxapi.UmAuthImpl;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class SinaLoginAuthListener extends UmAuthImpl {
    final QuickloginActivity activity;

    SinaLoginAuthListener(QuickloginActivity activity) {
        this.activity = activity;
    }

    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        RequestLoginByThirdplatform thirdLoginInfo = new RequestLoginByThirdplatform();
        // The id key fills the union id, while the idstr key fills the opened field.
        thirdLoginInfo.setUnionid(data.get("id"));
        thirdLoginInfo.setNickName(data.get("name"));
        String gender = data.get("gender");
        // Gender follows the same mapping as the other login listeners: the two recognised strings
        // give 1 and 2, and anything else gives 0.
        thirdLoginInfo.setGender(gender.equals("男") ? 1 : gender.equals("女") ? 2 : 0);
        thirdLoginInfo.setPictureUrl(data.get("profile_image_url"));
        thirdLoginInfo.setOpened(data.get("idstr"));
        thirdLoginInfo.setProvince(data.get("province"));
        thirdLoginInfo.setCity(data.get("city"));
        thirdLoginInfo.setLoginType(3);
        this.activity.loginByThirdplatform(thirdLoginInfo);
    }
}
