package navigation2;

import org.jetbrains.annotations.NotNull;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import nm.a0_2;

import rm.a2_2;

public interface Destination {

    /**
     * All instances compare equal, so copies made other than through INSTANCE still match;
     * hashCode is constant to stay consistent with that.
     */
    @a0_2
    final class EvvaNorGraph implements Destination {
        @NotNull
        public static final EvvaNorGraph INSTANCE = new EvvaNorGraph();
        /**
         * PUBLICATION mode lets concurrent first calls each run createSerializer, but every caller
         * then sees the single stored result. The lambda runs only after class initialisation, so
         * INSTANCE is already set.
         */
        public static final Lazy<nm.i<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final nm.i createSerializer() {
            // The name string is written out by hand, so it does not follow renames of the class
            // or package.
            return new a2_2<>("com.velvatix.mobile.core.navigation.Destination.EvvaNorGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final nm.i getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@ip.l Object o) {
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
        public final nm.i<EvvaNorGraph> serializer() {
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
    @a0_2
    final class ReelsPlayerGraph implements Destination {
        @NotNull
        public static final ReelsPlayerGraph INSTANCE = new ReelsPlayerGraph();
        public static final Lazy<nm.i<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final nm.i createSerializer() {
            // Hand-written name string; keep it matching the class if either is renamed.
            return new a2_2<>("com.velvatix.mobile.core.navigation.Destination.ReelsPlayerGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final nm.i getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@ip.l Object o) {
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
        public final nm.i<ReelsPlayerGraph> serializer() {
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
    @a0_2
    final class PodcastGraph implements Destination {
        @NotNull
        public static final PodcastGraph INSTANCE = new PodcastGraph();
        public static final Lazy<nm.i<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final nm.i createSerializer() {
            // This string must be edited by hand whenever the class moves or is renamed.
            return new a2_2<>("com.velvatix.mobile.core.navigation.Destination.PodcastGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final nm.i getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@ip.l Object o) {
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
        public final nm.i<PodcastGraph> serializer() {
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
    @a0_2
    final class ScheduleGraph implements Destination {
        @NotNull
        public static final ScheduleGraph INSTANCE = new ScheduleGraph();
        public static final Lazy<nm.i<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final nm.i createSerializer() {
            // Name is a literal, not derived from the class, so renames must update it too.
            return new a2_2<>("com.velvatix.mobile.core.navigation.Destination.ScheduleGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final nm.i getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@ip.l Object o) {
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
        public final nm.i<ScheduleGraph> serializer() {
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
    @a0_2
    final class LiveGamesGraph implements Destination {
        @NotNull
        public static final LiveGamesGraph INSTANCE = new LiveGamesGraph();
        public static final Lazy<nm.i<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final nm.i createSerializer() {
            // Literal qualified name; it stays fixed even if the class is moved.
            return new a2_2<>("com.velvatix.mobile.core.navigation.Destination.LiveGamesGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final nm.i getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@ip.l Object o) {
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
        public final nm.i<LiveGamesGraph> serializer() {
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
    @a0_2
    final class SponsorGraph implements Destination {
        @NotNull
        public static final SponsorGraph INSTANCE = new SponsorGraph();
        public static final Lazy<nm.i<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final nm.i createSerializer() {
            // Keep this literal in step with the class name and package.
            return new a2_2<>("com.velvatix.mobile.core.navigation.Destination.SponsorGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final nm.i getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@ip.l Object o) {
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
        public final nm.i<SponsorGraph> serializer() {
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
    @a0_2
    final class SettingsGraph implements Destination {
        @NotNull
        public static final SettingsGraph INSTANCE = new SettingsGraph();
        public static final Lazy<nm.i<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final nm.i createSerializer() {
            // The name is typed out rather than taken from the class.
            return new a2_2<>("com.velvatix.mobile.core.navigation.Destination.SettingsGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final nm.i getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@ip.l Object o) {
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
        public final nm.i<SettingsGraph> serializer() {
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
    @a0_2
    final class LoginGraph implements Destination {
        @NotNull
        public static final LoginGraph INSTANCE = new LoginGraph();
        public static final Lazy<nm.i<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final nm.i createSerializer() {
            // Literal qualified name; renaming the class leaves this string unchanged.
            return new a2_2<>("com.velvatix.mobile.core.navigation.Destination.LoginGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final nm.i getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@ip.l Object o) {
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
        public final nm.i<LoginGraph> serializer() {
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
    @a0_2
    final class FullScreenPlayerGraph implements Destination {
        @NotNull
        public static final FullScreenPlayerGraph INSTANCE = new FullScreenPlayerGraph();
        public static final Lazy<nm.i<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        private static final nm.i createSerializer() {
            // Hand-written name string that does not track renames.
            return new a2_2<>("com.velvatix.mobile.core.navigation.Destination.FullScreenPlayerGraph", INSTANCE,
                    new Annotation[0]);
        }

        private final nm.i getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@ip.l Object o) {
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
        public final nm.i<FullScreenPlayerGraph> serializer() {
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
    @a0_2
    final class ExternalBrowserGraph implements Destination {
        @NotNull
        public static final ExternalBrowserGraph INSTANCE = new ExternalBrowserGraph();
        public static final Lazy<nm.i<Object>> cachedSerializerDelegate =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

        /**
         * Public here: calling it directly builds a fresh object each time and bypasses the cached
         * one.
         */
        public static final nm.i createSerializer() {
            return new a2_2<>("com.velvatix.mobile.core.navigation.Destination.ExternalBrowserGraph", INSTANCE,
                    new Annotation[0]);
        }

        public final nm.i getCachedSerializer() {
            return cachedSerializerDelegate.getValue();
        }

        @Override
        public boolean equals(@ip.l Object o) {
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
        public final nm.i<ExternalBrowserGraph> serializer() {
            return getCachedSerializer();
        }

        @Override
        @NotNull
        public String toString() {
            return "ExternalBrowserGraph";
        }
    }
}
