/*
 * Base list screen showing braderix entries, folders and header rows, built on
 * AbstractListFragment. onViewCreated sets up the bottom app bar, the record button icon, a
 * one-time import reminder and search, and only then lets the subclass finish its views. All list
 * state lives in the adapter held in selection, as its items and selectedItems lists. Most
 * callbacks edit items in place, notify the adapter at the same index, then clear the selection
 * and finish any action mode. Importing runs from openAudioPicker through request code 403 to
 * onActivityResult and onImportResult, which opens ImportToFolderDialog and inserts the result
 * with insertBraderix.
 */
package com.elrivel.braderix.presentation.ui.fragments.base;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import androidx.appcompat.view.ActionMode;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.braderix.preferences.PreferenceStore;
import app.braderix.preferences.SharedPreferenceStore;
import app.export.contract.BraderixSender;
import app.export.contract.ShareFilesView;
import app.export.impl.ShareFilesPresenter;
import app.player.controls.adapters.MainListAdapter;
import app.ui.selection.SelectionAdapter;
import app.thread.MainThreadPoster;
import app.util.AppUtils;
import app.util.FileUtils;

import b.c.a.a.e;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.crashlytics.android.Crashlytics;
import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.BraderixRef;
import com.elrivel.braderix.domain.model.Folder2;
import com.elrivel.braderix.presentation.ui.activities.IntentFile;
import com.elrivel.braderix.presentation.ui.dialogs.CreateFolderDialog;
import com.elrivel.braderix.presentation.ui.dialogs.DeleteConfirmDialog;
import com.elrivel.braderix.presentation.ui.dialogs.ImportToFolderDialog;
import com.elrivel.braderix.presentation.ui.dialogs.RenameDialog;
import com.elrivel.braderix.presentation.ui.fragments.ShareBottomFragment;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractBraderixListFragment extends AbstractListFragment implements BraderixSender.SendCallback,
        ShareFilesView.ItemsLoadedCallback, SelectionAdapter.ActionItemListener, RenameDialog.RenameListener,
        CreateFolderDialog.FolderCreatedListener, ShareBottomFragment.ShareActionListener {

    /**
     * Adapter whose items and selectedItems lists every callback here reads and edits. It is not
     * assigned in this class. Only insertBraderix and showRenameDialog return when it is null;
     * every other method dereferences it directly.
     */
    protected MainListAdapter selection;
    @BindView(R.id.bottomAppBar) protected BottomAppBar bottomAppBar;

    @BindView(R.id.fab_record) FloatingActionButton recordFabButton;

    /**
     * Folder the list belongs to. It is handed to the host on record, to the import dialog and to
     * moveCanomas, and is not assigned in this class.
     */
    protected Folder2 currentFolder;

    /**
     * Called last in onViewCreated, after views are bound and search is wired, so subclasses can
     * rely on both.
     */
    protected abstract void setupViews();

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bottomAppBar.setNavigationIcon(R.drawable.menu_icon);
        bottomAppBar.setNavigationOnClickListener(new NavigationClickListener(this));

        // While the host is recording, the FAB shows a spinning white progress ring instead of the
        // microphone icon.
        if (host.isRecording()) {
            CircularProgressDrawable recordingDrawable = new CircularProgressDrawable(getContext());
            float strokeWidth = 5f;
            recordingDrawable.setStrokeWidth(strokeWidth);
            recordFabButton.setImageDrawable(recordingDrawable);
            recordingDrawable.start();
            recordingDrawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        } else {
            // If the mic drawable cannot be loaded, the mic_png resource is used as a fallback.
            try {
                recordFabButton.setImageDrawable(getResources().getDrawable(R.drawable.mic));
            } catch (Resources.NotFoundException e) {
                recordFabButton.setImageDrawable(getResources().getDrawable(R.drawable.mic_png));
            }
        }

        final PreferenceStore preferenceStore = SharedPreferenceStore.getInstance();
        // Runs only when a preference store exists and it asks for the import reminder. The
        // current time is recorded before anything is shown.
        if (preferenceStore != null && preferenceStore.shouldShowImportFunction()) {
            preferenceStore.recordImportFunctionShown(System.currentTimeMillis());
            e tooltip = e.a(this,
                    recordFabButton);
            tooltip.b(30);
            tooltip.a(e.f.TOP);
            tooltip.a(5000L);
            tooltip.a(true);
            tooltip.a(getString(R.string.reminder_import_button));
            tooltip.a(getResources().getColor(R.color.default_dark_background));
            tooltip.b(false);
            tooltip.a();
        }
        setupSearch();

        setupViews();
    }

    /**
     * Does nothing when host is null; otherwise it hands the current folder to the host.
     */
    @OnClick(R.id.fab_record) void onRecordButtonClick() {
        if (host == null)
            return;
        host.setFolder(currentFolder);
    }

    @OnLongClick(R.id.fab_record) void onRecordButtonLongClick() {
        permissionDelegate.requestStoragePermission();
    }

    /**
     * When a last played row exists (position above -1), the adapter is notified and that row is
     * dropped from items. The host deletes the braderix in every case.
     */
    @Override public void onBraderixSent(Braderix braderix) {
        int braderixPosition = selection.getLastPlayedPosition();
        if (braderixPosition > -1) {
            selection.notifyItemRemoved(braderixPosition);
            selection.items.remove(braderixPosition);
        }
        host.deleteBraderix(braderix);
    }

    /**
     * This callback opens the rename dialog and then logs a rename.
     */
    @Override
    public void onCameraAudioGranted() {
        showRenameDialog();
        analytics.logRename();
    }

    @Override
    public void onAudioGranted() {}

    /**
     * This callback opens the delete confirmation dialog through showMoveDialog and logs a list
     * delete.
     */
    @Override
    public void requestCameraPermission() {
        showMoveDialog();
        analytics.logListDelete();
    }

    @Override
    public void onStorageGranted() {
        openAudioPicker();
    }

    /**
     * Passes the selected items to the host for loading, with this fragment as the callback for
     * the loaded items.
     */
    @Override
    public void onStorageSecondGranted() {

        analytics.logSharePackage();
        host.loadItems(selection.selectedItems, this);
    }

    @Override
    public void onPackageShare() {
        permissionDelegate.requestStoragePermissionForImport();
    }

    @Override
    public void onAudioShare() {
        permissionDelegate.requestStoragePermissionForShare();
    }

    /**
     * Runs the share on the background executor and posts results on the main thread. It passes
     * the repository, the current selection and this fragment as the view callback.
     */
    @Override
    public void onExportGranted() {
        analytics.logShareAudio();
        new ShareFilesPresenter(BackgroundTaskExecutor.getInstance(), MainThreadPoster.getInstance(), getContext(), this,
                null, repository, selection.selectedItems, null).shareFiles();
    }

    /**
     * Inflates file_list_view without attaching it and binds the annotated fields and click
     * handlers to it.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        View v = inflater.inflate(R.layout.file_list_view, parent, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Only request code 403 with non-null data and a non-null data URI proceeds; resultCode plays
     * no part.
     */
    protected void onImportResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 403 || data == null || data.getData() == null) {
            return;
        }

        try {
            IntentFile inputFile = IntentFile.fromIntent(getContext(), data);
            ImportToFolderDialog importDialog = new ImportToFolderDialog(inputFile);
            importDialog.setFolder(currentFolder);
            // The completion inserts the imported braderix only while the fragment is added and
            // visible. A result that arrives after the fragment left the screen therefore leaves
            // the list alone.
            importDialog.setCompletionListener(braderix -> {
				if (isAdded() && isVisible()) {
					insertBraderix(braderix);
				}
			});
            importDialog.show(getFragmentManager(), "import_audio_dialog");

        } catch (Exception e) {
            Crashlytics.setString("Uri", FileUtils.getFileName(getContext(), data.getData()));
            Crashlytics.logException(e);
            Toast.makeText(getContext(),
                    getString(R.string.error_import_package),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns off selection mode on the host and clears the adapter's selection. Callers finish the
     * action mode themselves afterwards.
     */
    public void resetSelection() {
        host.setSelectionMode(false);
        selection.clearSelection();
    }

    /**
     * Does nothing unless an equal entry is in the list. That entry is swapped for the new folder
     * object at the same index, so the row shows the updated data.
     */
    @Override
    public void onFolderChanged(Folder2 newFolder) {
        if (!selection.items.contains(newFolder)) return;
        int folderIndex = selection.items.indexOf(newFolder);
        selection.items.set(folderIndex, newFolder);
        selection.notifyItemChanged(folderIndex);
        resetSelection();
        if (selection.getActionMode() != null)
            selection.getActionMode().finish();
    }

    /**
     * The bottom app bar menu must contain menu_search with a SearchView as its action view;
     * otherwise the lookup or the cast fails.
     */
    protected void setupSearch() {
        MenuItem searchItem = bottomAppBar.getMenu().findItem(R.id.menu_search);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchViewListener(this, searchView));
    }

    @Override
    public void onNoAudioSelected() {
        Toast.makeText(getContext(),
				"Selection does not contain any audio file",
				Toast.LENGTH_LONG).show();
    }

    @Override
    public void onShareFilesFailed() {
        host.dismissShareDialog();
        Toast.makeText(getContext(),
				"Selection does not contain any shareable package",
				Toast.LENGTH_LONG).show();
    }

    /**
     * Each moved item is removed from both the adapter list and listItems, then the selection and
     * action mode are cleared.
     */
    @Override
    public void onFilesSent(List<Parcelable> movedItems) {
        for (Parcelable item : movedItems) {
            removeItem(item);
        }
        resetSelection();
        if (selection.getActionMode() != null)
            selection.getActionMode().finish();
    }

    // Inserts the braderix in front of the first braderix of the list
    public void insertBraderix(Braderix braderix) {
        if (selection == null) return;
        // insertIndex ends one past the target slot. For [Folder, Folder, Braderix] the loop stops
        // at 3, so the new braderix goes to index 2. With no braderix in the list it is appended at
        // the end.
        int insertIndex = 1;
		for (Parcelable item : selection.items) {
			 if (item instanceof Braderix) {
			 	break;
			 }
			insertIndex++;
		}
        selection.items.add(insertIndex - 1, braderix);
        selection.notifyItemInserted(insertIndex - 1);
    }

    /**
     * Only Braderix and Folder entries are selected; other item types in the list are skipped.
     */
    protected void selectAll(){
        selection.selectedItems.clear();
        for(Parcelable item : selection.items) {
            if(item instanceof Braderix || item instanceof Folder2){
                selection.selectedItems.add(item);
            }
        }
        selection.notifyDataSetChanged();
        selection.invalidateActionMode();
    }

    /**
     * Renames the first selected item. That item must be in items: if it is not, indexOf returns
     * -1 and get(-1) throws.
     */
    protected void showRenameDialog() {

        if (selection == null) return;

        List<Parcelable> canomas = selection.items;
        List<Parcelable> selected = selection.selectedItems;

        if (canomas == null || canomas.isEmpty()) return;
        if (selected == null || selected.isEmpty()) return;

        int itemIndex = canomas.indexOf(selected.get(0));

        Parcelable item = canomas.get(itemIndex);
        Bundle args = new Bundle();
        RenameDialog dialog = new RenameDialog();
        dialog.setListener(this);

        // A braderix also passes the host's current position, while a folder passes only itself. Any
        // other item type gives the dialog empty args.
        if (item instanceof Braderix) {
            args.putParcelable("BRADERIX_KEY", item);
            args.putLong("CURRENTLY_PLAYED_BRADERIX", host.getCurrentBraderixId());
        }
        else if (item instanceof Folder2) {
            args.putParcelable("FOLDER_KEY", item);
        }

        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "rename_dialog");

    }

	/**
	 * The position is read before removal so the adapter is told the correct index. listItems is
	 * updated too, because it is the list written in onSaveInstanceState.
	 */
	private void removeItem(Parcelable source) {
		int position = selection.items.indexOf(source);
		selection.notifyItemRemoved(position);
		selection.items.remove(source);
		listItems.remove(source);
	}

	/**
	 * Returns true as soon as any Folder2 entry is found. onFolderCreated uses it to decide
	 * whether the folders header row is still missing.
	 */
	private boolean containsFolder() {
		for (Parcelable item : selection.items) {
			if (item instanceof Folder2) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens the share bottom sheet with this fragment as its action listener, so package and audio
	 * share choices come back to onPackageShare and onAudioShare.
	 */
	private void shareSelection() {
		ShareBottomFragment shareSelectionFragment = new ShareBottomFragment();
		shareSelectionFragment.setActionListener(this);
		shareSelectionFragment.show(getFragmentManager(), "share_bottom_fragment");
	}

	/**
	 * Request code 403 ties the picked file to onImportResult. analytics may be null here.
	 */
	private void openAudioPicker() {
		if (analytics != null) {
			analytics.logAudioImport();
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("audio/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		Intent.createChooser(intent, "Select a file");
		startActivityForResult(intent, 403);
	}

	/**
	 * Passes the selected entries, cast to Parcelable through SelectionAdapter.castItems, and the
	 * id of the braderix currently in use to the delete confirmation dialog.
	 */
	private void showMoveDialog() {
		new DeleteConfirmDialog(getActivity(), this,
				SelectionAdapter.castItems(selection.items, selection.selectedItems, Parcelable.class),
                host.getCurrentBraderixId()).show();
	}

    /**
     * Null folders are ignored. New folders are placed in case-insensitive name order under the
     * folders header, which follows the current or last played row and comes with the first
     * folder. Example: a last played row and two folders both sorting before it give index 4.
     */
    @Override public void onFolderCreated(Folder2 folder) {
        if (folder == null) return;

        // Only the length of the folder name is logged, and the name must be non-null.
        analytics.logCreateFolder(folder.getName().length());

        // Skips the leading BraderixRef rows; the folders section starts right after them.
        int insertIndex = 0;
        while (insertIndex < selection.items.size() && selection.items.get(insertIndex) instanceof BraderixRef) {
            insertIndex++;
        }
        // The folders header is added only when no folder exists yet, at the index just found.
        if (!containsFolder()) {
            selection.items.add(insertIndex, new ParcelableString(getString(R.string.folders)));
            selection.notifyItemInserted(insertIndex);
        }
        // Steps past the header row.
        insertIndex++;

        // Counts existing folders whose names sort before the new one and stops at the first that
        // does not. Example: items [header, b, d] with new folder c gives 1, then 2 after b, and d
        // stops the loop, so c goes in at index 2. A folder with an equal name stays after the new
        // one.
        for (Parcelable item : selection.items) {
            if (item instanceof Folder2) {
                String childFolderName = ((Folder2) item).getName();
                String folderName = folder.getName();
                if (childFolderName.compareToIgnoreCase(folderName) < 0) {
                    insertIndex++;
                } else {
                    break;
                }
            }
        }
        selection.items.add(insertIndex, folder);
        selection.notifyItemInserted(insertIndex);
    }

    /**
     * Does nothing unless an equal entry is in the list. That entry is swapped for the renamed
     * braderix in place, then the selection and action mode are cleared.
     */
    @Override public void onBraderixRenamed(Braderix braderix) {
        if (!selection.items.contains(braderix)) return;

        int braderixIndex = selection.items.indexOf(braderix);
        selection.items.set(braderixIndex, braderix);
        selection.notifyItemChanged(braderixIndex);
        resetSelection();
        if (selection.getActionMode() != null)
            selection.getActionMode().finish();
    }

    @Override public void onMenuItemClicked(ActionMode actionMode, MenuItem item) {
        // The action mode is stored first so that later getActionMode().finish() calls can reach
        // it.
        selection.setActionMode(actionMode);
        switch (item.getItemId()) {
            case R.id.menu_select_all:
                selectAll();
                analytics.logSelectAll();
                break;
            case R.id.menu_move:
                // Moves the selected entries, cast to Braderix through SelectionAdapter.castItems,
                // into the current folder, then clears the selection.
                host.moveCanomas(currentFolder,
                        SelectionAdapter.castItems(selection.items,
                                selection.selectedItems,
                                Braderix.class));
                resetSelection();
                if (selection.getActionMode() != null)
                    selection.getActionMode().finish();
                analytics.logMove();
                break;
            case R.id.menu_share:
                shareSelection();
                break;
            // Rename and delete do not act here; each one only requests a permission through the
            // delegate.
            case R.id.menu_rename:
                permissionDelegate.requestStoragePermissionForExport();
                break;
            case R.id.menu_delete:
                permissionDelegate.requestStoragePermissionForSave();
                break;
        }
    }

    @Override public void onBraderixChanged(Braderix newBraderix) {
        int braderixPosition = selection.getLastPlayedPosition();
        if (braderixPosition > -1) {
            // The entry at that position must be a BraderixRef, or the cast throws. Its label
            // carries over to the new reference.
            BraderixRef ref = (BraderixRef) selection.items.get(braderixPosition);
            BraderixRef newRef = new BraderixRef(newBraderix, ref.getLabel());
            selection.items.set(braderixPosition, newRef);
            selection.notifyItemChanged(braderixPosition);
            resetSelection();
            if (selection.getActionMode() != null)
                selection.getActionMode().finish();
        }
        // The host opens the new braderix even when no last played row exists.
        host.openBraderix(newBraderix);
    }

    @Override
    public void onUrisReady(List<Uri> uris) {
        // Does nothing for an empty or null list. One URI is sent with ACTION_SEND. Several URIs
        // use ACTION_SEND_MULTIPLE, and the list must then be an ArrayList for the cast to work.
        if (AppUtils.isEmpty(uris)) return;
        Intent shareIntent = new Intent();
        if (uris.size() == 1) {
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else if (uris.size() > 1) {
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<? extends Parcelable>) uris);
        }
        // The MIME type of the first URI is applied to the whole share.
        String mimeType = FileUtils.getMimeType(getContext(), uris.get(0));
        shareIntent.setType(mimeType);
        startActivity(Intent.createChooser(shareIntent,
				getString(R.string.share)));
        resetSelection();
        if (selection.getActionMode() != null)
            selection.getActionMode().finish();
	}

	/**
	 * Every activity result is forwarded to onImportResult after the superclass has handled it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		onImportResult(requestCode, resultCode, data);
	}
}
