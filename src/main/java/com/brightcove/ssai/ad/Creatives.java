/*
 * Static factories for Creative: one runs a mapping function over parsed creatives with a start
 * position, and the other wraps a linear creative and its companions.
 */
package com.brightcove.ssai.ad;

import androidx.annotation.NonNull;

import com.brightcove.player.util.functional.Function2;

import java.util.List;

class Creatives {

    /**
     * Any exception thrown by the mapping function propagates to the caller.
     */
    @NonNull
    public static <T> Creative create(long absoluteStartPosition, @NonNull List<T> creatives, @NonNull Function2<List<T>, Long, Creative> createCreative) throws Exception {
        return createCreative.apply(creatives, absoluteStartPosition);
    }

    public static Creative<?> create(@NonNull CreativeType<?> linearCreative, @NonNull List<CreativeType<?>> companionCreatives) {
        Creative<?> creative = new CreativeBase<>(linearCreative, companionCreatives);
        return creative;
    }

    private Creatives() {
    }
}
