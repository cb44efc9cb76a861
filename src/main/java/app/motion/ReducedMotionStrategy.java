/*
 * Strategy for choosing the Lottie reduced-motion mode from a Context that may be null.
 */
package app.motion;

import android.content.Context;

import androidx.annotation.Nullable;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

public interface ReducedMotionStrategy {
    ReducedMotionMode getReducedMotionMode(@Nullable Context context);
}
