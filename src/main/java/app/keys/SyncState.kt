/*
 * Closed set of two states, so a when over SyncState needs no else branch.
 */
package app.keys

sealed class SyncState {
    data object Empty : SyncState()
    data object Finished : SyncState()
}
