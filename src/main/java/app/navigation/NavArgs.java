/*
 * Holds the string keys for navigation arguments, so that code sending an argument and code
 * reading it use the same name.
 */
package app.navigation;

import org.jetbrains.annotations.NotNull;

public final class NavArgs {

    @NotNull
    public static final String ARG_NEED_REORDERING = "needReordering";
    @NotNull
    public static final String ARG_REEL_ID = "reelId";
    @NotNull
    public static final String ARG_BRAND_ID = "brandId";
}
