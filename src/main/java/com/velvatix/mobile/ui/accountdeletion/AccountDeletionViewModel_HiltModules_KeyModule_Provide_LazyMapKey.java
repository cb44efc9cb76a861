/*
 * A second lazy-key record for AccountDeletionViewModel, built the same way. @IdentifierNameString
 * ties lazyClassKeyName to the class through renaming, and the suppression silences unchecked and
 * raw-type warnings.
 */
package com.velvatix.mobile.ui.accountdeletion;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountDeletionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // The typed field keeps the ViewModel class referenced. The name string below must equal its
  // fully qualified name.
  @KeepFieldType
  public static AccountDeletionViewModel accountDeletionViewModelVar;

  public static String lazyClassKeyName = "com.velvatix.mobile.ui.accountdeletion.AccountDeletionViewModel";
}
