/*
 * Holds a single read-only string, proportion, which is not parsed into a number.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class VoteStateItem implements Serializable {
    private String proportion;

    public String getProportion() {
        return proportion;
    }
}
