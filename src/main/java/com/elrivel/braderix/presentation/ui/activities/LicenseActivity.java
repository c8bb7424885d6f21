/*
 * Shows a screen with a toolbar, whose back icon is handled by LicenseFinishListener, and a
 * vertical RecyclerView filled by a LicenseAdapter.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.braderix.R;
import app.player.controls.adapters.LicenseAdapter;

public class LicenseActivity extends androidx.appcompat.app.AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.license_layout);
        // bind must follow setContentView, because it looks up recyclerView in the inflated
        // layout; recyclerView is null until then.
        ButterKnife.bind(this);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationIcon(R.drawable.back_wh);
        myToolbar.setNavigationOnClickListener(new LicenseFinishListener(this));
        LicenseAdapter adapter = new LicenseAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
    }
}
