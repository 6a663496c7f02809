/*
 * Callback taking a list position and its new checked state.
 */
package com.norralix.app.mvp.CustomInterface;

public interface shopCarCheckInterface {
    void onCheckChanged(int position, boolean isChecked);

}
