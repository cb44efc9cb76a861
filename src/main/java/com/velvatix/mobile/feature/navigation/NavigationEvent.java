package com.velvatix.mobile.feature.navigation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each event is a stateless singleton; equality is by type only, so compare with equals or
 * instanceof.
 */
public interface NavigationEvent {

    /**
     * Emit INSTANCE; no other instance is needed.
     */
    public static final class LoginComplete implements NavigationEvent {
        @NotNull
        public static final LoginComplete INSTANCE = new LoginComplete();

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            // Any instance of this type counts as equal, even one not obtained through INSTANCE.
            if (!(other instanceof LoginComplete)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Fixed hash stays consistent with equals because all instances are equal; any
            // constant would satisfy that contract.
            return 1640767895;
        }

        @Override
        @NotNull
        public String toString() {
            // Returns the bare type name, with no enclosing type or identity hash.
            return "LoginComplete";
        }
    }

    public static final class OnboardingComplete implements NavigationEvent {
        @NotNull
        public static final OnboardingComplete INSTANCE = new OnboardingComplete();

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OnboardingComplete)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Distinct constants across event types only spread hash buckets; equality never
            // depends on them.
            return -85145665;
        }

        @Override
        @NotNull
        public String toString() {
            return "OnboardingComplete";
        }
    }

    public static final class PushPermissionComplete implements NavigationEvent {
        @NotNull
        public static final PushPermissionComplete INSTANCE = new PushPermissionComplete();

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PushPermissionComplete)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1221763411;
        }

        @Override
        @NotNull
        public String toString() {
            return "PushPermissionComplete";
        }
    }

    public static final class SessionExpired implements NavigationEvent {
        @NotNull
        public static final SessionExpired INSTANCE = new SessionExpired();

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SessionExpired)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -112759686;
        }

        @Override
        @NotNull
        public String toString() {
            return "SessionExpired";
        }
    }

    public static final class SponsorComplete implements NavigationEvent {
        @NotNull
        public static final SponsorComplete INSTANCE = new SponsorComplete();

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SponsorComplete)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1964057352;
        }

        @Override
        @NotNull
        public String toString() {
            return "SponsorComplete";
        }
    }

    public static final class StationPickerComplete implements NavigationEvent {
        @NotNull
        public static final StationPickerComplete INSTANCE = new StationPickerComplete();

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StationPickerComplete)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1498397936;
        }

        @Override
        @NotNull
        public String toString() {
            return "StationPickerComplete";
        }
    }
}
