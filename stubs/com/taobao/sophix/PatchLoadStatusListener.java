// Stand-in for the Sophix hot-patch SDK: listener told how loading a patch went (no patches exist here).
package com.taobao.sophix;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
