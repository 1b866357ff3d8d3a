/*
 * Shows each URLItem as one text row in the platform's simple list layout. ArrayAdapter displays
 * toString(), so a row reads the title, or the address when the title is empty.
 */
package com.draneren.savehub.controller.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.draneren.savehub.model.URLItem;

import java.util.ArrayList;

/**
 * The bookmarks of the home grid
 */
public class GridViewHomeAdapter extends ArrayAdapter<URLItem> {
    public GridViewHomeAdapter(Context context, ArrayList<URLItem> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
