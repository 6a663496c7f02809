/*
 * Status reply carrying one Item with a name, a phone number and an address, all kept as strings.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseUserAddress extends ResponseStatus implements Serializable {
    private Item item;

    public Item getItem() {
        return item;
    }

    public static class Item implements Serializable {
        private String name;
        /**
         * The phone number is kept as text, so leading zeros or a plus sign survive.
         */
        private String cellPhone;
        private String address;

        public String getName() {
            return name;
        }

        public String getCellPhone() {
            return cellPhone;
        }

        public String getAddress() {
            return address;
        }
    }
}
