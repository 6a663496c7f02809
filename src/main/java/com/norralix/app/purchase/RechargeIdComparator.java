/*
 * Orders recharge items by ascending recharge id; ProductListCallback uses it to sort the paid
 * list.
 */
package com.norralix.app.purchase;

import com.norralix.app.network.mode.response.ResponseRechargePurchase;

import java.util.Comparator;

class RechargeIdComparator implements Comparator {
    final ProductListCallback owner;

    RechargeIdComparator(ProductListCallback owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRechargeId((ResponseRechargePurchase) o1, (ResponseRechargePurchase) o2);
    }

    public int compareRechargeId(ResponseRechargePurchase item1, ResponseRechargePurchase item2) {
        // Example: ids 3, 1, 2 sort to 1, 2, 3; equal ids return 0 and keep their existing order
        // under Collections.sort.
        int result = item1.getRechargeid() < item2.getRechargeid() ? -1 :
                item1.getRechargeid() == item2.getRechargeid() ? 0 : 1;
        return result;
    }
}
