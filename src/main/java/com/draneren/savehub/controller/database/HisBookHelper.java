/*
 * Keeps visited pages and bookmarks in one SQLite table, told apart by the type column, behind a
 * process-wide singleton. insert writes one URLItem, and getItems reads every row of one type back
 * as new URLItems, newest first. The UNIQUE(url, type) rule lets one address be both a history
 * entry and a bookmark, but never twice under the same type.
 */
package com.draneren.savehub.controller.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draneren.savehub.model.URLItem;

import java.util.ArrayList;

/**
 * History (type 0) and bookmarks (type 1) in one table; an address is kept once a type
 */
public class HisBookHelper extends SQLiteOpenHelper {
    private static HisBookHelper instance;

    /**
     * Synchronized so two threads cannot each build a helper. Only the application context is
     * kept, so the static field never holds an activity. The test clears instance by reflection so
     * each test gets a helper on its own application.
     */
    public static synchronized HisBookHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HisBookHelper(context.getApplicationContext());
        }
        return instance;
    }

    private HisBookHelper(Context context) {
        super(context, "his_book.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE url_item (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT NOT NULL, "
                + "type INTEGER NOT NULL, UNIQUE (url, type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return the row id, or -1 when the address is already saved under that type
     */
    public long insert(URLItem item) {
        ContentValues values = new ContentValues();
        values.put("title", item.getTitle());
        values.put("url", item.getUrl());
        values.put("type", item.getType());
        // CONFLICT_IGNORE turns a duplicate into a silent -1 instead of an exception. The existing
        // row keeps its old id and title, and so keeps its place in the newest-first order.
        return getWritableDatabase().insertWithOnConflict("url_item", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * The entries of one type, newest first
     */
    public ArrayList<URLItem> getItems(int type) {
        ArrayList<URLItem> items = new ArrayList<>();
        // id is AUTOINCREMENT, so descending id is insertion order reversed. Example: saving /a,
        // /b, then /a again yields [/b, /a], because the second /a was ignored.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT title, url FROM url_item WHERE type = ? ORDER BY id DESC",
                new String[]{String.valueOf(type)});
        while (cursor.moveToNext()) {
            // Only title and url are read. The type comes from the argument, so every returned
            // item carries the requested type.
            items.add(new URLItem(cursor.getString(0), cursor.getString(1), type));
        }
        cursor.close();
        return items;
    }
}
