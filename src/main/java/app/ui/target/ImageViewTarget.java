package app.ui.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.ui.transition.Transition;

/**
 * A base {@link app.ui.target.ViewTarget} for displaying resources in an {@link android.widget.ImageView}.
 *
 * @param <Z> the type of resource that will be streamed to the
 *            {@link ImageView}.
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Sets the current drawable being displayed by the view using {@link ImageView#setImageDrawable(Drawable)}.
     *
     * @param drawable The drawable being displayed by the view.
     */
    @Override
    public void showDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    /**
     * Returns the current drawable being displayed by the view using {@link ImageView#getDrawable()}.
     *
     * @return The drawable being displayed by the view.
     */
    @Override
    public Drawable getDrawable2() {
        // Lets a transition read what the view shows before the new resource replaces it.
        return view.getDrawable();
    }

    /**
     * Sets the given {@link android.graphics.drawable.Drawable} on the view using
     * {@link ImageView#setImageDrawable(android.graphics.drawable.Drawable)}.
     */
    @Override
    public void showPlaceholder(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    /**
     * Sets the given {@link android.graphics.drawable.Drawable} on the view using
     * {@link ImageView#setImageDrawable(android.graphics.drawable.Drawable)}.
     */
    @Override
    public void showError(Exception ex, Drawable errorDrawable) {
        // The exception is ignored; only the drawable is shown, and a null drawable clears the
        // view.
        view.setImageDrawable(errorDrawable);
    }

    /**
     * Sets the given {@link android.graphics.drawable.Drawable} on the view using
     * {@link ImageView#setImageDrawable(android.graphics.drawable.Drawable)}.
     */
    @Override
    public void showLoading(Drawable placeholder) {
        // Loading and placeholder states show their drawable in the same way.
        view.setImageDrawable(placeholder);
    }

    /**
     * Sets the given resource on the view using
     * {@link #setResource(Object)} unless the transition handles it.  */
    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        // With no transition, or one that returns false, the resource is set directly. A true
        // result means the transition has already shown it through this adapter.
        if (transition == null || !transition.transitionTo(resource, this)) {
            setResource(resource);
        }
    }

    /**
     * Subclasses should implement this method to set the supplied resource onto the view.
     *
     * @param resource The resource to set.
     */
    protected abstract void setResource(Z resource);
}
