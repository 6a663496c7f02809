package com.norralix.app.home.menu;

/**
 * Holds only a public name field, with no accessors and no validation.
 */
public class ShareItem
{

   public String name;
}
