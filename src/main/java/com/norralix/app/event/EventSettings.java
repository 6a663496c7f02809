/*
 * Mutable holder for a title, a position and three flags; only the default constructor exists, so
 * everything is set through setters.
 */
package com.norralix.app.event;

public class EventSettings {
    private String title=null;
    /**
     * Until set, position reads -1 and title reads null; loading and refreshing read false.
     */
    private int position=-1;
    private boolean loading = false;
    private boolean refreshing = false;
    /**
     * The only flag here that defaults to true.
     */
    private boolean enabled = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
