package com.velvatix.mobile.core.audio.session;

import org.jetbrains.annotations.NotNull;

/**
 * Media items provider logs prefix tags
 */
public final class MediaItemProviderTags {

    /**
     * A compile-time constant that callers inline, so rebuild them after changing it.
     */
    @NotNull
    public static final String mediaItemProviderTag = "MediaItemProvider";
}
