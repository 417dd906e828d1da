/*
 * Animates a start/end colour pair and reports each frame to a tool listener. setColors installs
 * two ARGB holders, forward and reversed, on the animator built by createAnimator. On every frame,
 * onUpdate copies both animated values into the shared ColorSet and passes it on. setProgress and
 * seekToFraction scrub to a fraction of animationDuration instead of playing. setColors has no
 * effect while animator is null.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ColorValueAnimator extends AbstractAnimator<ValueAnimator> {
    private static final String ANIMATION_COLOR = "ANIMATION_COLOR";
    private static final String ANIMATION_COLOR_REVERSE = "ANIMATION_COLOR_REVERSE";
    /**
     * A single ColorSet is mutated on every frame, so listeners receive the same object each time
     * rather than a snapshot.
     */
    private ColorSet colors;
    /**
     * Both ends start at 0, so calling setColors(0, 0) on a fresh instance counts as unchanged and
     * installs no holders.
     */
    int startValue;
    int endValue;

    public ColorValueAnimator(@Nullable LazyToolProvider.ToolEventListener toolEventListener) {
        super(toolEventListener);
        colors = new ColorSet();
    }

    private boolean valuesChanged(int newStartValue, int newEndValue) {
        if (startValue != newStartValue) {
            return true;
        } else {
            return endValue != newEndValue;
        }
    }

    private void onUpdate(@NonNull ValueAnimator animation) {
        // These names exist only after setColors has installed the holders, and they must match
        // the keys chosen in createColorHolder.
        int color = (int) animation.getAnimatedValue(ANIMATION_COLOR);
        int colorReverse = (int) animation.getAnimatedValue(ANIMATION_COLOR_REVERSE);
        colors.setColor(color);
        colors.setColorReverse(colorReverse);
        if (listener != null) {
            listener.onValueUpdated(colors);
        }
    }

    @Override
    public AbstractAnimator setProgress(float progression) {
        seekToFraction(progression);
        return this;
    }

    @NonNull
    @Override
    public ValueAnimator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(350);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                onUpdate(animation);
            }
        });
        return animator;
    }

    PropertyValuesHolder createColorHolder(boolean reverse) {
        int startColor, endColor;
        String animationKey;
        // The reversed holder swaps the ends. With startValue red and endValue blue,
        // ANIMATION_COLOR runs red to blue while ANIMATION_COLOR_REVERSE runs blue to red.
        if (reverse) {
            startColor = endValue;
            endColor = startValue;
            animationKey = ANIMATION_COLOR_REVERSE;
        } else {
            startColor = startValue;
            endColor = endValue;
            animationKey = ANIMATION_COLOR;
        }
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(animationKey, startColor, endColor);
        // ArgbEvaluator blends each colour channel separately. Plain integer interpolation would
        // mix bits across channels.
        holder.setEvaluator(new ArgbEvaluator());
        return holder;
    }

    public ColorValueAnimator seekToFraction(float fraction) {
        if (animator != null) {
            // A fraction of 0.5 with an animationDuration of 350 gives a seekTime of 175 ms.
            long seekTime = (long) (fraction * animationDuration);
            PropertyValuesHolder[] holders = animator.getValues();
            // Seeking is skipped until holders are installed, so onUpdate only runs once both
            // named values exist.
            if (holders != null && animator.getValues().length > 0) {
                animator.setCurrentPlayTime(seekTime);
            }
        }
        return this;
    }

    @NonNull
    public ColorValueAnimator setColors(int startColor, int endColor) {
        //Do not reinitialise animator holder if values not changed
        if (animator != null &&
                valuesChanged(startColor, endColor)) {
            startValue = startColor;
            endValue = endColor;
            PropertyValuesHolder forward = createColorHolder(false);
            PropertyValuesHolder backward = createColorHolder(true);
            animator.setValues(forward, backward);
        }
        return this;
    }
}
