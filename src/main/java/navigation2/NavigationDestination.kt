package navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The graphs and top-level destinations of the main navigation graph (type-safe routes). Feature routes elsewhere
 * implement it too.
 */
interface NavigationDestination {
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.EvvaNorGraph")
    data object EvvaNorGraph : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.ReelsPlayerGraph")
    data object ReelsPlayerGraph : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.PodcastGraph")
    data object PodcastGraph : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.ScheduleGraph")
    data object ScheduleGraph : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.LiveGamesGraph")
    data object LiveGamesGraph : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.SponsorGraph")
    data object SponsorGraph : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.SettingsGraph")
    data object SettingsGraph : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.LoginGraph")
    data object LoginGraph : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.FullScreenPlayerGraph")
    data object FullScreenPlayerGraph : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.ExternalBrowserGraph")
    data object ExternalBrowserGraph : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.RootGraph")
    data object RootGraph : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.HomeTab")
    data object HomeTab : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.WatchTab")
    data object WatchTab : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.ListenTab")
    data object ListenTab : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.LocalTab")
    data object LocalTab : NavigationDestination

    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.MoreTab")
    data object MoreTab : NavigationDestination
}
