/*
 * Runs a three-page onboarding pager whose background colour, dot indicators and next/finish
 * buttons follow the current page. onCreate binds the views, builds the indicator and colour
 * arrays, then attaches the adapter and this class as page listener. While a page is dragged the
 * background blends between neighbouring pageColors entries, and onPageSelected snaps it to the
 * chosen page's colour. Finish and skip both store false under FIRST.OPEN in the app's private
 * preferences and close the activity.
 */
package com.elrivel.braderix.presentation.ui.activities;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.braderix.R;
import com.elrivel.braderix.presentation.ui.fragments.boarding.BoardingOneFragment;
import com.elrivel.braderix.presentation.ui.fragments.boarding.BoardingThreeFragment;
import com.elrivel.braderix.presentation.ui.fragments.boarding.BoardingTwoFragment;

public class WelcomeActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.intro_indicator_0) ImageView indicator1;
    @BindView(R.id.intro_indicator_1) ImageView indicator2;
    @BindView(R.id.intro_indicator_2) ImageView indicator3;
    @BindView(R.id.intro_btn_next) ImageButton mNextButton;
    @BindView(R.id.intro_btn_finish) Button mFinishButton;

    /**
     * Built in onCreate from the three bound dots; its length sets how many dots updateIndicators
     * touches.
     */
    ImageView[] indicators;

    private SharedPreferences preferences;

    private int markerColor, noteColor, picColor;
    /**
     * Indexed by page: entry i is page i's background, so its order must match the fragments
     * returned by IntroPagerAdapter.getItem.
     */
    private int[] pageColors;

    private String firstOpenKey = "FIRST.OPEN";

    private IntroPagerAdapter pagerAdapter;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Blend the background between the current page colour and the next one
        int colorUpdate = (Integer) new ArgbEvaluator().evaluate(positionOffset, pageColors[position],
                pageColors[position == 2 ? position : position + 1]);
        // Example: halfway from page 0 to page 1 (position 0, offset 0.5) gives the midpoint of
        // markerColor and noteColor; on page 2 picColor blends with itself, so no index 3 is read.
        mViewPager.setBackgroundColor(colorUpdate);
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicators(position);

        // Sets the exact page colour once a page is selected, replacing any partial blend;
        // positions outside 0 to 2 keep the current background.
        switch (position) {
            case 0:
                mViewPager.setBackgroundColor(markerColor);
                break;
            case 1:
                mViewPager.setBackgroundColor(noteColor);
                break;
            case 2:
                mViewPager.setBackgroundColor(picColor);
                break;
        }

        // Only the last page shows finish and hides next, so the two buttons never show together.
        mNextButton.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
        mFinishButton.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Gives the dot at position the selected drawable and every other dot the unselected one; a
     * position outside the array leaves all dots unselected.
     */
    void updateIndicators(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(
                    i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        // Views must be bound before the indicators array is built from them, or it would hold
        // nulls.
        ButterKnife.bind(this);

        preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        indicators = new ImageView[]{indicator1, indicator2, indicator3};

        markerColor = ContextCompat.getColor(this, R.color.markericons);
        noteColor = ContextCompat.getColor(this, R.color.noteicons);
        picColor = ContextCompat.getColor(this, R.color.picicons);

        // Order must match the pages, index 0 to 2, because onPageScrolled reads entries by page
        // position.
        pageColors = new int[]{markerColor, noteColor, picColor};

        pagerAdapter = new IntroPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Both arrays are filled above before the listener is attached, since its callbacks index
        // them.
        mViewPager.setOnPageChangeListener(this);

        // ViewPager does not call onPageSelected for the first page, so page 0's dot and colour
        // are set here.
        updateIndicators(0);
        mViewPager.setBackgroundColor(markerColor);
    }

    @OnClick (R.id.intro_btn_finish)
    void onFinishClick() {
        // apply writes to disk in the background, so finish can follow without waiting.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(firstOpenKey, false);
        editor.apply();

        finish();
    }

    @OnClick (R.id.intro_btn_next)
    void onNextClick() {
        // The bound stops next from moving past the last page, index 2.
        if (mViewPager.getCurrentItem() < 2) mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    /**
     * Writes the same flag as onFinishClick, so skipping and finishing leave the same stored
     * state.
     */
    @OnClick (R.id.intro_btn_skip) void onSkipClick() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(firstOpenKey, false);
        editor.apply();

        finish();
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls getItem
     * only for a position that has none yet.
     */
    class IntroPagerAdapter extends FragmentPagerAdapter {
        public IntroPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new BoardingOneFragment();
                case 1:
                    return new BoardingTwoFragment();
                case 2:
                    return new BoardingThreeFragment();
                default:
                    return null;
            }
        }

        /**
         * Returns 3, matching the three fragments from getItem, the three indicators and pageColors.
         */
        @Override
        public int getCount() {
            return 3;
        }
    }
}
