/*
 * Holds the android package name, a tag string and a Kotlin Regex matching a single whitespace
 * character, which the static getter also returns.
 */
package app.audio.media;

import org.jetbrains.annotations.NotNull;

import kotlin.text.Regex;

public final class PackageValidatorConfig {
    @NotNull
    public static final String ANDROID_PACKAGE = "android";
    @NotNull
    public static final String TAG = "PackageValidator";
    @NotNull
    public static final Regex WHITESPACE_REGEX = new Regex("\\s|\\n");

    public static final Regex getWhitespaceRegex() {
        return WHITESPACE_REGEX;
    }
}
