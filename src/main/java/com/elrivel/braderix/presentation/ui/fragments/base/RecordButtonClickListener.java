/*
 * Debounced click handler built with a view binding and a fragment; each click that passes the
 * debounce is forwarded to the fragment's onRecordButtonClick, so rapid repeat taps do not trigger
 * it twice.
 */
package com.elrivel.braderix.presentation.ui.fragments.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordButtonClickListener extends DebouncingOnClickListener {

    final AbstractBraderixListFragment_ViewBinding binding;
    final AbstractBraderixListFragment fragment;

    RecordButtonClickListener(AbstractBraderixListFragment_ViewBinding binding, AbstractBraderixListFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onRecordButtonClick();
    }
}
