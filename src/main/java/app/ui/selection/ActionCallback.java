/*
 * Builds and refreshes the contextual action bar for the current selection of a SelectionAdapter.
 * Each create or prepare call clears the menu, inflates one menu chosen by the shape of the
 * selection, tints its icons and updates a flag on the adapter. Menu clicks go to the adapter's
 * listener. Destroying the mode ends selection mode and clears the selection.
 */
package app.ui.selection;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.elrivel.braderix.R;

class ActionCallback implements ActionMode.Callback {

    final SelectionAdapter adapter;

    ActionCallback(SelectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = actionMode.getMenuInflater();
        // Clearing first keeps repeated calls from stacking menu items.
        menu.clear();
        // Two or more items that are neither Folder nor Braderix satisfy both isAllFolders and
        // isAllCanomas, so the folder menu wins by branch order. With zero items no branch matches
        // and the menu stays empty.
        if (adapter.isSingleFolder()) inflater.inflate(R.menu.menu_single_folder_selected, menu);
        else if (adapter.isSingleBraderix())
            inflater.inflate(R.menu.menu_single_braderix_selected, menu);
        else if (adapter.isAllFolders()) inflater.inflate(R.menu.menu_multiple_selected, menu);
        else if (adapter.isAllCanomas())
            inflater.inflate(R.menu.menu_multiple_braderix_selected, menu);
        else if (adapter.isMixedSelection()) inflater.inflate(R.menu.menu_multiple_selected, menu);
        adapter.tintMenuIcons(actionMode);
        // Marks the mode as just created, which keeps the next empty prepare from finishing it.
        adapter.actionModeActive = false;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        MenuInflater inflater = actionMode.getMenuInflater();
        menu.clear();
        if (adapter.isSingleFolder()) inflater.inflate(R.menu.menu_single_folder_selected, menu);
        else if (adapter.isSingleBraderix()) inflater.inflate(R.menu.menu_single_braderix_selected, menu);
        else if (adapter.isAllFolders()) {
            inflater.inflate(R.menu.menu_multiple_selected, menu);
            // Both ids must exist in the inflated menu, or findItem returns null and
            // setShowAsAction throws.
            menu.findItem(R.id.menu_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.menu_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        else if (adapter.isAllCanomas()) {
            inflater.inflate(R.menu.menu_multiple_braderix_selected, menu);
            menu.findItem(R.id.menu_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.menu_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        else if (adapter.isMixedSelection()) {
            inflater.inflate(R.menu.menu_multiple_selected, menu);
            menu.findItem(R.id.menu_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.menu_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        else if (adapter.selectedCount() == 0 && adapter.actionModeActive) actionMode.finish();

        // For example, three selected items give a title of 3 followed by the selected string.
        actionMode.setTitle(adapter.selectedCount() + " " + adapter.context.getString(R.string.selected));
        adapter.tintMenuIcons(actionMode);
        adapter.actionModeActive = true;
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        // Menu handling lives in the adapter's listener, which must be set before any item is
        // tapped.
        adapter.menuListener.onMenuItemClicked(actionMode, item);

        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Ends selection mode on the controller and hands it the mode first. It then clears the
        // selection, which redraws each previously selected row, and finally drops the adapter's
        // reference.
        adapter.controller.setSelectionMode(false);
        adapter.controller.finishSelectionActionMode(adapter.actionMode);
        adapter.clearSelection();
        adapter.actionModeActive = true;
        adapter.actionMode = null;
    }
}
