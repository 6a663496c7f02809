/*
 * Wraps the library's classic pull-to-refresh header and copies its refresh callbacks into a
 * public flag, so other code can check whether a refresh is in progress.
 */
package com.norralix.app.view;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The classic pull-to-refresh header that also tells whether a refresh is running.
 */
public class PtrClassicDefaultHeader_my extends PtrClassicDefaultHeader {

    /**
     * True from onUIRefreshBegin until the next onUIRefreshComplete or onUIReset.
     */
    public boolean isRefreshing = false;

    public PtrClassicDefaultHeader_my(Context context) {
        super(context);
    }

    public PtrClassicDefaultHeader_my(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Set before the superclass call, so the flag is already true while the header updates its
        // own display.
        isRefreshing = true;
        super.onUIRefreshBegin(frame);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        isRefreshing = false;
        super.onUIRefreshComplete(frame);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Reset clears the flag too, so it cannot stay true if the frame resets without a
        // completion callback.
        isRefreshing = false;
        super.onUIReset(frame);
    }
}
