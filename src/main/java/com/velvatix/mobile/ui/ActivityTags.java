/*
 * Holds one constant, the tag string "MainActivity", for shared use.
 */
package com.velvatix.mobile.ui;

import org.jetbrains.annotations.NotNull;

public final class ActivityTags {

    @NotNull
    public static final String TAG = "MainActivity";
}
