/*
 * Acts on the long-press menu built by BigDataLongClickListener: position 0, its only entry,
 * removes the pressed stock from the result list, closes the menu and refreshes; other positions
 * are ignored.
 */
package com.norralix.app.optional.bigdata;

import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.network.mode.response.BigData;

import java.util.Iterator;

class BigDataDeleteListener implements AdapterView.OnItemClickListener {
    final BigDataLongClickListener parent;
    final BigData data;

    BigDataDeleteListener(BigDataLongClickListener parent, BigData data) {
        this.parent = parent;
        this.data = data;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // this.parent is the long-click listener, since the bare name would be the menu's
                // AdapterView; the break limits removal to the first row with the same stock code.
                Iterator<BigData> iterator = this.parent.owner.resultAdapter.items.iterator();
                while (iterator.hasNext()) {
                    BigData removeData = iterator.next();
                    if (removeData.getStock_code().equals(data.getStock_code())) {
                        iterator.remove();
                        break;
                    }
                }
                this.parent.owner.extraFragment.dismiss();
                this.parent.owner.resultAdapter.notifyDataSetChanged();
                break;
        }
    }
}
