/*
 * Three shared tab identifiers, numbered 1 to 3.
 */
package com.norralix.app.view;

public abstract interface TabView
{
  public static final int TAB_ITEM01 = 1;
  public static final int TAB_ITEM02 = 2;
  public static final int TAB_ITEM03 = 3;
}
