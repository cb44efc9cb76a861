/*
 * Closed set of five object states for the account deletion flow, so a when over them needs no
 * else branch.
 */
package com.velvatix.mobile.ui.accountdeletion

sealed class AccountDeletionState {
    data object Init : AccountDeletionState()
    data object InProgress : AccountDeletionState()
    data object AccountDeleted : AccountDeletionState()
    data object NoNetwork : AccountDeletionState()
    data object Error : AccountDeletionState()
}
