/*
 * Lists saved pages of one type straight from HisBookHelper and returns the tapped address as the
 * activity result under a key chosen by the subclass. Subclasses change only getType and
 * getResultKey.
 */
package com.draneren.savehub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draneren.savehub.controller.database.HisBookHelper;
import com.draneren.savehub.model.URLItem;

import java.util.ArrayList;

/**
 * The history, newest first; a pick returns its address to MainScreen
 */
public class HistoryVue extends AppCompatActivity {
    protected int getType() {
        return 0;
    }

    protected String getResultKey() {
        return "resultUrlHistory";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once on create, so entries saved while this screen is open appear only after it is
        // reopened. Each row shows URLItem.toString().
        final ArrayList<URLItem> items = HisBookHelper.getInstance(this).getItems(getType());

        ListView lv = new ListView(this);
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same items list backs the adapter, so position indexes it directly.
                // Finishing right after setResult delivers RESULT_OK and the address to the
                // caller.
                setResult(RESULT_OK, new Intent().putExtra(getResultKey(), items.get(position).getUrl()));
                finish();
            }
        });
        setContentView(lv);
    }
}
