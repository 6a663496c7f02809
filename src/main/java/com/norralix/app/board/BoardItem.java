/*
 * Holds one column title for the board's title row: its text, a type code, a level and two flags.
 * The title adapter reads the flags to decide whether an arrow icon shows and which image it uses.
 * The level, not the type, selects the row layout.
 */
package com.norralix.app.board;

public class BoardItem {


    /**
     * Codes 0 and 1 are registered as layout keys in BoardTitleAdapter, and BoardItemTypeProvider
     * matches them against getLevel().
     */
    public static int TYPE_TITLE = 0x000;

    public static int TYPE_TITLE_MAX = 0x001;

    private int type;
    private String title;
    private boolean expanded;
    private boolean selectable;
    private int level;

    /**
     * Leaves level at Java's default 0, so an item built here binds with the TYPE_TITLE layout.
     */
    public BoardItem(int type, String title, boolean expanded, boolean selectable) {
        this.type = type;
        this.title = title;
        this.expanded = expanded;
        this.selectable = selectable;
    }

    public BoardItem(int type, String title, boolean expanded, boolean selectable, int level) {
        this.type = type;
        this.title = title;
        this.expanded = expanded;
        this.selectable = selectable;
        this.level = level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }


}
