/*
 * Chooses each title item's view type from its level, so level 1 gets the TYPE_TITLE_MAX layout
 * and level 0 gets TYPE_TITLE.
 */
package com.norralix.app.board;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

class BoardItemTypeProvider extends MultiTypeDelegate<BoardItem> {

    final BoardTitleAdapter adapter;

    BoardItemTypeProvider(BoardTitleAdapter a) {
        adapter = a;
    }

    @Override
    protected int getItemType(BoardItem data) {
        return data.getLevel();
    }
}
