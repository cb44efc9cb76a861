/*
 * Compares a float with a nullable Float through FloatEquality, where null never counts as equal.
 */
package com.ad.core.utils.common.extension;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

import util.FloatEquality;

public final class Float_UtilsKt {

    @Keep
    public static final boolean isEqualTo(float $this$isEqualTo, @Nullable Float other) {
        // A null other returns false before any unboxing.
        if (other == null) {
            return false;
        }
        return FloatEquality.INSTANCE.isEqual(other.floatValue(), $this$isEqualTo);
    }
}
