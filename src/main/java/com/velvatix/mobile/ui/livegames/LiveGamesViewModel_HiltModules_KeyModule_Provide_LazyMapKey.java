/*
 * Mirrors the BindsModule class beside it with the same string and kept field; a rename of
 * LiveGamesViewModel has to update both.
 */
package com.velvatix.mobile.ui.livegames;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Keeps the class name of {@link LiveGamesViewModel}.
 */
@DaggerGenerated
@IdentifierNameString
public final class LiveGamesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal LiveGamesViewModel's fully qualified name. Moving or renaming the class requires
   * updating this string.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.ui.livegames.LiveGamesViewModel";

  /**
   * Not assigned in this class; only its declared type is needed.
   */
  @KeepFieldType
  public static LiveGamesViewModel liveGamesViewModelRef;
}
