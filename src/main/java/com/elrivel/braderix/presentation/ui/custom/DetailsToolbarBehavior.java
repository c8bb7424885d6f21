/*
 * Shrinks and regrows an app bar's container as nested content scrolls vertically, fading its text
 * views in step with the height. On the first nested-scroll callback it looks up the views and
 * reads the expanded height from the container's layout params. Later callbacks resize the
 * container between a floor and that height. Scrolling up through content shrinks it down to the
 * floor. Dragging down once the content has no more to scroll grows it back.
 */
package com.elrivel.braderix.presentation.ui.custom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.elrivel.braderix.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Attach to an AppBarLayout that contains an appbar_container with the listed text view ids.
 */
public class DetailsToolbarBehavior extends CoordinatorLayout.Behavior<AppBarLayout> {

    /**
     * All three stay at -1 until bindViews reads the container's height.
     */
    private float collapseThreshold = -1.0f;
    private float collapsedHeight = -1.0f;
    private float expandedHeight = -1.0f;
    TextView titleText;
    TextView authorText;
    TextView sourceText;
    TextView statusText;
    TextView lengthText;
    TextView lengthValue;
    TextView dateText;
    TextView dateValue;
    private FrameLayout container;
    private boolean initialized = false;

    private void setTitleVisible(boolean visible) {
    }

    /**
     * Runs once; the initialized flag makes repeat calls from both scroll callbacks do nothing.
     */
    private void bindViews(AppBarLayout child) {
        if (initialized) return;
        initialized = true;

        container = child.findViewById(R.id.appbar_container);
        titleText = container.findViewById(R.id.title_text);
        authorText = container.findViewById(R.id.author_text);
        sourceText = container.findViewById(R.id.source_text);
        statusText = container.findViewById(R.id.status_text);
        lengthText = container.findViewById(R.id.length_text);
        lengthValue = container.findViewById(R.id.length_value);
        dateText = container.findViewById(R.id.date_text);
        dateValue = container.findViewById(R.id.date_value);

        // The layout height must be an explicit pixel value: the match-parent and wrap-content
        // constants are negative and would make every threshold negative.
        expandedHeight = container.getLayoutParams().height;
        // With an expanded height of 400 px, the floor is 100 and collapsedHeight is 240.
        collapseThreshold = expandedHeight * 0.25f;
        collapsedHeight = expandedHeight * 0.60f;
    }

    private void setTextAlpha(int alpha) {
        // alpha runs from 0 to 255, a view's alpha from 0 to 1.
        float viewAlpha = alpha / 255f;
        titleText.setAlpha(viewAlpha);
        authorText.setAlpha(viewAlpha);
        sourceText.setAlpha(viewAlpha);
        statusText.setAlpha(viewAlpha);
        lengthText.setAlpha(viewAlpha);
        lengthValue.setAlpha(viewAlpha);
        dateText.setAlpha(viewAlpha);
        dateValue.setAlpha(viewAlpha);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        bindViews(child);

        int alpha;
        if (dyConsumed > 0) {
            // The container shrinks only while above the floor, and the new height is clamped to
            // that floor.
            if (container.getLayoutParams().height > collapseThreshold) {
                float newHeight = container.getLayoutParams().height - dyConsumed;
                if (newHeight < collapseThreshold) {
                    container.getLayoutParams().height = (int) collapseThreshold;
                } else {
                    container.getLayoutParams().height = (int) newHeight;
                }
                container.requestLayout();
                // With expanded 400 and collapsedHeight 240, the fade range is 160; at height 320
                // the distance is 80, so alpha = (1 - 0.5) * 255 = 127. At 240 alpha reaches 0,
                // and below that it turns negative and is clamped, so the text is fully
                // transparent well before the container reaches its 100 px floor.
                float threshold = expandedHeight - collapsedHeight;
                float distance = expandedHeight - container.getLayoutParams().height;
                alpha = (int) ((1 - distance / threshold) * 255);
                if (alpha < 0) {
                    setTextAlpha(0);
                } else {
                    // 100 * 1.8 is 180, so this branch covers alpha values below 180.
                    if (alpha < 100 * 1.8f) {
                        setTitleVisible(false);
                    }
                    setTextAlpha(alpha);
                }
            }
        } else if (dyUnconsumed < 0) {
            // A negative dyUnconsumed means the user is dragging down past the top of the content;
            // subtracting it increases the height, which is clamped to expandedHeight.
            if (container.getLayoutParams().height < expandedHeight) {
                float newHeight = container.getLayoutParams().height - dyUnconsumed;
                if (newHeight > expandedHeight) {
                    container.getLayoutParams().height = (int) expandedHeight;
                } else {
                    container.getLayoutParams().height = (int) newHeight;
                }
                container.requestLayout();
                float threshold = expandedHeight - collapsedHeight;
                float distance = expandedHeight - container.getLayoutParams().height;
                alpha = (int) ((1 - distance / threshold) * 255);
                if (alpha < 0) {
                    setTextAlpha(0);
                } else {
                    // Matches the collapse branch: this runs for alpha above 180 while the
                    // container grows.
                    if (alpha > 100 * 1.8f) {
                        setTitleVisible(true);
                    }
                    setTextAlpha(alpha);
                }
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        bindViews(child);
        // Vertical scrolls are always accepted; any other axis falls back to the default
        // behavior's decision.
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL) || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
