/*
 * Lists the file names in DownloadAsync's download folder, sorted, in a bare ListView. On a tap it
 * hands the chosen file to another app through a content URI with read permission. The folder is
 * read once in onCreate, so downloads that finish while the screen is open appear only after it is
 * reopened.
 */
package com.draneren.savehub.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draneren.savehub.controller.service.DownloadAsync;

import java.io.File;
import java.util.Arrays;

/**
 * The downloaded videos; a tap opens one in a video viewer
 */
public class DownloadVue extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final File folder = DownloadAsync.getDownloadFolder();
        // list() returns null when the folder is missing or unreadable, so the empty array keeps
        // the screen working before any download.
        String[] names = folder.list();
        final String[] files = names == null ? new String[0] : names;
        // Sorted by name so each row position matches an index in files, which the click handler
        // uses to find the tapped file.
        Arrays.sort(files);

        ListView lv = new ListView(this);
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, files));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A content URI from the FileProvider under the package name plus ".provider",
                // together with the read grant, lets the viewer app open a file private to this
                // app's storage path.
                intent.setDataAndType(FileProvider.getUriForFile(DownloadVue.this, getPackageName() + ".provider",
                        new File(folder, files[position])), "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
        setContentView(lv);
    }
}
