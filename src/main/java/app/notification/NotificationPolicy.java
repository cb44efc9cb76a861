/*
 * Kotlin suspend checks as seen from Java, each returning a Boolean or a suspension marker through
 * its Continuation: whether a JSON payload may be received, and whether it may be opened from an
 * Activity.
 */
package app.notification;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface NotificationPolicy {
   @Nullable
   Object canReceiveNotification(@NotNull JSONObject payload, @NotNull Continuation<? super Boolean> continuation);

   @Nullable
   Object canOpenNotification(@NotNull Activity activity, @NotNull JSONObject payload, @NotNull Continuation<? super Boolean> continuation);
}
