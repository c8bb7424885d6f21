/*
 * Glide request listener that tells PictureActivity when its image has finished loading.
 */
package com.elrivel.braderix.presentation.ui.activities;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Only onResourceReady notifies PictureActivity. onException does nothing, so a failure never
 * calls onImageReady.
 */
class PictureLoadListener implements RequestListener<String, GlideDrawable> {
    final PictureActivity activity;

    PictureLoadListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        activity.onImageReady();
        // Returning false lets Glide go on to set the resource on the target itself; true would
        // mean this listener had handled it.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // False likewise leaves Glide's own failure handling on the target in place.
        return false;
    }
}
