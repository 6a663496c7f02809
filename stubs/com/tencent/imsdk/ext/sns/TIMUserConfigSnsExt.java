// Replacement for the Tencent IM SDK: session settings for friends, on top of the given config.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigSnsExt extends TIMUserConfig {

    public TIMUserConfigSnsExt(TIMUserConfig config) {
        super(config);
    }

    /** The friends are always kept by the server replacement. */
    public TIMUserConfigSnsExt enableFriendshipStorage(boolean enable) {
        return this;
    }

    public TIMUserConfigSnsExt setFriendshipProxyListener(TIMFriendshipProxyListener listener) {
        putFriendshipProxyListener(listener);
        return this;
    }
}
