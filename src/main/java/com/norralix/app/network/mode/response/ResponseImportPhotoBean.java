/*
 * Carries a list of strings in data, returned as the stored reference.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseImportPhotoBean extends ResponseStatus implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
