/*
 * Carries Data, which holds a list of Purchase entries. Each Purchase gives int privilegeType and
 * state codes and an expireTime string. The int codes are read as stored, with no constants or
 * checks here.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponsePurchase extends ResponseStatus implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Purchase implements Serializable {
        private int privilegeType;
        private int state;
        private String expireTime;

        public int getPrivilegeType() {
            return privilegeType;
        }

        public int getState() {
            return state;
        }

        public String getExpireTime() {
            return expireTime;
        }
    }

    public static class Data implements Serializable {
        private List<Purchase> items;

        public List<Purchase> getItems() {
            return items;
        }
    }
}
