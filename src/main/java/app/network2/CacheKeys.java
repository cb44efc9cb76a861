/*
 * Two string keys for cached entries, tags and remote parameters; the private constructor leaves
 * INSTANCE as the only object.
 */
package app.network2;

import org.jetbrains.annotations.NotNull;

public final class CacheKeys {

    @NotNull
    public static final CacheKeys INSTANCE = new CacheKeys();

    @NotNull
    public static final String GET_TAGS = "CACHE_KEY_GET_TAGS";

    @NotNull
    public static final String REMOTE_PARAMS = "CACHE_KEY_REMOTE_PARAMS";


    private CacheKeys() {
        // No-op
    }
}
