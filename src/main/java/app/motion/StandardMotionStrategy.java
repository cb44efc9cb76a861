/*
 * Ignores the Context, null included, and always reports standard motion, so animations play
 * regardless of system settings.
 */
package app.motion;

import android.content.Context;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

public class StandardMotionStrategy implements ReducedMotionStrategy {
    @Override
    public ReducedMotionMode getReducedMotionMode(Context context) {
        return ReducedMotionMode.STANDARD_MOTION;
    }
}
