/*
 * Shows Snackbars with the app's background drawable, accent-colored action text and a small
 * margin. One method shows a short message; the other shows a longer one with a single action
 * button. Both return the shown Snackbar so callers can dismiss it.
 */
package app.ui.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elrivel.braderix.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarHelper {

    public static Snackbar showSnackbar(Context context, View parentView, String message) {
        Snackbar snackBar = Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT);
        decorate(context, snackBar);
        snackBar.show();
        return snackBar;
    }

    public static Snackbar showSnackbarWithAction(Context context, View parentView, String message, String action, View.OnClickListener listener) {
        // Duration is given in milliseconds, so 4000 keeps the action available for four seconds.
        Snackbar snackBar = Snackbar.make(parentView, message, 4000);
        snackBar.setAction(action, listener);
        decorate(context, snackBar);
        snackBar.show();
        return snackBar;
    }


    private static void decorate(Context context, Snackbar snackBar) {
        applyMargins(snackBar);
        applyStyle(context, snackBar);
    }

    private static void applyStyle(Context context, Snackbar snackBar) {
        snackBar.getView().setBackground(context.getResources().getDrawable(R.drawable.snackbar_backgroud));
        snackBar.setActionTextColor(context.getResources().getColor(R.color.colorAccent));
    }

    private static void applyMargins(Snackbar snackBar) {
        // The cast requires the Snackbar's view to use margin layout params, or it throws
        // ClassCastException. The 12s are raw pixels, not dp.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) snackBar.getView().getLayoutParams();
        layoutParams.setMargins(12, 12, 12, 12);
        snackBar.getView().setLayoutParams(layoutParams);
    }
}
