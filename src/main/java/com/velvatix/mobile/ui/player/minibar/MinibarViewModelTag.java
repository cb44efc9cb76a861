/*
 * Holds the fixed string tag for MinibarViewModel.
 */
package com.velvatix.mobile.ui.player.minibar;

import org.jetbrains.annotations.NotNull;

public final class MinibarViewModelTag {
   @NotNull
   public static final String tag = "MinibarViewModel";
}
