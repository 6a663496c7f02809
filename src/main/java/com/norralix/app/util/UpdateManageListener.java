package com.norralix.app.util;

/**
 * Callback that receives a version number as an int.
 */
public interface UpdateManageListener {
  void backcall(int newVersion);
}
