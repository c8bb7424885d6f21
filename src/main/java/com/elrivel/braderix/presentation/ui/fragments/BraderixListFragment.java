/*
 * Shows the contents of one folder under a toolbar titled with that folder's name. onCreate takes
 * the folder from the "FOLDER_KEY" argument before the base setup runs, and onActivityCreated
 * fills in the toolbar. setupViews starts a ParcelShareTask on the shared background executor and
 * main-thread poster. The task reports back through onImported, which puts the list into a
 * MainListAdapter on the recycler view.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.thread.MainThreadPoster;
import app.export.contract.ImportStarter;
import app.export.impl.ParcelShareTask;
import app.player.controls.adapters.MainListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.fragments.base.AbstractBraderixListFragment;

import java.util.List;

public class BraderixListFragment extends AbstractBraderixListFragment implements ImportStarter.ImportedCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_list_view_toolbar, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on onCreate having already read currentFolder from the arguments, since the
        // title comes from its name.
        toolbar.setTitle(currentFolder.getName());
        toolbar.setNavigationIcon(R.drawable.nav_back_blck);
        toolbar.setNavigationOnClickListener(new BraderixListNavClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so currentFolder is set for anything the base does in that call.
        if (getArguments() != null) {
            currentFolder = getArguments().getParcelable("FOLDER_KEY");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupSearch() {
        // Inflated before super.setupSearch so the search menu is already on the bottom bar when
        // the base sets up search.
        bottomAppBar.inflateMenu(R.menu.menu_search);
        super.setupSearch();
    }

    @Override
    protected void setupViews() {
        listHelper = new ParcelShareTask(BackgroundTaskExecutor.getInstance(), MainThreadPoster.getInstance(),
                this, repository, currentFolder.getName(), getString(R.string.recordings), getString(R.string.empty));
        listHelper.start();
    }

    @Override
    public void onImported(List<Parcelable> list) {
        // The result can arrive after the fragment is detached; it is then dropped instead of
        // building an adapter without a context.
        if (isAdded() && getContext() != null) {
            selection = new MainListAdapter(getContext(), this, list, host);
            selection.setHasStableIds(true);
            recyclerView.setAdapter(selection);
        }
    }
}
