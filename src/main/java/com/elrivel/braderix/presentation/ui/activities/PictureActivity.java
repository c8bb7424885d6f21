/*
 * Shows one picture from a file path in a zoomable view, with a toolbar offering close, share and
 * export to the gallery. The path comes from the picture_path extra, and without it the activity
 * closes at once. The enter transition is postponed until Glide has loaded the image and
 * onImageReady runs. Export runs an ExportTask that reports back through onExportDone or
 * onExportFailed.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import app.concurrent.impl.BackgroundTaskExecutor;
import app.analytics.AnalyticsLogger;
import app.export.contract.ExportController;
import app.export.impl.ExportTask;
import app.thread.MainThreadPoster;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.braderix.R;
import com.otaliastudios.zoom.ZoomImageView;

import java.io.File;

public class PictureActivity extends androidx.appcompat.app.AppCompatActivity implements ExportController.ExportCallback {

    @BindView(R.id.picture_fragment_imageview)
    ZoomImageView zoomImageView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String picturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_fragment_layout);
        ButterKnife.bind(this);

        // The toolbar must be the support action bar before getSupportActionBar is read at the end
        // of onCreate.
        setSupportActionBar(toolbar);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Clears the window's enter and exit content transitions; a shared-element transition
            // from the caller is not affected.
            getWindow().setEnterTransition(null);
            getWindow().setExitTransition(null);
        }

        picturePath = getIntent().getStringExtra("picture_path");
        // With no path, the activity finishes and returns before any Glide or toolbar setup.
        if (picturePath == null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                supportFinishAfterTransition();
            } else {
                finish();
            }
            return;
        }

        // Matched by supportStartPostponedEnterTransition in onImageReady; until that runs, the
        // enter transition stays held.
        supportPostponeEnterTransition();
        DrawableTypeRequest<String> request = Glide.with(this)
                .load(picturePath);
        // dontAnimate and dontTransform hand the decoded image to the zoom view with no crossfade
        // and no transformation.
        request.dontAnimate();
        request.dontTransform();
        request.listener(new PictureLoadListener(this));
        request.into(zoomImageView);

        toolbar.setNavigationIcon(R.drawable.close);
        toolbar.setNavigationOnClickListener(view -> {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                supportFinishAfterTransition();
            } else {
                finish();
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Called by PictureLoadListener once the picture is in the view; starts the enter transition
     * postponed in onCreate.
     */
    void onImageReady() {
        supportStartPostponedEnterTransition();
    }

    @Override
    public void onExportDone() {
        Toast.makeText(this, "Image exported to the gallery.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onExportFailed() {
        Toast.makeText(this, "Unable to export to the gallery.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.share)
    void onShareClick() {
        AnalyticsLogger.getInstance().logShare();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The file is shared as a content Uri from AppUtils.getUriForFile, and
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
        intent.putExtra(Intent.EXTRA_STREAM, AppUtils.getUriForFile(getApplicationContext(), new File(picturePath)));
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @OnClick(R.id.export)
    void onExportClick() {
        AnalyticsLogger.getInstance().logExportToGallery();
        // This activity is passed as the ExportCallback, so the result arrives in onExportDone or
        // onExportFailed.
        new ExportTask(
                BackgroundTaskExecutor.getInstance(),
                MainThreadPoster.getInstance(),
                this,
                picturePath).export();
    }
}
