package app.callback;

import com.auth0.android.authentication.AuthenticationException;

/**
 * Authentication callback interface.
 *
 * @param <T> the type of result of the operation.
 */
public interface AuthCallback<T> extends BaseCallback<T, AuthenticationException> {
}
