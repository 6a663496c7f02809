/*
 * Status reply wrapping a single Item whose only content is the accomplishTasks flag.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseTaskUserInfo extends ResponseStatus implements Serializable {
    private Item item;

    public Item getItem() {
        return item;
    }

    public static class Item implements Serializable {
        /**
         * The flag defaults to false, so an Item that is never filled reads as not accomplished.
         */
        private boolean accomplishTasks;

        public boolean isAccomplishTasks() {
            return accomplishTasks;
        }
    }
}
