package com.velvatix.mobile.ui.baseactivity;

import annotations3.NotNull;

public final class BaseActivityTags {
    /**
     * Holds the view model's simple class name as a fixed tag string.
     */
    @NotNull
    public static final String viewModelTag = "BaseActivityViewModel";
}
