// Replacement for the Tencent IM SDK: session settings for messages, on top of the given config.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigMsgExt extends TIMUserConfig {

    public TIMUserConfigMsgExt(TIMUserConfig config) {
        super(config);
    }

    /** Messages are always kept by the server replacement. */
    public TIMUserConfigMsgExt enableStorage(boolean enable) {
        return this;
    }
}
