/*
 * Holds a list of User entries in content and a separate int, totalElements. Nothing here ties the
 * two together, so content's size need not equal totalElements.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;
import java.util.Collection;

public class ResponseCommentPerson extends ResponseStatus implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private int totalElements;
        private List<User> content;

        public int getTotalElements() {
            return totalElements;
        }

        public List<User> getContent() {
            return content;
        }
    }
}
