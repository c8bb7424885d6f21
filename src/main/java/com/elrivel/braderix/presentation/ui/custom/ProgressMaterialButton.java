/*
 * Extends MaterialButton with a progress mode. startProgress records the current width and text
 * width, clears the text and icon, and over 300 ms shrinks the button to a square of its height
 * while the corner radius grows; onDraw then shows a spinning ProgressDrawable. stopProgress stops
 * the spinner and animates back to a width adjusted for the label, then restores the label, icon
 * and clicks. The state and animating flags are shared by these calls and onDraw, and stopProgress
 * relies on widths recorded by startProgress.
 */
package com.elrivel.braderix.presentation.ui.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.elrivel.braderix.R;
import com.google.android.material.button.MaterialButton;

import app.common.core.Styleable;

public class ProgressMaterialButton extends MaterialButton {

    private enum ProgressState {PROGRESS, IDLE}

    /**
     * Holds PROGRESS from startProgress until stopProgress, and only in PROGRESS does onDraw
     * consider drawing the spinner.
     */
    private ProgressState state = ProgressState.IDLE;
    /**
     * True while either resize animation runs; onDraw skips the spinner meanwhile.
     */
    private boolean animating = false;

    private GradientDrawable backgroundDrawable;
    private ProgressDrawable progressDrawable;

    private AnimatorSet animatorSet;

    private float cornerRadius;
    private int progressColor;
    private String label;
    private int labelWidth;
    /**
     * Width of the text shown when progress started, used with labelWidth to size the expanded
     * button.
     */
    private int originalTextWidth;
    private int originalWidth;
    private Drawable icon;

    public ProgressMaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, Styleable.MaterialProgressButton, 0, 0);

        // attribute indices: 0 corner radius, 1 progress color, 2 icon, 3 label
        cornerRadius = ta.getDimension(0, 0);
        label = ta.getString(3);
        icon = ta.hasValue(2) ? AppCompatResources.getDrawable(
                context,
                ta.getResourceId(2, -1)) : null;
        progressColor = ta.getColor(
                1,
                getResources().getColor(R.color.colorPrimary));
        ta.recycle();
        backgroundDrawable = (GradientDrawable) AppCompatResources.getDrawable(
                context,
                R.drawable.progress_button_background);
        backgroundDrawable.setCornerRadius(cornerRadius);
        // From Lollipop on, the shared GradientDrawable becomes the background, so animating its
        // cornerRadius reshapes the button; older versions get a plain white background with
        // MaterialButton's own corner radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackground(backgroundDrawable);
        } else {
            setCornerRadius((int) cornerRadius);
            setBackgroundColor(Color.WHITE);
        }
    }

    public void startProgress() {
        // Repeat calls while already in progress are ignored.
        if (state != ProgressState.IDLE) return;
        // Ends an expansion from stopProgress still running; its end listener restores the label
        // here, before the text is cleared, and not during progress.
        if (animatorSet != null) animatorSet.cancel();

        originalWidth = getWidth();
        state = ProgressState.PROGRESS;
        animating = true;
        // Measured before setText(null) below, which would otherwise leave nothing to measure.
        originalTextWidth = (int) getPaint().measureText(getText().toString());
        setText(null);
        setIcon(null);
        setClickable(false);

        int newSize = getHeight();

        // Example: a 300 by 48 button shrinks to 48 wide while the radius runs to 1000, far past
        // half the height, so the shape becomes fully rounded.
        ObjectAnimator cornerAnimation = ObjectAnimator.ofFloat(
                backgroundDrawable, "cornerRadius", cornerRadius, 1000);
        ValueAnimator sizeAnimation = ValueAnimator.ofInt(originalWidth, newSize);
        sizeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Writing the width into the layout params on each frame requires the button to
                // have layout params, that is, to be attached to a parent.
                layoutParams.width = value;
                setLayoutParams(layoutParams);
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(cornerAnimation, sizeAnimation);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        animatorSet.start();
    }

    public void stopProgress() {
        if (progressDrawable != null) {
            progressDrawable.stop();
        }
        animating = true;
        setClickable(false);

        int newSize = getHeight();
        // label comes from attribute index 3, so it must be set, or measureText fails on null.
        labelWidth = (int) getPaint().measureText(label);
        // Example: originalWidth 300, original text 100 px and a label of 140 px give 300 +
        // (int)(40 * 1.2) = 348; a shorter 80 px label gives 300 - 24 = 276.
        ValueAnimator sizeAnimation = ValueAnimator.ofInt(newSize, originalWidth +
                (int) ((labelWidth - originalTextWidth) * 1.2));

        ObjectAnimator cornerAnimation = ObjectAnimator.ofFloat(
                backgroundDrawable, "cornerRadius", 1000, cornerRadius);

        sizeAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Restored only when the size animation ends, so the label never overflows the
                // still-narrow button.
                setText(label);
                setIcon(icon);
                setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        sizeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = value;
                setLayoutParams(layoutParams);
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(cornerAnimation, sizeAnimation);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        animatorSet.start();

        // Set right away, so the spinner stops drawing during the expansion, and startProgress can
        // run again before it finishes (it cancels the expansion).
        state = ProgressState.IDLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == ProgressState.PROGRESS) {
            // Nothing extra is drawn during the shrink, so the spinner first appears once the
            // button is square.
            if (animating) return;
            drawProgress(canvas);
        }
    }

    /**
     * The first frame after shrinking creates and starts a new drawable without drawing it, and
     * later frames draw it while it runs; a drawable that is not running is replaced by a new one.
     */
    private void drawProgress(Canvas canvas) {
        if (progressDrawable != null && progressDrawable.isRunning()) {
            progressDrawable.draw(canvas);
        } else {
            progressDrawable = new ProgressDrawable(this, 10, progressColor);
            // Centres a square whose side equals the height: width 60 and height 48 give padding 6
            // and horizontal bounds from 6 to 54.
            int padding = (getWidth() - getHeight()) / 2;
            progressDrawable.setBounds(
                    padding,
                    0,
                    getWidth() - padding,
                    getHeight()
            );
            // Registers the view as the drawable's callback, so the drawable's invalidations
            // trigger redraws of the button.
            progressDrawable.setCallback(this);
            progressDrawable.start();
        }
    }
}
