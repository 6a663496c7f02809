/*
 * Opens a one-entry delete menu on a long-pressed result row.
 */
package com.norralix.app.optional.bigdata;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.articles.ListDialog;
import com.norralix.app.network.mode.response.BigData;

class BigDataLongClickListener implements AdapterView.OnItemLongClickListener {
    final BigDataFragment owner;

    BigDataLongClickListener(BigDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so one header turns row position 3 into item 2; the
        // dialog is kept in owner.extraFragment so BigDataDeleteListener can dismiss it.
        BigData bigData = owner.resultAdapter.getBigData(position - owner.resultListView.getHeaderViewsCount());
        // Show a menu offering to delete this result item.
        String[] actions = new String[]{"删除"};
        owner.extraFragment = new ListDialog(owner.getActivity(), actions, true);
        owner.extraFragment.getListView().setOnItemClickListener(new BigDataDeleteListener(this, bigData));
        owner.extraFragment.show();
        // Returning true consumes the long press so no ordinary click follows.
        return true;
    }
}
