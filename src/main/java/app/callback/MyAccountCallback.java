package app.callback;

import com.auth0.android.myaccount.MyAccountException;

/**
 * My Account callback interface.
 *
 * @param <T> the type of result of the operation.
 */
public interface MyAccountCallback<T> extends BaseCallback<T, MyAccountException> {
}
