/*
 * Callback contract receiving a string list when data changes and when finished.
 */
package com.norralix.app.view;

import java.util.List;

public interface DirectSeedingListener {
    void onFinish(List<String> data);

    void onDataChange(List<String> data);
}
