// Replacement for the Tencent IM SDK: session settings for groups, on top of the given config.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigGroupExt extends TIMUserConfig {

    public TIMUserConfigGroupExt(TIMUserConfig config) {
        super(config);
    }

    /** The groups are always kept by the server replacement. */
    public TIMUserConfigGroupExt enableGroupStorage(boolean enable) {
        return this;
    }

    public TIMUserConfigGroupExt setGroupAssistantListener(TIMGroupAssistantListener listener) {
        putGroupAssistantListener(listener);
        return this;
    }
}
