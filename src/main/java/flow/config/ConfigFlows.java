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
            SharingStarted.Companion.WhileSubscribed$default(SharingStarted.Companion, TIMEOUT_MILLIS, 0L, 2, null);

    @NotNull
    public static final SharingStarted getSharedFlow() {
        return sharedFlow;
    }
}
