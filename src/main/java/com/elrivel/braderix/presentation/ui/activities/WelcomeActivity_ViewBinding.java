/*
 * Butter Knife binding for WelcomeActivity. The constructor finds each view in source, assigns it
 * to the activity's fields and attaches debounced click listeners for next, finish and skip. It
 * keeps those three views so unbind can detach the listeners. unbind clears every assigned field
 * and listener and may run only once.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivel.braderix.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    private View viewFinish;
    private View viewNext;
    private View viewSkip;

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when an id is missing from source, so a
        // layout that lacks any of these views fails here.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.indicator1 = Utils.findRequiredViewAsType(source, R.id.intro_indicator_0, "field 'indicator1'", ImageView.class);
        target.indicator2 = Utils.findRequiredViewAsType(source, R.id.intro_indicator_1, "field 'indicator2'", ImageView.class);
        target.indicator3 = Utils.findRequiredViewAsType(source, R.id.intro_indicator_2, "field 'indicator3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.intro_btn_next, "field 'mNextButton' and method 'onNextClick'");
        target.mNextButton = Utils.castView(view, R.id.intro_btn_next, "field 'mNextButton'", ImageButton.class);
        viewNext = view;
        view.setOnClickListener(new WelcomeNextListener(this, target));
        view = Utils.findRequiredView(source, R.id.intro_btn_finish, "field 'mFinishButton' and method 'onFinishClick'");
        target.mFinishButton = Utils.castView(view, R.id.intro_btn_finish, "field 'mFinishButton'", Button.class);
        viewFinish = view;
        view.setOnClickListener(new WelcomeFinishListener(this, target));
        // Skip binds only a click method and no field, so this view is kept solely so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.intro_btn_skip, "method 'onSkipClick'");
        viewSkip = view;
        view.setOnClickListener(new WelcomeSkipListener(this, target));
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // target serves as the bound flag: a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.indicator1 = null;
        target.indicator2 = null;
        target.indicator3 = null;
        target.mNextButton = null;
        target.mFinishButton = null;

        // Removing the listeners stops the views from keeping the binding and the activity
        // reachable after unbind.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
