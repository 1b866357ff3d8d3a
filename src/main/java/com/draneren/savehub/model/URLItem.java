/*
 * Immutable page record shared by history and bookmarks. HisBookHelper stores it and rebuilds it
 * from rows, and toString gives the text that the list and grid adapters display.
 */
package com.draneren.savehub.model;

/**
 * A page: type 0 a history entry, 1 a bookmark
 */
public class URLItem {
    private final String title;
    private final String url;
    private final int type;

    public URLItem(String title, String url, int type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    /**
     * The title, or the address when it has none
     */
    @Override
    public String toString() {
        // An empty title counts as missing, so a page bookmarked with title "" shows its address
        // in the home grid.
        return title == null || title.isEmpty() ? url : title;
    }
}
