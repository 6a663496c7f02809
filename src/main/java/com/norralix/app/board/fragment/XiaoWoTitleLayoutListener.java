/*
 * After a layout pass, records the left edge of each title child in titleOffsets and hands the
 * array to hsContent and hsTitle through setRightPoint. It does this work once: layoutDone is set
 * on the first pass in which the title list has children.
 */
package com.norralix.app.board.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

class XiaoWoTitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XiaoWoFragment owner;

    XiaoWoTitleLayoutListener(XiaoWoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.layoutDone) {
            return;
        }

        //TitleLayout布局完成，设置各个标题点击区域
        View v;
        // While the title list is null or has no children, nothing is recorded and the next layout
        // pass tries again.
        if (owner.rightTitleRecyclerView != null && owner.rightTitleRecyclerView.getChildCount() != 0) {
            owner.layoutDone = true;
            owner.titleOffsets[0] = 0;
            // Column 0 is fixed at offset 0. A column whose title child is not attached keeps 0,
            // as in BaseBoardFragment.
            for (int i = 1; i < owner.titleItems.size(); i++) {
                // getChildAt counts attached children, not adapter positions, so titleOffsets
                // needs at least titleItems.size() slots.
                v = owner.rightTitleRecyclerView.getChildAt(i);
                if (v != null) {
                    owner.titleOffsets[i] = v.getLeft();
                }
            }
            owner.hsContent.setRightPoint(owner.titleOffsets);
            owner.hsTitle.setRightPoint(owner.titleOffsets);
        }
    }
}
