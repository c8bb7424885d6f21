/*
 * Connects PictureActivity's toolbar and zoomable image view fields and its share and export
 * buttons to the layout. Each button gets a listener object made from this binding and the
 * activity. unbind clears both fields and both listeners and can run only once; a second call
 * throws IllegalStateException.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;
import com.otaliastudios.zoom.ZoomImageView;

public class PictureActivity_ViewBinding implements Unbinder {
    private PictureActivity activity;
    private View shareView;
    private View exportView;

    public PictureActivity_ViewBinding(PictureActivity activity, View source) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // R.id.picture_fragment_imageview must be a ZoomImageView in the bound layout, or the
        // typed lookup fails.
        activity.zoomImageView = Utils.findRequiredViewAsType(source, R.id.picture_fragment_imageview, "field 'zoomImageView'", ZoomImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.share, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new PictureShareListener(this, activity));
        view = Utils.findRequiredView(source, R.id.export, "method 'onExportClick'");
        exportView = view;
        view.setOnClickListener(new PictureExportListener(this, activity));
    }

    @Override
    public void unbind() {
        PictureActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.toolbar = null;
        activity.zoomImageView = null;
        // Listeners are removed before the references are dropped, so a click after unbinding no
        // longer reaches the activity.
        shareView.setOnClickListener(null);
        shareView = null;
        exportView.setOnClickListener(null);
        exportView = null;
    }
}
