package app.callback;

import com.auth0.android.management.ManagementException;

/**
 * Management callback interface.
 *
 * @param <T> the type of result of the operation.
 */
public interface ManagementCallback<T> extends BaseCallback<T, ManagementException> {
}
