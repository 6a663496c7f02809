/*
 * Shows toasts through the application context from AppEnvironment, so callers need no Context of
 * their own. The show methods create a fresh toast each time, while tostCenter keeps the last
 * toast in the static field and cancels it first, so repeated calls replace the message instead of
 * queuing behind it.
 */
package com.norralix.app.util;

import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

import com.norralix.app.base.AppEnvironment;

public class ToastUtil {
  static Toast toast;

  public static void showShort(CharSequence text) {
    Toast.makeText(AppEnvironment.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
  }

  public static void showShort(@StringRes int redId) {
    Toast.makeText(AppEnvironment.getInstance().getContext(), AppEnvironment.getInstance().getString2(redId), Toast.LENGTH_SHORT).show();
  }

  public static void showLong(CharSequence text) {
    Toast.makeText(AppEnvironment.getInstance().getContext(), text, Toast.LENGTH_LONG).show();
  }

  public static void showLong(@StringRes int redId) {
    Toast.makeText(AppEnvironment.getInstance().getContext(), AppEnvironment.getInstance().getString2(redId), Toast.LENGTH_LONG).show();
  }

  /**
   * time goes straight to Toast.makeText as the duration, so it should be Toast.LENGTH_SHORT or
   * Toast.LENGTH_LONG.
   */
  public static void tostCenter(String text, int time) {
    if (toast != null) {
      toast.cancel();
    }
    toast = Toast.makeText(AppEnvironment.getInstance().getContext(), text, time);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }
}
