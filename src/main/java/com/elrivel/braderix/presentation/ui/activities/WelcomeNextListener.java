/*
 * Passes clicks on the next button to WelcomeActivity.onNextClick; DebouncingOnClickListener drops
 * repeat clicks before it re-enables, so a double tap advances one page.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelcomeNextListener extends DebouncingOnClickListener {
    final WelcomeActivity_ViewBinding binding;
    final WelcomeActivity activity;

    WelcomeNextListener(WelcomeActivity_ViewBinding binding, WelcomeActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onNextClick();
    }
}
