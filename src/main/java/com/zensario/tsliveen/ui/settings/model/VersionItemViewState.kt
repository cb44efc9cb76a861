/*
 * Represents a version row's state: either a version string or nothing to show.
 */
package com.zensario.tsliveen.ui.settings.model

sealed class VersionItemViewState {
    data class Version(val appVersion: String) : VersionItemViewState()
    data object Empty : VersionItemViewState()
}
