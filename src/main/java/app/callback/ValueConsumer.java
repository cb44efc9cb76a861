package app.callback;

/**
 * Accepts a single input argument and returns no result.
 *
 * @param <T> the type of the input to the operation
 */
public interface ValueConsumer<T> {

    /**
     * Performs this operation on the given argument.
     *
     * @param object the input argument
     */
    void apply(T object);
}
