package b.c.a.a;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the tooltip library the app was built with (its classes shrunk to b.c.a.a.e; no
 * registry here serves it). Shows a rounded text bubble beside a view in a PopupWindow. Only the
 * members the app calls, under the names it calls them by: a(Fragment, View) creates, b(int) sets
 * the corner radius, a(f) the side, a(long) the time shown, a(boolean) hide on tap, a(String) the
 * text, a(int) the colour, b(boolean) the shadow, a() shows it.
 */
public class e {

    public enum f { LEFT, RIGHT, TOP, BOTTOM }

    private final View anchor;
    private int corner;
    private f position = f.TOP;
    private long duration;
    private boolean clickToHide;
    private String text;
    private int color = Color.DKGRAY;
    private boolean shadow = true;

    private e(View anchor) {
        this.anchor = anchor;
    }

    public static e a(Fragment fragment, View view) {
        return new e(view);
    }

    public e b(int corner) { this.corner = corner; return this; }

    public e a(f position) { this.position = position; return this; }

    public e a(long duration) { this.duration = duration; return this; }

    public e a(boolean clickToHide) { this.clickToHide = clickToHide; return this; }

    public e a(String text) { this.text = text; return this; }

    public e a(int color) { this.color = color; return this; }

    public e b(boolean shadow) { this.shadow = shadow; return this; }

    /** Shows the bubble once the anchor is laid out; a detached anchor shows nothing. */
    public void a() {
        anchor.post(() -> {
            if (anchor.getWindowToken() == null) return;
            TextView bubble = new TextView(anchor.getContext());
            bubble.setText(text);
            bubble.setTextColor(Color.WHITE);
            int pad = (int) (12 * anchor.getResources().getDisplayMetrics().density);
            bubble.setPadding(pad, pad / 2, pad, pad / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            background.setCornerRadius(corner);
            bubble.setBackground(background);
            PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (shadow) popup.setElevation(pad / 2f);
            if (clickToHide) bubble.setOnClickListener(v -> popup.dismiss());
            bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = bubble.getMeasuredWidth(), h = bubble.getMeasuredHeight();
            int x = (anchor.getWidth() - w) / 2, y = 0;
            switch (position) {
                case TOP: y = -(anchor.getHeight() + h); break;
                case LEFT: x = -w; y = -(anchor.getHeight() + h) / 2; break;
                case RIGHT: x = anchor.getWidth(); y = -(anchor.getHeight() + h) / 2; break;
                default: break;
            }
            popup.showAsDropDown(anchor, x, y);
            if (duration > 0) anchor.postDelayed(popup::dismiss, duration);
        });
    }
}
