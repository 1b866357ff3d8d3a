/*
 * Edits three values in the "video_downloader_settings" preferences: a history flag, a start-up
 * page index and a home page address. Each control is first set from the stored value, then writes
 * back on every change with apply, so there is no save button and leaving the screen keeps the
 * last edit. The test expects MainScreen to pick up the changes after it pauses and resumes.
 */
package com.draneren.savehub.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.hub.video.xvideo.draneren.downloader.free.R;

/**
 * Edits the settings that MainScreen reads: history on/off, the start-up page and the home page address
 */
public class SettingsActivity extends AppCompatActivity {
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        sharedPreferences = getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE);

        CheckBox cbHistory = findViewById(R.id.cbHistory);
        // Stored as the int 1 or 0, not a boolean. A missing key reads as 1, so history is on
        // until the user turns it off.
        cbHistory.setChecked(sharedPreferences.getInt("settings_save_history", 1) == 1);
        cbHistory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPreferences.edit().putInt("settings_save_history", isChecked ? 1 : 0).apply();
            }
        });

        final RadioGroup rgStartUp = findViewById(R.id.rgStartUp);
        // The stored value is a child index, not a view id, so the RadioGroup's children must stay
        // in the same order. The default 0 checks the first child. An index beyond the child count
        // makes getChildAt return null and fails here.
        rgStartUp.check(rgStartUp.getChildAt(sharedPreferences.getInt("settings_start_up_page", 0)).getId());
        rgStartUp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Converts the checked id back to its position among the children, the same index
                // that is read when the screen opens.
                sharedPreferences.edit().putInt("settings_start_up_page",
                        group.indexOfChild(group.findViewById(checkedId))).apply();
            }
        });

        EditText etHomePage = findViewById(R.id.etHomePage);
        // Defaults to an empty string when nothing was saved. The watcher is attached after
        // setText, so filling the field does not write it back.
        etHomePage.setText(sharedPreferences.getString("settings_home_page_url", ""));
        etHomePage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes on every keystroke. apply updates the in-memory preferences at once, so
                // readers in the same process see each change right away.
                sharedPreferences.edit().putString("settings_home_page_url", s.toString()).apply();
            }
        });
    }
}
