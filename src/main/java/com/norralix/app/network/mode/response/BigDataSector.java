/*
 * Entry with a pinyin string, a name and an _id string. It has no setters, so its values cannot be
 * changed through this class.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class BigDataSector implements Serializable {
    private String pinyin;
    private String name;
    private String _id;

    public String getPinyin() {
        return pinyin;
    }

    public String getName() {
        return name;
    }

    public String get_id() {
        return _id;
    }
}
