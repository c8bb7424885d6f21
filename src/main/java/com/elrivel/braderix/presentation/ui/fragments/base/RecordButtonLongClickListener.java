/*
 * Long-press handler that forwards each long press to the fragment's onRecordButtonLongClick.
 */
package com.elrivel.braderix.presentation.ui.fragments.base;

import android.view.View;

class RecordButtonLongClickListener implements View.OnLongClickListener {

    final AbstractBraderixListFragment_ViewBinding binding;
    final AbstractBraderixListFragment fragment;

    RecordButtonLongClickListener(AbstractBraderixListFragment_ViewBinding binding, AbstractBraderixListFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        fragment.onRecordButtonLongClick();

        // Returning true marks the long press as consumed, so no ordinary click is delivered after
        // it.
        return true;
    }
}
