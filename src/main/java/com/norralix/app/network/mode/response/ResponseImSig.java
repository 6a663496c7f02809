/*
 * Wraps one nested Item holding the imSig string. Reading it takes getItem().getImSig(), and
 * getItem returns null if item was never set.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseImSig extends ResponseStatus implements Serializable {
    private Item item;

    public Item getItem() {
        return item;
    }

    public static class Item implements Serializable {
        private String imSig;

        public String getImSig() {
            return imSig;
        }
    }
}
