package navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The route graphs and tabs of the app. Each one is a serializable singleton: equal by type, with a fixed hash, and a
 * SerialName that keeps the route string stable if the class moves.
 */
interface NavigationDestination {
    /**
     * All instances compare equal, so copies made other than through INSTANCE still match;
     * hashCode is constant to stay consistent with that.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.EvvaNorGraph")
    data object EvvaNorGraph : NavigationDestination

    /**
     * Same pattern as EvvaNorGraph: equal by type, constant hash, serializer shared by all callers.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.ReelsPlayerGraph")
    data object ReelsPlayerGraph : NavigationDestination

    /**
     * Stateless singleton; equality depends only on the type, so the hash is a fixed constant.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.PodcastGraph")
    data object PodcastGraph : NavigationDestination

    /**
     * Same singleton pattern; the serializer is shared by all callers once built.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.ScheduleGraph")
    data object ScheduleGraph : NavigationDestination

    /**
     * Equal by type with a constant hash; serializer creation is deferred until first requested.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.LiveGamesGraph")
    data object LiveGamesGraph : NavigationDestination

    /**
     * Follows the same singleton pattern as its siblings, with its own constant hash.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.SponsorGraph")
    data object SponsorGraph : NavigationDestination

    /**
     * Singleton with type-based equality; the lazy serializer is built at most once per stored
     * result.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.SettingsGraph")
    data object SettingsGraph : NavigationDestination

    /**
     * Same pattern again: one INSTANCE, constant hash, lazily cached serializer.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.LoginGraph")
    data object LoginGraph : NavigationDestination

    /**
     * Singleton equal by type; serializer shared after the first call.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.FullScreenPlayerGraph")
    data object FullScreenPlayerGraph : NavigationDestination

    /**
     * Same pattern; the graph that hands a link to the outside browser.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.ExternalBrowserGraph")
    data object ExternalBrowserGraph : NavigationDestination

    /**
     * The route of the whole graph, popped when the session ends.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.RootGraph")
    data object RootGraph : NavigationDestination

    /**
     * One of the five bottom navigation tabs.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.HomeTab")
    data object HomeTab : NavigationDestination

    /**
     * A bottom navigation tab.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.WatchTab")
    data object WatchTab : NavigationDestination

    /**
     * A bottom navigation tab.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.ListenTab")
    data object ListenTab : NavigationDestination

    /**
     * A bottom navigation tab.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.LocalTab")
    data object LocalTab : NavigationDestination

    /**
     * A bottom navigation tab.
     */
    @Serializable
    @SerialName("com.velvatix.mobile.core.navigation.Destination.MoreTab")
    data object MoreTab : NavigationDestination
}
