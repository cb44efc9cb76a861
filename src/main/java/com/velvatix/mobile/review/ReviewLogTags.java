/*
 * Holds one constant, the log tag string ReviewPromptRepository, for labelling log output.
 */
package com.velvatix.mobile.review;

public final class ReviewLogTags {
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String logTag = "ReviewPromptRepository";
}
