package com.norralix.app.util;

/**
 * Callback that receives the update check's result: UpdateManager.LATEST or NEW_VERSION.
 */
public interface UpdateManageListener {
  void backcall(int result);
}
