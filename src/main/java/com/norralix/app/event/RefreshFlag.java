/*
 * Two refresh flag constants, READ and MeRefurbish, carrying no data of their own.
 */
package com.norralix.app.event;

public enum RefreshFlag {
    READ,
    MeRefurbish
}
