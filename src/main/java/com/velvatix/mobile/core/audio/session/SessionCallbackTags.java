/*
 * Provides one compile-time string constant for tagging library session callback log output.
 */
package com.velvatix.mobile.core.audio.session;

import org.jetbrains.annotations.NotNull;

/**
 * Session logs prefix-tags
 */
public final class SessionCallbackTags {

    @NotNull
    public static final String librarySessionCallbackTag = "LibrarySessionCallback";

}
