/*
 * Collects the fixed endpoint addresses and JWT claim key strings for the auth package as public
 * static final fields, so callers read them by name and every use shares one spelling.
 */
package com.velvatix.mobile.core.auth;

import org.jetbrains.annotations.NotNull;

public final class AuthConstants {
    // ── URLs ──────────────────────────────────────────────────────────────────
    @NotNull
    public static final String CPN_URL =
            "https://acs.publisher.example/cpn";

    /**
     * The cookie and token endpoints share the host of CPN_URL and differ only in the last path
     * segment, so a host change touches all three.
     */
    @NotNull
    public static final String ACS_COOKIE_URL =
            "https://acs.publisher.example/acs_cookie";

    @NotNull
    public static final String ACS_TOKEN_URL =
            "https://acs.publisher.example/acs_token";

    // ── JWT claim keys ────────────────────────────────────────────────────────

    // Profile claims
    @NotNull public static final String NICKNAME_CLAIM   = "nickname";
    @NotNull public static final String NAME_CLAIM        = "name";
    @NotNull public static final String PICTURE_CLAIM     = "picture";
    @NotNull public static final String UPDATED_AT_CLAIM  = "updated_at";
    @NotNull public static final String EMAIL_CLAIM       = "email";

    // Standard JWT / OIDC claims
    @NotNull public static final String ISSUER_CLAIM      = "iss";
    @NotNull public static final String SUBJECT_CLAIM     = "sub";
    @NotNull public static final String AUDIENCE_CLAIM    = "aud";
    /**
     * In JWT and OpenID Connect, iat, exp and auth_time carry seconds since the Unix epoch, not
     * milliseconds.
     */
    @NotNull public static final String ISSUED_AT_CLAIM   = "iat";
    @NotNull public static final String EXPIRATION_CLAIM  = "exp";
    @NotNull public static final String AUTH_TIME_CLAIM   = "auth_time";
    @NotNull public static final String NONCE_CLAIM       = "nonce";
}
