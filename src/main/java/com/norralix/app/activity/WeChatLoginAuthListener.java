/*
 * Turns a WeChat authorisation result into a third-party login request of type 2 and passes it to
 * QuickloginActivity.loginByThirdplatform. The request also carries language and country, which
 * the QQ and Sina listeners do not set.
 */
package com.norralix.app.activity;

import com.norralix.app.network.mode.request.RequestLoginByThirdplatform;
import com.norralix.app.wxapi.UmAuthImpl;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeChatLoginAuthListener extends UmAuthImpl {
    final QuickloginActivity activity;

    WeChatLoginAuthListener(QuickloginActivity activity) {
        this.activity = activity;
    }

    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        RequestLoginByThirdplatform thirdLoginInfo = new RequestLoginByThirdplatform();
        // The unionid key becomes the union id and openid becomes the opened field, so the two
        // identifiers stay separate, unlike in the QQ listener.
        thirdLoginInfo.setUnionid(data.get("unionid"));
        thirdLoginInfo.setNickName(data.get("name"));
        String gender = data.get("gender");
        thirdLoginInfo.setGender(gender.equals("男") ? 1 : gender.equals("女") ? 2 : 0);
        thirdLoginInfo.setPictureUrl(data.get("profile_image_url"));
        thirdLoginInfo.setOpened(data.get("openid"));
        thirdLoginInfo.setProvince(data.get("province"));
        thirdLoginInfo.setLanguage(data.get("language"));
        thirdLoginInfo.setCountry(data.get("country"));
        thirdLoginInfo.setCity(data.get("city"));
        thirdLoginInfo.setLoginType(2);
        this.activity.loginByThirdplatform(thirdLoginInfo);
    }
}
