/*
 * Identity that also exposes a non-null email address.
 */
package subscriptions;

import org.jetbrains.annotations.NotNull;

public interface EmailIdentity extends Identity {
    @NotNull
    String getEmail();
}
