/*
 * Tells the adapter's multi-type delegate which layout each row uses by returning the item's
 * typeItem: 0 selects the article row and 1 the banner header.
 */
package com.norralix.app.home.information;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norralix.app.network.mode.response.HomeInformation;

class MultiTypeSelector extends MultiTypeDelegate<HomeInformation> {
    final InformationAdapter adapter;

    MultiTypeSelector(InformationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected int getItemType(HomeInformation item) {
        return item.getTypeItem();
    }
}
