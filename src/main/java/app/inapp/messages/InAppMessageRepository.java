/*
 * Suspending storage contract for InAppMessage objects, where each method returns its result or a
 * suspension marker through a Kotlin Continuation. listTaldeZo yields a List, saveInAppMessage
 * stores one message, and cleanCachedTaldeZo completes with Unit.
 */
package app.inapp.messages;

import com.onesignal.inAppMessages.internal.InAppMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface InAppMessageRepository {
  @Nullable
  Object listTaldeZo(@NotNull Continuation<? super List<InAppMessage>> completion);

  @Nullable
  Object saveInAppMessage(@NotNull InAppMessage message, @NotNull Continuation<? super Unit> completion);

  @Nullable
  Object cleanCachedTaldeZo(@NotNull Continuation<? super Unit> completion);
}
