/*
 * Declares SplashView as an MvpView with no members of its own.
 */
package com.norralix.app.chat.tencentim.viewfeatures;

public interface SplashView extends MvpView {
}
