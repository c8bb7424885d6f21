/*
 * Turns a submitted search into a SearchFragment that replaces the list in the fragment container,
 * with the query passed as its argument. Any open selection action mode is finished first. Typing
 * without submitting does nothing here.
 */
package com.elrivel.braderix.presentation.ui.fragments.base;

import android.os.Bundle;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentTransaction;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.fragments.SearchFragment;

class SearchViewListener implements SearchView.OnQueryTextListener {

    final AbstractBraderixListFragment fragment;
    final SearchView searchView;

    SearchViewListener(AbstractBraderixListFragment fragment, SearchView searchView) {
        this.fragment = fragment;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.analytics.logSearch();

        // Only in selection mode is the current action mode passed to the host to finish, before the
        // list is replaced.
        if (fragment.host.isSelectionMode()) {
            fragment.host.finishSelectionActionMode(fragment.selection.getActionMode());
        }

        SearchFragment searchFragment = new SearchFragment();
        Bundle arg = new Bundle();
        arg.putString("QUERY_KEY", query);
        searchFragment.setArguments(arg);

        // The transaction goes onto the back stack, so Back returns to the list that was replaced.
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, searchFragment);
        transaction.addToBackStack(null);
        transaction.commit();

        // Focus is cleared after the switch so the search field no longer holds input focus.
        searchView.clearFocus();

        // Returning true tells SearchView the submit was handled, so it does not run its own
        // default search action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to SearchView's default handling.
        return false;
    }
}
