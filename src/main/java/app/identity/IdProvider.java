/*
 * Asynchronously supplies a UUID; the Continuation receives the result when the call suspends.
 */
package app.identity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.UUID;

import kotlin.coroutines.Continuation;

public interface IdProvider {
   @Nullable
   Object getId(@NotNull Continuation<? super UUID> fn);
}
