/*
 * Holds one process-wide Tencent COS client, together with the region, app id and bucket used for
 * uploads. init must run before ImageUploadHelper reads cosClient and bucket, and before
 * requestImageSign uses userApi; both are null until then. requestImageSign asks the app's server
 * for an upload signature and reports it to the view through PictureSignCallback.
 */
package com.norralix.app.articles.upload;

import android.content.Context;

import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.service.UserApiDataService;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;

/**
 * 腾讯对象存储单例
 */
public class CosManager {

    /**
     * Zero-length array that serves only as the monitor for creating the instance.
     */
    private static byte[] lock = new byte[0];
    private static CosManager instance;

    private CosManager() {
    }

    public static CosManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CosManager();
                }
            }
        }
        return instance;
    }

    private COSConfig cosConfig;
    public COSClient cosClient;
    public String region;
    public String appId;
    public String bucket;
    private UserApiDataService userApi;

    /**
     * 设置COSClient配置, 并初始化COSClient
     */
    public void init(Context context) {
        synchronized (this) {
            // Only the first call configures the client; later calls keep it, whatever context
            // they pass.
            if (cosClient == null) {
                cosConfig = new COSConfig();
                region = "gz";    //地区简称
                cosConfig.setEndPoint(region);
                appId = "YOUR_COS_APP_ID";
                bucket = "consult001";        //空间名称
                userApi = ApiClient.getUserDataService("https://social.example/wd/forum/");
                cosClient = new COSClient(context, appId, cosConfig, "persistenceId");// 初始化
            }
        }
    }

    /**
     * 请求签名
     */
    public void requestImageSign(final TaskDetailContract.GetImgSignView signView) {
        userApi.getPictureSign().enqueue(new PictureSignCallback(this, signView));
    }

}
