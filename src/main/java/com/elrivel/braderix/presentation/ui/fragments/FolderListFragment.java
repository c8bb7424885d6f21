/*
 * onCreate reads the starting folder and the entries to move from the arguments. onActivityCreated
 * fills a FolderChooseAdapter with the repository's folders and preselects that folder if there is
 * one. The toolbar's add-folder item opens CreateFolderDialog, and onFolderCreated inserts the new
 * folder in name order. The move button hands the entries and the adapter's chosen folder to a
 * ShareControllerImpl on the background executor, and onShareDone pops this screen.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.thread.MainThreadPoster;
import app.export.contract.ShareController;
import app.export.impl.ShareControllerImpl;
import app.player.controls.adapters.FolderChooseAdapter;
import app.ui.util.RecordDividerDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.dialogs.CreateFolderDialog;
import com.elrivel.braderix.presentation.ui.fragments.base.AbstractListFragment;

import java.util.List;

/**
 * Lets the user pick a target folder and move the braderix list from the arguments into it.
 */
public class FolderListFragment extends AbstractListFragment implements ShareController.ShareDoneListener, CreateFolderDialog.FolderCreatedListener {

    /**
     * Holds both the folder list and the selected folder; the move button reads the selection from
     * here.
     */
    private FolderChooseAdapter folderAdapter;
    /**
     * Starts as the folder from the arguments and is replaced with the adapter's selection when
     * move is pressed.
     */
    private Folder2 currentFolder;
    private List<Braderix> braderixList;

    private final String currentFolderKey = "CURRENT_FOLDER_KEY";
    private final String braderixListKey = "BRADERIX_LIST_KEY";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public FolderListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.folder_choose_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            listItems = savedInstanceState.getParcelableArrayList("LIST_ITEM_KEY");
        }
        // Adapter lists every folder from the repository.
        folderAdapter = new FolderChooseAdapter(currentFolder);
        folderAdapter.folders.addAll(repository.getAllFolders());
        if (currentFolder != null) {
            // indexOf relies on Folder2 equality, so an equal repository folder matches even if it
            // is a different object; the selection then points at the list's own element.
            int position = folderAdapter.folders.indexOf(currentFolder);
            folderAdapter.currentFolder = folderAdapter.folders.get(position);
        }
        recyclerView.setAdapter(folderAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read after super.onCreate, so the base setup runs before currentFolder and
        // braderixList are set.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentFolder = getArguments().getParcelable(currentFolderKey);
            braderixList = getArguments().getParcelableArrayList(braderixListKey);
        }
    }

    @Override
    public void onShareDone() {
        // The user may have left this screen while the move ran.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.btn_move)
    void onMoveClick() {
        currentFolder = folderAdapter.currentFolder;
        // Passing this gives the controller the ShareDoneListener it reports to.
        new ShareControllerImpl(BackgroundTaskExecutor.getInstance(), MainThreadPoster.getInstance(),
                repository, this, braderixList, currentFolder).share();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        host.setSelectionMode(false);
        toolbar.setNavigationIcon(R.drawable.nav_back_blck);
        toolbar.setNavigationOnClickListener(new FolderListNavClickListener(this));
        recyclerView.addItemDecoration(new RecordDividerDecoration(getContext()));
        toolbar.setTitle(getString(R.string.choose_folder));
        toolbar.inflateMenu(R.menu.menu_folder_list);
        // Toolbar menu clicks go through onOptionsItemSelected, so the toolbar and the options
        // menu share one handler.
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so items already in the menu are replaced by this screen's items rather
        // than added to.
        menu.clear();
        inflater.inflate(R.menu.menu_folder_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_folder) {
            CreateFolderDialog createFolderDialog = new CreateFolderDialog();
            createFolderDialog.setListener(this);
            createFolderDialog.show(getFragmentManager(), "create_folder_dialog");
        }
        // The base handler still runs for every item, add-folder included, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFolderCreated(Folder2 newFolder) {
        // A null result from the dialog adds nothing.
        if (newFolder == null) return;
        // keep the list sorted by name, case-insensitively
        int position = 0;
        for (Folder2 folder : folderAdapter.folders) {
            if (folder.getName().compareToIgnoreCase(newFolder.getName()) < 0) {
                position++;
            } else {
                break;
            }
        }
        folderAdapter.folders.add(position, newFolder);
        // Redraws the whole list rather than a single inserted row.
        folderAdapter.notifyDataSetChanged();
    }
}
