/*
 * Holds a balance reply: the inherited status fields plus a nested Data object. Its balance and
 * growth ints read 0 when unset, and getData returns null until data is assigned.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseBalance extends ResponseStatus implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private int balance;
        private int total;
        private int growth;

        public int getBalance() {
            return balance;
        }

        public int getGrowth() {
            return growth;
        }
    }
}
