/*
 * Callback for a tap on a previewed photo.
 */
package com.norralix.app.imageloader;

public interface PhotoViewClickListener {

    void onPhotoTap();

}
