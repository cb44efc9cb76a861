/*
 * Displays and dismisses in-app messages. The two display methods are Kotlin suspend functions
 * seen from Java: each takes a Continuation and returns either the suspension marker or the
 * Boolean result.
 */
package taldezo;

import com.onesignal.inAppMessages.internal.InAppMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface InAppMessageDisplayer {
    public abstract void dismissCurrentInAppMessage();

    @Nullable
    public abstract Object displayMessage(@NotNull InAppMessage inAppMessageInternal, @NotNull Continuation<? super Boolean> continuation);

    /**
     * Takes a browser URL string rather than an InAppMessage, and reports its Boolean outcome the
     * same way.
     */
    @Nullable
    public abstract Object displayPreviewMessage(@NotNull String browserUrl, @NotNull Continuation<? super Boolean> continuation);
}
