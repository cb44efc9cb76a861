/*
 * Defines string keys, plus one float and one long value, as public static final constants for
 * other code to share, and one static instance that is created when the class loads. Every key is
 * a plain string literal, and nothing in this class reads or writes any of them.
 */
package com.velvatix.mobile.application;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton class. Holds constants used throughout the app.
 */
public final class AppConstants {
    /**
     * Each key's value is the literal written here. Renaming a field keeps the same key text, but
     * editing a literal changes the key itself.
     */
    public static final @NotNull String uuidKey = "uuid";
    public static final @NotNull String branchUsedKey = "branch_used";
    public static final @NotNull String bcovVideoKey = "bcovVideo";
    public static final @NotNull String stationIdKey = "SS_STATION_ID";
    public static final @NotNull String showTitleKey = "SS_SHOW_TITLE";
    public static final @NotNull String bcovVideoAnalyticsKey = "bcovVideoAnalytics";
    public static final @NotNull String cookieKey = "KEY_COOKIE";
    public static final @NotNull String profileUrlKey = "KEY_PROFILE_URL";
    public static final @NotNull String accountDeletionCompleteKey = "accountDeletionComplete";
    public static final @NotNull String settingsSignUpKey = "settingsSignUp";
    public static final @NotNull String deepLinkSignInPathKey = "deepLinkPathSignIn";
    public static final @NotNull String screenIdKey = "screenId";
    public static final @NotNull String mainScreenTargetKey = "mainActivityScreenTarget";
    public static final @NotNull String mainEvvaNorKey = "mainActivityEvvaNor";
    public static final @NotNull String mainMessageOverlayKey = "mainActivityMessageOverlay";

    public static final @NotNull String landingSignInActionKey = "landingSignInAction";
    public static final @NotNull String landingSignUpActionKey = "landingSignUpAction";
    public static final @NotNull String landingSkipActionKey = "landingSkipAction";
    public static final @NotNull String onboardingKey = "onboarding";
    public static final @NotNull String enabledKey = "enabled";

    public static final @NotNull String alexaLinkedKey = "alexaLinked";
    /**
     * Besides the keys, the class holds two numeric constants. The f and L suffixes fix their
     * types as float and long.
     */
    public static final float alphaValue = 0.92f;
    public static final long delayMillis = 500L;

    /**
     * The class declares only static fields, so this instance carries no state of its own. Its
     * constructor is the implicit public one.
     */
    public static final @NotNull AppConstants instance = new AppConstants();
}
