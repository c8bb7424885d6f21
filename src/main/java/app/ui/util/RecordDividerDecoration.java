/*
 * Draws a divider drawable under every visible RecyclerView row, spanning the width inside the
 * list's padding. Drawing is skipped while item animations run.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivel.braderix.R;

public class RecordDividerDecoration extends RecyclerView.ItemDecoration {


    private Drawable divider;

    public RecordDividerDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.record_bottom_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Don't draw while item animations are running
        if (parent.getItemAnimator() == null || !parent.getItemAnimator().isRunning()) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts at the child's bottom plus its bottom margin and is as tall
                // as the drawable's intrinsic height. onDrawOver paints it on top of item content.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
