/*
 * Callback interface with one no-argument method, onPost, that a caller implements to be notified.
 */
package com.norralix.app.home;

public interface PostListener {
    void onPost();
}
