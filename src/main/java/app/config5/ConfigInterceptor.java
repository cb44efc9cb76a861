package app.config5;

/**
 * get() passes net false, and request() results pass net true, whichever source answered.
 */
public interface ConfigInterceptor<T> {

    /**
     * Intercepts the config object got from cache or network.
     *
     * @param json the object to be intercepted
     * @param net {@code true} if the object comes from network, otherwise cache
     */
    void intercept(T json, boolean net);
}
