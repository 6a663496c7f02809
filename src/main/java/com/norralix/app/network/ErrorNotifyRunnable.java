/*
 * Posted to the UI thread by JsonGetTask on failure; it forwards the exception's toString text to
 * the listener's onError.
 */
package com.norralix.app.network;

class ErrorNotifyRunnable implements Runnable{

    final JsonGetTask task;
    final Exception exception;


    ErrorNotifyRunnable(JsonGetTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {

        task.listener.onError(exception.toString());
    }
}
