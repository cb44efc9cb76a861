/*
 * A closed set of stateless states. Each data object has a single instance, so equality is by
 * type, and a when over them needs no else branch.
 */
package network

/**
 * Connection state reported by the network observer. OnlineState: a network came up;
 * LoadingState: it was lost (or none was available); ReadyState / ErrorState: the active network
 * is unmetered / metered; InitialUiState: nothing reported yet.
 */
sealed class PlayerState2 {
    data object InitialUiState : PlayerState2()

    data object OnlineState : PlayerState2()

    data object LoadingState : PlayerState2()

    data object ReadyState : PlayerState2()

    data object ErrorState : PlayerState2()
}
