package flow.config;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.SharingStarted;

/**
 * Sharing policy that keeps upstream flows active for five seconds after the last subscriber leaves.
 */
public final class ConfigFlows {

    /**
     * A resubscribe within 5,000 ms keeps the running upstream instead of restarting it.
     */
    public static final long TIMEOUT_MILLIS = 5_000L;

    @NotNull
    public static final SharingStarted sharedFlow =
            SharingStarted.Companion.WhileSubscribed(TIMEOUT_MILLIS, Long.MAX_VALUE);

    /**
     * The same policy under the name the station picker reads.
     */
    @NotNull
    public static final SharingStarted SharedFlow = sharedFlow;

    @NotNull
    public static final SharingStarted getSharedFlow() {
        return sharedFlow;
    }
}
