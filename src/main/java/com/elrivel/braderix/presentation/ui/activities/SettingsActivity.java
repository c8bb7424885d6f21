/*
 * Shows the settings screen: a toolbar whose back icon is handled by SettingsFinishListener, and a
 * SettingsFragment added to R.id.settings_container.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.fragments.SettingsFragment;

public class SettingsActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationIcon(R.drawable.back_wh);
        myToolbar.setNavigationOnClickListener(new SettingsFinishListener(this));
        // Uses the platform getFragmentManager rather than the support one, so SettingsFragment
        // must be a platform Fragment.
        getFragmentManager().beginTransaction().add(R.id.settings_container, new SettingsFragment()).commit();
    }
}
