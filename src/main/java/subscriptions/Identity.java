/*
 * Base contract for subscription identities: each exposes a non-null id.
 */
package subscriptions;

import org.jetbrains.annotations.NotNull;

public interface Identity {
    @NotNull
    String getId();
}
