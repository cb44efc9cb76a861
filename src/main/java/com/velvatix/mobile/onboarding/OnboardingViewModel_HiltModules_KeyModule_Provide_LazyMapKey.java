/*
 * A second name record for OnboardingViewModel's class key. @IdentifierNameString lets a shrinker
 * rewrite lazyClassKeyName whenever it renames that class.
 */
package com.velvatix.mobile.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type and its class name for the lazy class key.
  @KeepFieldType
  public static OnboardingViewModel keptType;

  /**
   * This must equal OnboardingViewModel's fully qualified name, because lazy class keys are
   * matched by name.
   */
  public static String lazyClassKeyName = "com.velvatix.mobile.onboarding.OnboardingViewModel";
}
