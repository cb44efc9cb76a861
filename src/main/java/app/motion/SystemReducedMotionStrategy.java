/*
 * Reports reduced motion only when a Context is present and its animation scale is zero.
 */
package app.motion;

import android.content.Context;

import androidx.annotation.Nullable;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

import utils.AnimationUtils;

public class SystemReducedMotionStrategy implements ReducedMotionStrategy {
    @Override
    public ReducedMotionMode getReducedMotionMode(@Nullable Context context) {
        // A system animation scale of zero means animations are turned off
        if (context == null || AnimationUtils.getAnimationScale(context) != 0.0f) {
            // A null context and any nonzero scale, such as 0.5, both land here.
            return ReducedMotionMode.STANDARD_MOTION;
        }
        return ReducedMotionMode.REDUCED_MOTION;
    }
}
