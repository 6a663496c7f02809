/*
 * Wraps one shared Tencent SDK instance for QQ login and for sharing to QQ and Qzone. Callers
 * first call initTencent and then login. The hosting activity must pass its onActivityResult data
 * to setActivityResult, so that the SDK can route each result to loginListener or to one of the
 * share listeners by request code. After a successful authorisation, loginListener stores the
 * token and openid on the shared instance and calls getUserInfo. Its UserInfoBaseUIListener hands
 * the profile to a Handler, which turns it into a RequestLoginByThirdplatform and posts it on the
 * default EventBus. The share methods build a parameter Bundle and do nothing when the SDK
 * instance was never created.
 */
package com.norralix.app.thirdplatform.tencent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.request.RequestLoginByThirdplatform;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SDUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TencentManager {

    /**
     * Static and shared by every caller. It stays null until initTencent runs, and ready, the
     * listeners and every share method read it.
     */
    public static Tencent mTencent;

    /**
     * Holder idiom: INSTANCE is built when Singleton is first touched, on the first getInstance
     * call, and class loading makes sure it is created once.
     */
    private static final class Singleton {
        private static final TencentManager INSTANCE = new TencentManager();
    }

    private TencentManager() {
    }

    public static TencentManager getInstance() {
        return Singleton.INSTANCE;
    }


    /**
     * Only the first call creates the SDK instance; later calls with a different id or context are
     * ignored.
     */
    public void initTencent(Context context, String id) {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(id, context);
        }
    }

    /**
     * Does nothing when no context is given or initTencent never ran.
     */
    public void logout(Context context) {
        if (context == null || mTencent == null)
            return;
        mTencent.logout(context);
    }

    /**
     * Unlike the share methods, this uses mTencent without a null check, so initTencent must run
     * first. When the session is already valid, no login UI is shown and loginListener is not
     * called. The result arrives through setActivityResult.
     */
    public void login(Activity activity) {
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, null, loginListener);
        }
    }

    /**
     * Holds the latest UserInfo requester built by getUserInfo and is replaced on every call.
     */
    private UserInfo mInfo = null;

    /**
     * 实现用户授权回调接口IUiListener，授权完成后获取用户帐号授权open_id是后续访问用户QQ资料的必要参数。
     */
    IUiListener loginListener = new BaseUiListener() {
        // Reached only through BaseUiListener.onComplete, so values is a non-empty JSONObject.
        // getString throws when a key is missing, and the catch only logs it, so the session is
        // not set up and no user info is requested.
        @Override
        protected void doComplete(JSONObject values) {
            super.doComplete(values);
            try {
                String token = values.getString("access_token");
                String expires = values.getString("expires_in");
                String openId = values.getString("openid");
                // All three fields must be non-empty before the session is set up; otherwise the
                // response is dropped without notice.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                        && !TextUtils.isEmpty(openId)) {
                    mTencent.setAccessToken(token, expires);
                    mTencent.setOpenId(openId);
                    Logger.i("openId=" + openId);
                    // Must come after setAccessToken and setOpenId, because getUserInfo checks
                    // ready(), which needs a valid session and a non-null openid.
                    getUserInfo();
                }
            } catch (Exception e) {
                Logger.e("qq登录", "loginListener---catch");
            }
        }
    };

    /**
     * Uses the context from AppEnvironment rather than an Activity. Returns with no callback when
     * ready() is false. The scope string is only stored by the listener.
     */
    final void getUserInfo() {
        if (!ready(AppEnvironment.getInstance().getContext())) {
            return;
        }
        mInfo = new UserInfo(AppEnvironment.getInstance().getContext(), mTencent.getQQToken());
        mInfo.getUserInfo(new UserInfoBaseUIListener(AppEnvironment.getInstance().getContext(), "get_simple_userinfo"));
    }

    /**
     * 当自定义的监听器实现IUiListener接口后，必须要实现接口的三个方法
     * <p>
     * onComplete 完成 onError 错误 onCancel 取消
     */
    class BaseUiListener implements IUiListener {

        /**
         * Filters out null and empty JSON responses before doComplete. The cast throws
         * ClassCastException if the SDK passes a response that is not a JSONObject.
         */
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            Logger.e("qq登录","返回的QQ信息不为空");
            doComplete((JSONObject) response);
        }

        /**
         * Hook for subclasses, empty by default. The base listener ignores errors and
         * cancellations.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Receives QQ share results; every callback is empty, so outcomes are not reported.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
        }
    };

    IUiListener qZoneShareListener = new IUiListener() {

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onComplete(Object response) {
        }
    };

    /**
     * Tencent.onActivityResultData parses the returned intent and invokes the chosen listener.
     * Request codes outside the four listed are ignored, so a result under any other code never
     * reaches a listener.
     */
    public void setActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11101
                || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        } else if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        } else if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qZoneShareListener);
        }
    }

    /**
     * True only when an instance exists, its session is valid and its QQ token carries an openid.
     * The context argument is not used.
     */
    public static boolean ready(Context context) {
        return mTencent != null && mTencent.isSessionValid() && mTencent.getQQToken().getOpenId() != null;
    }

    /**
     * Image-only share to QQ of a local image path. The request goes out only when mTencent
     * exists, and the result goes to qqShareListener.
     */
    public void shareImageToQQ(Activity activity,String mImageUrl) {
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", mImageUrl);
        params.putString("appName", AppEnvironment.getInstance().getString2(R.string.app_name));
        params.putInt("req_type", 5);
        params.putInt("cflag", 0x00);
        if (mTencent != null) {
            mTencent.shareToQQ(activity, params, qqShareListener);
        }
    }

    /**
     * Builds a link share from string resources plus a local logo image under SDUtil.getPicUrl().
     * A fixed suffix is added to the end of the summary.
     */
    public void shareMessageToQQ(Activity activity) {
        final Bundle params = new Bundle();
        params.putString("title", AppEnvironment.getInstance().getString2(R.string.share_title));
        params.putString("imageLocalUrl", SDUtil.getPicUrl() + "/logo.jpg");
        params.putString("targetUrl",
                AppEnvironment.getInstance().getString2(R.string.share_target_url));
        params.putString("summary", AppEnvironment.getInstance().getString2(R.string.share_description) + "吧");
        params.putString("site", "2222");
        params.putString("appName", "示例应用");
        if (mTencent != null) {
            Logger.i("分享。。。。。。");
            mTencent.shareToQQ(activity, params, qqShareListener);
        }
    }

    /**
     * Same Bundle layout as the no-argument overload, but the caller supplies the title, link and
     * summary; the image is still the local logo.
     */
    public void shareMessageToQQ(Activity activity, String url, String title, String desciption) {
        final Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("imageLocalUrl", SDUtil.getPicUrl() + "/logo.jpg");
        params.putString("targetUrl", url);
        params.putString("summary", desciption);
        params.putString("site", "2222");
        params.putString("appName", "示例应用");
        if (mTencent != null) {
            Logger.i("分享。。。。。。");
            mTencent.shareToQQ(activity, params, qqShareListener);
        }
    }


    /**
     * Publishes through publishToQzone, passing the given image as a one-element list under
     * imageUrl.
     */
    public void shareImageToQzone(Activity activity,String mImageUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("summary", "专业炒股专家");// 摘要
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(mImageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        if (mTencent != null) {
            mTencent.publishToQzone(activity, params, qZoneShareListener);
        }
    }

    /**
     * Qzone link share with caller values; the image list holds only the local logo path. Results
     * go to qZoneShareListener, whose callbacks are empty.
     */
    public void shareMessageToQzone(Activity activity, String url, String title, String description) {
        final Bundle params = new Bundle();
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(SDUtil.getPicUrl() + "/logo.jpg");
        params.putString("title", title);
        params.putString("summary", description);// 摘要
        params.putString("targetUrl", url);// 内容地址
        params.putStringArrayList("imageUrl", imageUrls);

        if (mTencent != null) {
            params.keySet();
            mTencent.shareToQzone(activity, params, qZoneShareListener);
        }
    }

    /**
     * Same as the overload above, but reads the title, summary and target link from string
     * resources.
     */
    public void shareMessageToQzone(Activity activity) {
        final Bundle params = new Bundle();
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(SDUtil.getPicUrl() + "/logo.jpg");
        params.putString("title", AppEnvironment.getInstance().getString2(R.string.share_title));
        params.putString("summary", AppEnvironment.getInstance().getString2(R.string.share_description) + "吧");// 摘要
        params.putString("targetUrl", AppEnvironment.getInstance().getString2(R.string.share_target_url));// 内容地址
        params.putStringArrayList("imageUrl", imageUrls);

        if (mTencent != null) {
            params.keySet();
            mTencent.shareToQzone(activity, params, qZoneShareListener);
        }
    }

  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      final String showStr = msg.obj.toString();
      String result = msg.getData().getString("response");
      if (result == null) return;
      result = result.replace(",", "\r\n");

    }
  };

    /**
     * A new instance is created for each getUserInfo request. The SDK callbacks pass work to
     * mHandler as Messages, so parsing and the EventBus post run in handleMessage. That runs on
     * the looper of the thread that created this listener.
     */
    class UserInfoBaseUIListener implements IUiListener {
        private static final int ON_COMPLETE = 0;
        private static final int ON_ERROR = 1;
        private static final int ON_CANCEL = 2;
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case ON_COMPLETE:
                        // Turns the response into a string, strips every backslash, and parses it
                        // again below.
                        String result = ((JSONObject) msg.obj).toString();
                        if (result == null) {
                            return;
                        }
                        result = result.toString().replace("\\", "");
                        Logger.e("qq登录","获取QQ信息成功：" + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            RequestLoginByThirdplatform thirdplatform = new RequestLoginByThirdplatform();
                            thirdplatform.setNickName(obj.getString("nickname"));
                            // One recognised gender value maps to 1 and the other to 2; anything
                            // else, such as an empty string, leaves sexy at 0.
                            String gender = obj.getString("gender");
                            int sexy = 0;
                            if (gender.equals("男")) {
                                sexy = 1;
                            } else if (gender.equals("女")) {
                                sexy = 2;
                            } else {
                                sexy = 0;
                            }
                            // opened and unionid are both set from the same openid that
                            // loginListener stored.
                            thirdplatform.setOpened(mTencent.getOpenId());
                            thirdplatform.setGender(sexy);
                            thirdplatform.setCity(obj.getString("city"));
                            thirdplatform.setProvince(obj.getString("province"));
                            thirdplatform.setPictureUrl(obj.getString("figureurl_qq_2"));
                            thirdplatform.setUnionid(mTencent.getOpenId());
                            thirdplatform.setLoginType(1);
                            // Subscribers to RequestLoginByThirdplatform on the default EventBus
                            // receive the finished profile. If any key read above is missing,
                            // JSONException skips this post.
                            EventBus.getDefault().post(thirdplatform);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        break;
                    case ON_CANCEL:
                        break;
                    case ON_ERROR:
                        // Only logs the failure; no event is posted, so subscribers get no signal
                        // that the request failed.
                        UiError error = (UiError) msg.obj;
                        Logger.e("qq登录","获取QQ信息失败：" + error.errorMessage + ";detail=" + error.errorDetail);

                        break;
                }
            }
        };

        /**
         * Once cancel() sets this, later SDK callbacks are dropped before they reach mHandler.
         * Messages that were already sent are still handled.
         */
        private boolean mIsCaneled;

        public UserInfoBaseUIListener(Context context) {
            mContext = context;
        }

        public UserInfoBaseUIListener(Context context, String scope) {
            mContext = context;
            mScope = scope;
        }

        public void cancel() {
            mIsCaneled = true;
        }

        @Override
        public void onComplete(Object response) {
            if (!mIsCaneled) {
                Message msg = mHandler.obtainMessage();
                msg.what = ON_COMPLETE;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onError(UiError error) {
            if (!mIsCaneled) {
                Message msg = mHandler.obtainMessage();
                msg.what = ON_ERROR;
                msg.obj = error;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel() {
            if (!mIsCaneled) {
                Message msg = mHandler.obtainMessage();
                msg.what = ON_CANCEL;
                mHandler.sendMessage(msg);
            }
        }

        /**
         * mScope and mContext are stored and exposed through the accessors, but the message
         * handling never reads them.
         */
        private String mScope;
        private Context mContext = null;

        public Context getmContext() {
            return mContext;
        }

        public void setmContext(Context mContext) {
            this.mContext = mContext;
        }
    }
}
