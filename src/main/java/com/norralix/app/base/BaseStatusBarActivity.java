/*
 * Keeps a static reference to the most recently resumed activity, cleared only when that same
 * activity is destroyed, and resumed and isForeground flags. Fragments are added with their class
 * simple name as both tag and back-stack name. Back presses go from onBackPressed to onBack to
 * goBack, which pops a fragment while more than one entry is on the back stack and finishes the
 * activity otherwise.
 */
package com.norralix.app.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 普通界面的基类：记录最上面的界面，管理界面里的 Fragment 栈。
 */
public class BaseStatusBarActivity extends BaseDialogActivity {

    /**
     * Replaced on every onResume and cleared only in onDestroy. A paused but still alive activity
     * can therefore still be returned.
     */
    private static Activity sTopActivity;
    /** onResume 到 onPause 之间为 true */
    public boolean resumed;
    /**
     * Always holds the same value as resumed.
     */
    public boolean isForeground;

    @Override
    protected void onResume() {
        super.onResume();
        sTopActivity = this;
        resumed = true;
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If another activity resumed later, its reference is kept.
        if (sTopActivity == this) {
            sTopActivity = null;
        }
    }

    /**
     * 最近回到前台的界面
     */
    public static Activity getTopActivity() {
        return sTopActivity;
    }

    public Activity getActivityContext() {
        return this;
    }

    public Activity getContext2Activity() {
        return this;
    }

    public Activity getPageContext() {
        return this;
    }

    public Activity getTrackContext() {
        return this;
    }

    /**
     * 带退出动画关闭界面前的准备，子类在这里之后自己结束界面并给出动画
     */
    public void finishWithAnimation() {
    }

    /**
     * 把 fragment 放进容器并压入返回栈
     */
    public void addFragment(int containerId, Fragment fragment) {
        // Two fragments of the same class get the same tag and back-stack name.
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Delegates to addFragment, so even a root fragment is on the back stack. goBack therefore
     * needs more than one entry before it pops.
     */
    public void loadRootFragment(int containerId, Fragment fragment) {
        addFragment(containerId, fragment);
    }

    /**
     * Same as addFragment, back-stack entry included.
     */
    public void loadFragment(int containerId, Fragment fragment) {
        addFragment(containerId, fragment);
    }

    /**
     * 立即弹出返回栈最上面的 fragment（调用方在循环里按栈的深度判断）
     */
    public void popFragment() {
        // Runs immediately, so the back-stack count is already updated when this returns.
        getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * 设好返回结果后关闭界面（子类先设结果再调用）
     */
    public void finishWithResult() {
        finish();
    }

    /**
     * 关闭界面（子类先做自己的事再调用）
     */
    public void exit() {
        finish();
    }

    public void onBack() {
        goBack();
    }

    /**
     * 返回键交给 onBack，子类可在 onBack 里先交回结果
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * 返回：栈里有不止一个 fragment 时弹出一个，否则关闭界面
     */
    public void goBack() {
        FragmentManager manager = getSupportFragmentManager();
        // With one entry the activity finishes instead of popping its last fragment and leaving an
        // empty container. With two, one is popped.
        if (manager.getBackStackEntryCount() > 1) {
            popFragment();
        } else {
            finish();
        }
    }
}
