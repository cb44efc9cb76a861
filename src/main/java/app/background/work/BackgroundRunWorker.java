/*
 * Background-work contract in Kotlin suspend form: backgroundRun, meant for a worker thread,
 * completes through its Continuation, and the schedule value may be null.
 */
package app.background.work;

import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface BackgroundRunWorker {

  @WorkerThread
  @Nullable
  Object backgroundRun(@NotNull Continuation<? super Unit> completion);

  @Nullable
  Long getScheduleBackgroundRunIn();
}
