package navigation2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

public interface NavigationDestination {

    /**
     * All instances compare equal, so copies made other than through INSTANCE still match;
     * hashCode is constant to stay consistent with that.
     */
    @Serializable
    final class EvvaNorGraph implements NavigationDestination {
        @NotNull
        public static final EvvaNorGraph INSTANCE = new EvvaNorGraph();
        /**
         * PUBLICATION mode lets concurrent first calls each run createSerializer, but every caller
         * then sees the single stored result. The lambda runs only after class initialisation, so
         * INSTANCE is already set.
         */
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            // The name string is written out by hand, so it does not follow renames of the class
            // or package.
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.EvvaNorGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // Identity check first; the instanceof check then also returns false for null.
            if (this == o) {
                return true;
            }
            if (!(o instanceof EvvaNorGraph)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Any fixed value works as long as it never changes, since every instance is equal.
            return 1193969937;
        }

        /**
         * Returns the same cached object on every call after the first.
         */
        @NotNull
        public final KSerializer<EvvaNorGraph> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "EvvaNorGraph";
        }
    }

    /**
     * Same pattern as EvvaNorGraph: equal by type, constant hash, serializer built once on
     * first use.
     */
    @Serializable
    final class ReelsPlayerGraph implements NavigationDestination {
        @NotNull
        public static final ReelsPlayerGraph INSTANCE = new ReelsPlayerGraph();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            // Hand-written name string; keep it matching the class if either is renamed.
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.ReelsPlayerGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReelsPlayerGraph)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 277686014;
        }

        @NotNull
        public final KSerializer<ReelsPlayerGraph> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "ReelsPlayerGraph";
        }
    }

    /**
     * Stateless singleton; equality depends only on the type, so the hash is a fixed constant.
     */
    @Serializable
    final class PodcastGraph implements NavigationDestination {
        @NotNull
        public static final PodcastGraph INSTANCE = new PodcastGraph();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            // This string must be edited by hand whenever the class moves or is renamed.
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.PodcastGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PodcastGraph)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1264004372;
        }

        @NotNull
        public final KSerializer<PodcastGraph> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "PodcastGraph";
        }
    }

    /**
     * Same singleton pattern; the serializer is shared by all callers once built.
     */
    @Serializable
    final class ScheduleGraph implements NavigationDestination {
        @NotNull
        public static final ScheduleGraph INSTANCE = new ScheduleGraph();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            // Name is a literal, not derived from the class, so renames must update it too.
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.ScheduleGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScheduleGraph)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -517851699;
        }

        @NotNull
        public final KSerializer<ScheduleGraph> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "ScheduleGraph";
        }
    }

    /**
     * Equal by type with a constant hash; serializer creation is deferred until first requested.
     */
    @Serializable
    final class LiveGamesGraph implements NavigationDestination {
        @NotNull
        public static final LiveGamesGraph INSTANCE = new LiveGamesGraph();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            // Literal qualified name; it stays fixed even if the class is moved.
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.LiveGamesGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LiveGamesGraph)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -2016235773;
        }

        @NotNull
        public final KSerializer<LiveGamesGraph> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "LiveGamesGraph";
        }
    }

    /**
     * Follows the same singleton pattern as its siblings, with its own constant hash.
     */
    @Serializable
    final class SponsorGraph implements NavigationDestination {
        @NotNull
        public static final SponsorGraph INSTANCE = new SponsorGraph();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            // Keep this literal in step with the class name and package.
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.SponsorGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SponsorGraph)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1278999230;
        }

        @NotNull
        public final KSerializer<SponsorGraph> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "SponsorGraph";
        }
    }

    /**
     * Singleton with type-based equality; the lazy serializer is built at most once per stored
     * result.
     */
    @Serializable
    final class SettingsGraph implements NavigationDestination {
        @NotNull
        public static final SettingsGraph INSTANCE = new SettingsGraph();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            // The name is typed out rather than taken from the class.
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.SettingsGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingsGraph)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1495147457;
        }

        @NotNull
        public final KSerializer<SettingsGraph> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "SettingsGraph";
        }
    }

    /**
     * Same pattern again: one INSTANCE, constant hash, lazily cached serializer.
     */
    @Serializable
    final class LoginGraph implements NavigationDestination {
        @NotNull
        public static final LoginGraph INSTANCE = new LoginGraph();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            // Literal qualified name; renaming the class leaves this string unchanged.
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.LoginGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoginGraph)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 892455503;
        }

        @NotNull
        public final KSerializer<LoginGraph> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "LoginGraph";
        }
    }

    /**
     * Singleton equal by type; serializer shared after the first call.
     */
    @Serializable
    final class FullScreenPlayerGraph implements NavigationDestination {
        @NotNull
        public static final FullScreenPlayerGraph INSTANCE = new FullScreenPlayerGraph();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            // Hand-written name string that does not track renames.
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.FullScreenPlayerGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FullScreenPlayerGraph)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1980886760;
        }

        @NotNull
        public final KSerializer<FullScreenPlayerGraph> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "FullScreenPlayerGraph";
        }
    }

    /**
     * Same pattern, except createSerializer and getCachedSerializer are public here, so code
     * outside the class can reach them.
     */
    @Serializable
    final class ExternalBrowserGraph implements NavigationDestination {
        @NotNull
        public static final ExternalBrowserGraph INSTANCE = new ExternalBrowserGraph();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        /**
         * Public here: calling it directly builds a fresh object each time and bypasses the cached
         * one.
         */
        public static final KSerializer createSerializer() {
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.ExternalBrowserGraph", INSTANCE,
                    new Annotation[0]);
        }

        public final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ExternalBrowserGraph)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1053511899;
        }

        @NotNull
        public final KSerializer<ExternalBrowserGraph> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "ExternalBrowserGraph";
        }
    }

    @Serializable
    final class RootGraph implements NavigationDestination {
        @NotNull
        public static final RootGraph INSTANCE = new RootGraph();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.RootGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RootGraph)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1396331311;
        }

        @NotNull
        public final KSerializer<RootGraph> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "RootGraph";
        }
    }

    @Serializable
    final class HomeTab implements NavigationDestination {
        @NotNull
        public static final HomeTab INSTANCE = new HomeTab();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.HomeTab", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HomeTab)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1092163120;
        }

        @NotNull
        public final KSerializer<HomeTab> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "HomeTab";
        }
    }

    @Serializable
    final class WatchTab implements NavigationDestination {
        @NotNull
        public static final WatchTab INSTANCE = new WatchTab();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.WatchTab", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WatchTab)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1466216297;
        }

        @NotNull
        public final KSerializer<WatchTab> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "WatchTab";
        }
    }

    @Serializable
    final class ListenTab implements NavigationDestination {
        @NotNull
        public static final ListenTab INSTANCE = new ListenTab();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.ListenTab", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ListenTab)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1869853416;
        }

        @NotNull
        public final KSerializer<ListenTab> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "ListenTab";
        }
    }

    @Serializable
    final class LocalTab implements NavigationDestination {
        @NotNull
        public static final LocalTab INSTANCE = new LocalTab();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.LocalTab", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LocalTab)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1301437263;
        }

        @NotNull
        public final KSerializer<LocalTab> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "LocalTab";
        }
    }

    @Serializable
    final class MoreTab implements NavigationDestination {
        @NotNull
        public static final MoreTab INSTANCE = new MoreTab();
        public static final Lazy<KSerializer<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final KSerializer createSerializer() {
            return new ObjectSerializer<>("com.velvatix.mobile.core.navigation.Destination.MoreTab", INSTANCE,
                    new Annotation[0]);
        }

        private final KSerializer getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MoreTab)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1356427066;
        }

        @NotNull
        public final KSerializer<MoreTab> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "MoreTab";
        }
    }
}
