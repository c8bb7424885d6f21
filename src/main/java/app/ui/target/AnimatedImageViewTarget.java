package app.ui.target;

import android.graphics.drawable.Animatable;
import android.widget.ImageView;

import app.resource.drawable.ImageResource;
import app.ui.transition.Transition;

/**
 * An {@link app.ui.target.ImageViewTarget} for animated image resources that starts the animation as soon
 * as the resource is set and starts or stops it again with the target's lifecycle.
 */
public class AnimatedImageViewTarget extends ImageViewTarget<ImageResource> {

    /**
     * The resource last set on the view, null until one is ready.
     */
    private ImageResource animatable;

    /**
     * Passed to each resource just before it starts; the one-argument constructor passes -1.
     */
    private int loopCount;

    /**
     * Creates a target that passes a loop count of -1 to the resource.
     */
    public AnimatedImageViewTarget(ImageView imageView) {
        this(imageView, -1);
    }

    public AnimatedImageViewTarget(ImageView imageView, int loopCount) {
        super(imageView);
        this.loopCount = loopCount;
    }

    @Override
    public void onResourceReady(ImageResource resource, Transition<? super ImageResource> glideAnimation) {
        if (!resource.isAnimated()) {
            // For example a 100x104 resource has an aspect of about 0.96, which is within 0.05 of
            // square.
            float resourceAspect = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
            float viewAspect = (float) view.getWidth() / view.getHeight();
            // a nearly square resource in a nearly square view is wrapped to the view's width
            if (Math.abs(viewAspect - 1f) <= 0.05f && Math.abs(resourceAspect - 1f) <= 0.05f) {
                resource = new SquareDrawableWrapper(resource, view.getWidth());
            }
        }


        // Stored after the view is updated, so onStart and onStop act on the drawable actually
        // shown, wrapper included.
        super.onResourceReady(resource, glideAnimation);
        animatable = resource;

        resource.setLoopCount(loopCount);
        resource.start();
    }

    @Override
    protected void setResource(ImageResource resource) {
        view.setImageDrawable(resource);
    }

    @Override
    public void onStart() {
        // Null until the first resource is ready, so earlier lifecycle calls do nothing.
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
