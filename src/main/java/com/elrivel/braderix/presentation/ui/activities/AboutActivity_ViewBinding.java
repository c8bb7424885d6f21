/*
 * Connects AboutActivity to its layout through ButterKnife. The constructor looks up the version
 * text field and six clickable views in the source view, keeps each clickable view and gives it a
 * listener object built from this binding and the activity. unbind undoes all of this and can run
 * only once per binding.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a null value marks the binding as already released and
     * makes a second unbind throw.
     */
    private AboutActivity activity;
    private View facebookView;
    private View twitterView;
    private View homepageView;
    private View feedbackView;
    private View rateAppView;
    private View licensesView;

    public AboutActivity_ViewBinding(AboutActivity activity, View source) {
        this.activity = activity;
        activity.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionname, "field 'versionTextView'", TextView.class);
        // Each findRequiredView call needs that id in the bound layout; the description string
        // names the target method for ButterKnife's error when the view is absent.
        View view;
        view = Utils.findRequiredView(source, R.id.facebook, "method 'onFacebookClick'");
        facebookView = view;
        view.setOnClickListener(new AboutFacebookListener(this, activity));
        view = Utils.findRequiredView(source, R.id.twitter, "method 'onTwitterClick'");
        twitterView = view;
        view.setOnClickListener(new AboutTwitterListener(this, activity));
        view = Utils.findRequiredView(source, R.id.homepage, "method 'onHomepageClick'");
        homepageView = view;
        view.setOnClickListener(new AboutHomepageListener(this, activity));
        view = Utils.findRequiredView(source, R.id.send_feedback, "method 'onSendFeedbackClick'");
        feedbackView = view;
        view.setOnClickListener(new AboutFeedbackListener(this, activity));
        view = Utils.findRequiredView(source, R.id.rate_app, "method 'onRateAppClick'");
        rateAppView = view;
        view.setOnClickListener(new AboutRateListener(this, activity));
        view = Utils.findRequiredView(source, R.id.licenses, "method 'onLicensesClick'");
        licensesView = view;
        view.setOnClickListener(new AboutLicensesListener(this, activity));
    }

    @Override
    public void unbind() {
        // The field is copied into a local before it is cleared, so the lines below can still
        // reach the activity.
        AboutActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.versionTextView = null;
        // Each listener is removed before its view reference is dropped, so a later click no
        // longer calls into the activity.
        facebookView.setOnClickListener(null);
        facebookView = null;
        twitterView.setOnClickListener(null);
        twitterView = null;
        homepageView.setOnClickListener(null);
        homepageView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        rateAppView.setOnClickListener(null);
        rateAppView = null;
        licensesView.setOnClickListener(null);
        licensesView = null;
    }
}
