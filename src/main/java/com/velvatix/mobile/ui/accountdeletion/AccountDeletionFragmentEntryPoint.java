/*
 * Gives Hilt's fragment-level component one method for injecting an AccountDeletionFragment.
 * Hilt_AccountDeletionFragment casts its component to this type and calls inject.
 */
package com.velvatix.mobile.ui.accountdeletion;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AccountDeletionFragment.class
)
public interface AccountDeletionFragmentEntryPoint {
  void inject(AccountDeletionFragment accountDeletionFragment);
}
