/*
 * Gives the sign-in code two string resource ids by name; each is an id to pass to getString, not
 * the scope text.
 */
package app.auth.config;

/**
 * Resource ids of the sign-in settings: the scopes asked for when reading (defaultScope) or
 * renewing (refreshScope) the stored credentials.
 */
public final class ResourceIds {
    public static final class Strings {
        public static int defaultScope = com.velvatix.mobile.R.string.com_auth0_scope;
        public static int refreshScope = com.velvatix.mobile.R.string.com_auth0_refresh_scope;
    }
}
