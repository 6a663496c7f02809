/*
 * Orders recharge items by descending ispay value, so paid items sort ahead of unpaid ones.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.mode.response.ResponseRechargePurchase;

import java.util.Comparator;

class PayStatusComparator implements Comparator {
    final ProductListCallback owner;

    PayStatusComparator(ProductListCallback owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePayStatus((ResponseRechargePurchase) o1, (ResponseRechargePurchase) o2);
    }

    public int comparePayStatus(ResponseRechargePurchase item1, ResponseRechargePurchase item2) {
        // Example: ispay 0 against 1 returns 1, which places the item with 1 first; equal values
        // return 0, and Collections.sort keeps their existing order.
        int result = item1.ispay() < item2.ispay() ? 1 : (item1.ispay() == item2.ispay() ? 0 : -1);
        return result;
    }
}
