/*
 * Opens a new MenuFragment on each click of the bottom app bar's navigation icon, with the
 * fragment's host as its listener.
 */
package com.elrivel.braderix.presentation.ui.fragments.base;

import android.view.View;

import com.elrivel.braderix.presentation.ui.fragments.MenuFragment;

class NavigationClickListener implements View.OnClickListener {
    final AbstractBraderixListFragment fragment;

    NavigationClickListener(AbstractBraderixListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MenuFragment menu = new MenuFragment();
        menu.setListener(this.fragment.host);
        menu.show(fragment.getFragmentManager(), "menu_fragment");
    }
}
