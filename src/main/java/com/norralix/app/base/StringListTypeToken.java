/*
 * Gson TypeToken subclass that captures List<String>, so the element type survives erasure when
 * Gson reads or writes string lists.
 */
package com.norralix.app.base;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 读写 List&lt;String&gt; 用的类型。
 */
class StringListTypeToken extends TypeToken<List<String>> {
    final AppEnvironment environment;

    StringListTypeToken(AppEnvironment environment) {
        this.environment = environment;
    }
}
