/*
 * Models account deletion as a closed set of singleton states, so a when over them can be
 * exhaustive.
 */
package com.zensario.tsliveen.ui.accountdeletion

sealed class AccountDeletionState {
    data object Init : AccountDeletionState()
    data object InProgress : AccountDeletionState()
    data object Error : AccountDeletionState()
    data object AccountDeleted : AccountDeletionState()
    data object NoNetwork : AccountDeletionState()
}
