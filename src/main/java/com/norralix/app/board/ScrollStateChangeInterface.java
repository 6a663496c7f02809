/*
 * Declares a single callback that takes one boolean, named toTop, for scroll-state changes.
 */
package com.norralix.app.board;

public interface ScrollStateChangeInterface {

    void onScrollStateChanged(boolean toTop);

}
