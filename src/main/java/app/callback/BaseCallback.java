package app.callback;

import com.auth0.android.Auth0Exception;

import org.jetbrains.annotations.NotNull;

/**
 * Shared result contract for the auth, management and account callbacks; U fixes the failure type.
 */
public interface BaseCallback<T, U extends Auth0Exception> {

    /**
     * Called when the operation fails.
     *
     * @param error the error that caused the failure
     */
    void onFailure(@NotNull U error);

    /**
     * Called with the result of the operation.
     *
     * @param payload the result of the operation
     */
    void onSuccess(T payload);
}
