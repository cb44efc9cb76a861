package app.permission.prompt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 * Interface that is responsible for requesting the permission from the end user.
 */

public interface PermissionPrompt extends com.onesignal.common.events.b_2<PermissionPromptListener> {

  /**
   * Gets whether the device can be requested for permission from the user to show notifications.
   * @return `true` if the app can prompt the user, else `false`.
   */

  boolean getCanRequestPermission();

  /**
   * The Boolean outcome arrives through completion. The direct return value is either that result
   * or a suspension marker.
   */
  @Nullable
  Object prompt(boolean flag, @NotNull Continuation<? super Boolean> completion);

}
