/*
 * Title and content pair with getters and setters. Both strings start null and are stored exactly
 * as passed.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.Collection;

public class ImportExplainBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
