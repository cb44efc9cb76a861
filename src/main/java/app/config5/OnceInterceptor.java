/*
 * Wraps intercept so that compute runs until it returns true; every call after that is ignored.
 */
package app.config5;

public abstract class OnceInterceptor<T> implements ConfigInterceptor<T> {

    public boolean applied = false;

    @Override
    public final void intercept(T config, boolean net) {
        if (applied) { return; }
        applied = compute(config, net);
    }

    public abstract boolean compute(T config, boolean net);
}
