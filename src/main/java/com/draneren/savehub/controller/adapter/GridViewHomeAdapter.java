package com.draneren.savehub.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draneren.savehub.model.URLItem;

import java.util.ArrayList;

/**
 * The bookmarks of the home grid
 */
public class GridViewHomeAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<URLItem> list;

    public GridViewHomeAdapter(Context context, ArrayList<URLItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).toString());
        return convertView;
    }
}
