/*
 * Swallows every exception passed to handle, so the caller carries on.
 */
package optimizely.errors;

import com.optimizely.ab.OptimizelyRuntimeException;

public class SilentExceptionHandler implements ExceptionHandler {
    @Override
    public <T extends OptimizelyRuntimeException> void handle(T exception) {
    }
}
