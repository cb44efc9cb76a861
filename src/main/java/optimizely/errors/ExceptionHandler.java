/*
 * Strategy for an Optimizely runtime exception; handle may rethrow it as its own type T.
 */
package optimizely.errors;

import com.optimizely.ab.OptimizelyRuntimeException;

public interface ExceptionHandler {
    <T extends OptimizelyRuntimeException> void handle(T exception) throws T;
}
