/*
 * Posted to the UI thread by JsonPostTask on any failure. It logs the exception text with the
 * request URL, then passes the same text to the listener's onError.
 */
package com.norralix.app.network;

import com.norralix.app.util.Logger;

class ErrorLogRunnable implements Runnable{
    final JsonPostTask task;
    final Exception exception;


    ErrorLogRunnable(JsonPostTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        Logger.e("\u8FD4\u56DE\u7684\u5185\u5BB9\uFF1A" + exception.toString() + "address\uFF1A" + task.url);
        task.listener.onError(exception.toString());
    }
}
