/*
 * Delete handler that removes one path from the adapter's shared list, then passes that same list
 * back to setPaths so the add-cell rule is reapplied and the grid redraws.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

import java.util.Iterator;

class PhotoDeleteListener implements View.OnClickListener {
    final PhotoGridAdapter owner;
    final int position;

    PhotoDeleteListener(PhotoGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Iterator<String> iterator = owner.photoPaths.iterator();
        while (iterator.hasNext()) {
            // The path at the bound position is matched with equals, so with duplicates the first
            // equal entry goes. Removing through the iterator avoids a
            // ConcurrentModificationException.
            if (iterator.next().equals(owner.photoPaths.get(position))) {
                iterator.remove();
                break;
            }
        }
        owner.setPaths(owner.photoPaths);
    }
}
