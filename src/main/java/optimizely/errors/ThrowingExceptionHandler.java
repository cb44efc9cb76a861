/*
 * Rethrows the exception unchanged; as an unchecked type it needs no throws clause here.
 */
package optimizely.errors;

import com.optimizely.ab.OptimizelyRuntimeException;

public class ThrowingExceptionHandler implements ExceptionHandler {
    @Override
    public <T extends OptimizelyRuntimeException> void handle(T exception) {
        throw exception;
    }
}
