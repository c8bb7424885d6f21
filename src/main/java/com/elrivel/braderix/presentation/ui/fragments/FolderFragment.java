/*
 * Shows the list for the repository's default folder. initHelpers picks that folder, and
 * setupViews then starts a BraderixLoadTask with its name and three localized labels. The task is
 * handed this fragment, which implements ImportStarter.ImportedCallback. onImported replaces the
 * list adapter with the items it receives. setupSearch adds the folder menu to the bottom app bar,
 * and its add-folder item opens CreateFolderDialog with this fragment as listener.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.os.Parcelable;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.braderix.preferences.SharedPreferenceStore;
import app.export.contract.ImportStarter;
import app.export.impl.BraderixLoadTask;
import app.player.controls.adapters.MainListAdapter;
import app.thread.MainThreadPoster;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.dialogs.CreateFolderDialog;
import com.elrivel.braderix.presentation.ui.fragments.base.AbstractBraderixListFragment;

import java.util.List;

/**
 * List for the current folder. Content is loaded by BraderixLoadTask, and the bottom bar menu offers
 * folder creation.
 */
public class FolderFragment extends AbstractBraderixListFragment implements ImportStarter.ImportedCallback, Toolbar.OnMenuItemClickListener {

  @Override
  protected void initHelpers() {
    super.initHelpers();
    // setupViews reads currentFolder.getName(), so this must be non-null by then.
    currentFolder = repository.getDefaultFolder();
  }

  @Override
  public void onImported(List<Parcelable> items) {
    // Items can arrive after the fragment is detached. Without a context no adapter can be built,
    // so those late items are dropped.
    if (isAdded() && getContext() != null) {
      // A fresh adapter replaces the previous one instead of merging in the new items.
      selection = new MainListAdapter(getContext(), this, items, host);
      recyclerView.setAdapter(selection);
    }
  }

  @Override
  protected void setupSearch() {
    // The folder menu is added and its clicks routed to onMenuItemClick before the base class
    // finishes its search setup.
    bottomAppBar.inflateMenu(R.menu.menu_search_folder);
    bottomAppBar.setOnMenuItemClickListener(this);
    super.setupSearch();
  }

  @Override
  protected void setupViews() {
    // Initializes main list.
    listHelper = new BraderixLoadTask(
      BackgroundTaskExecutor.getInstance(),
      MainThreadPoster.getInstance(),
      this,
      repository,
      SharedPreferenceStore.getInstance(),
      currentFolder.getName(),
      getString(R.string.recordings),
      getString(R.string.empty),
      getString(R.string.folders),
      host);
    listHelper.start();
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Other items are ignored, yet true is still returned, so every click counts as handled.
    if (item.getItemId() == R.id.menu_add_folder) {
      CreateFolderDialog createFolderDialog = new CreateFolderDialog();
      createFolderDialog.setListener(this);
      // The dialog reports back to this fragment through setListener. The tag names it in the
      // fragment manager.
      createFolderDialog.show(getFragmentManager(), "create_folder_dialog");
    }
    return true;
  }
}
