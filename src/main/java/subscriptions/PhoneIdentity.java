/*
 * Identity that also exposes a non-null phone number.
 */
package subscriptions;

import org.jetbrains.annotations.NotNull;

public interface PhoneIdentity extends Identity {
    @NotNull
    String getNumber();
}
