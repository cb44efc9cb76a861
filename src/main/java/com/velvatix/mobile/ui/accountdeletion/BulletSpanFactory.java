package com.velvatix.mobile.ui.accountdeletion;

import android.text.style.BulletSpan;

/**
 * Creates a {@link BulletSpan} from a gap width, color and radius.
 */
public final class BulletSpanFactory {
    /**
     * Gap and radius are pixels; color is ARGB. Needs API 28.
     */
    public static BulletSpan newBulletSpan(int gapWidth, int color, int radius) {
        return new BulletSpan(gapWidth, color, radius);
    }
}
