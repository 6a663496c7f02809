/*
 * On click, scrolls the owning fragment's board list back to the top and hides its go-to-top view.
 */
package com.norralix.app.optional.bigdata;

import android.view.View;

class BigDataClearClickListener implements View.OnClickListener {
    final BigDataFragment owner;

    BigDataClearClickListener(BigDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.boardFragment.scrollToTop();
        owner.goTopView.setVisibility(View.GONE);
    }
}
