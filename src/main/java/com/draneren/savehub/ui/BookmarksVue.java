/*
 * Reuses HistoryVue's list and pick flow; only the stored type and the result key differ.
 */
package com.draneren.savehub.ui;

/**
 * The bookmarks, newest first; a pick returns its address to MainScreen
 */
public class BookmarksVue extends HistoryVue {
    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected String getResultKey() {
        return "resultUrlBookmarks";
    }
}
