/*
 * Gives Gson the generic type List<Topic> by subclassing TypeToken; the stored fragment is not
 * read here.
 */
package com.norralix.app.articles.ui;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.network.mode.response.Topic;

import java.util.List;

class TopicListTypeToken extends TypeToken<List<Topic>> {
    final DynamicFragment outer;

    TopicListTypeToken(DynamicFragment dynamicFragment) {
        this.outer = dynamicFragment;
    }
}
