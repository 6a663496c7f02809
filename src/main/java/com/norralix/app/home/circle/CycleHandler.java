/*
 * Handler base that keeps a Context and binds to the creating thread's Looper.
 */
package com.norralix.app.home.circle;

import android.content.Context;
import android.os.Handler;

public   class CycleHandler extends Handler{
    Context context;
    public CycleHandler(Context context) {
        this.context = context;
    }
}
