package com.elrivel.braderix.presentation.ui.activities;

import b.a.a.d.d.a.b_2;
import b.a.a.h.d_2;

/**
 * Only the resource overload of a notifies PictureActivity. The Exception overload does nothing,
 * so a failure never calls onImageReady.
 */
class PictureLoadListener implements d_2<String, b_2> {
    final PictureActivity activity;

    PictureLoadListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(b_2 resource, String model, b.a.a.h.b.j<b_2> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        activity.onImageReady();
        return false;
    }

    @Override
    public boolean a(Exception e, String model, b.a.a.h.b.j<b_2> target, boolean isFirstResource) {
        return false;
    }
}
