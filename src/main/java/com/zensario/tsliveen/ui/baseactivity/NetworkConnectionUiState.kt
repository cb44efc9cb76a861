/*
 * Three singleton connectivity states; Reconnected is a separate case from Connected.
 */
package com.zensario.tsliveen.ui.baseactivity

sealed class NetworkConnectionUiState{
    data object Connected : NetworkConnectionUiState()
    data object Disconnected : NetworkConnectionUiState()
    data object Reconnected : NetworkConnectionUiState()
}
