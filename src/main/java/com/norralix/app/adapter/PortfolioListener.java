/*
 * Two callbacks, each taking an int position from the caller.
 */
package com.norralix.app.adapter;

public interface PortfolioListener {
    void onClick(int pos);

    void onSelected(int position);

}
