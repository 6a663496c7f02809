/*
 * Writes one crash report to a new file in the handler's log directory and to the error log. It
 * reads the folder and context directly from the CrashHandler fields.
 */
package com.norralix.app.base;

import com.norralix.app.util.Logger;
import com.norralix.app.util.SDUtil;

import io.reactivex.functions.Consumer;

class CrashLogWriter implements Consumer<String> {
    final CrashHandler crashHandler;

    CrashLogWriter(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void accept(String report) throws Exception {
        // The millisecond timestamp gives a separate file to each report made in a different
        // millisecond.
        String fileName = "Crash_" + System.currentTimeMillis() + ".txt";
        SDUtil.writeFileSdcardFile(crashHandler.logDirectory, fileName, report);
        Logger.e(crashHandler.context.getPackageName(), report);
    }
}
