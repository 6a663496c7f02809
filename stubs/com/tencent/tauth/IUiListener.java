// Stand-in for the QQ SDK: told how a QQ sign-in, share or query went.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
