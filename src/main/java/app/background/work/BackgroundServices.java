package app.background.work;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Service that is responsible for handling the SDK's use of background threads.
 */

public interface BackgroundServices {

  public boolean getNeedsJobReschedule();

  public void setNeedsJobReschedule(boolean needsJobReschedule);

  public boolean cancelRunBackgroundServices();

  /**
   * Coroutine form: the result comes back either directly or through completion after a suspension
   * marker.
   */
  @Nullable
  Object runBackgroundServices(@NotNull Continuation<? super Unit> completion);
}
