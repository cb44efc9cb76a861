/*
 * Holds one constant tag string naming the base activity view model.
 */
package com.velvatix.mobile.ui.baseactivity;

import org.jetbrains.annotations.NotNull;

public final class BaseActivityTags {
    @NotNull
    public static final String viewModelTag = "BaseActivityViewModel";
}
