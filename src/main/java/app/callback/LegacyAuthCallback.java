package app.callback;

import com.auth0.android.Auth0Exception;

/**
 * Legacy callback interface, superseded by the Callback interface.
 *
 * @param <T> the type of the result of the operation.
 * @param <U> the type of the exception that will occur for failed operations
 */
@kotlin.Deprecated(message = "The contract of this interface has been migrated to the Callback interface", replaceWith = @kotlin.ReplaceWith(expression = "Callback", imports = {}))
public interface LegacyAuthCallback<T, U extends Auth0Exception> extends BaseCallback<T, U> {
}
