package subscriptions;

import annotations3.NotNull;

/**
 * An identity that also carries a non-null phone number.
 */
public interface PhoneIdentity extends Identity {
    @NotNull
    String getNumber();
}
