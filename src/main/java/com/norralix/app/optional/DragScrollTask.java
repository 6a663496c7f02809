/*
 * Runs one auto-scroll step for Drag2ListView. It clears the autoScrolling flag and, only while a
 * drag bitmap exists, stamps the scroll time, moves the drag to the last touch Y and redraws.
 */
package com.norralix.app.optional;

class DragScrollTask implements Runnable {

    DragScrollTask(Drag2ListView drag2ListView) {
        listView = drag2ListView;
    }
    final Drag2ListView listView;

    @Override
    public void run() {
        listView.autoScrolling = false;
        if (listView.dragBitmap != null) {
            listView.lastScrollTime = System.currentTimeMillis();
            listView.moveDragTo((int) listView.lastMoveY);
            listView.invalidate();
        }
    }
}
