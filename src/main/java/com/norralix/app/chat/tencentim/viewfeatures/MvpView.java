/*
 * Marker interface without methods that view contracts such as ChatView extend.
 */
package com.norralix.app.chat.tencentim.viewfeatures;

public interface MvpView {
}
