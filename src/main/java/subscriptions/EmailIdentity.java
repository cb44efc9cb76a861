package subscriptions;

import annotations3.NotNull;

/**
 * An identity that also carries a non-null email address.
 */
public interface EmailIdentity extends Identity {
    @NotNull
    String getEmail();
}
