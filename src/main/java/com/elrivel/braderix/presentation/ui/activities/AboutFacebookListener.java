/*
 * Forwards each click to AboutActivity.onFacebookClick; Butter Knife's DebouncingOnClickListener
 * drops repeat clicks that arrive before it re-enables, then calls doClick.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutFacebookListener extends DebouncingOnClickListener {
    final AboutActivity_ViewBinding binding;
    final AboutActivity activity;

    AboutFacebookListener(AboutActivity_ViewBinding binding, AboutActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onFacebookClick();
    }
}
