package com.norralix.app.home.menu;

/**
 * EventBus event of the board screens' share menu: name is the board tab that is shared.
 */
public class ShareItem {
    public String name;
}
