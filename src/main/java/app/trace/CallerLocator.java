/*
 * Captures the current call stack with a fresh Exception and asks StackTraces for the frame
 * matching AssetsRequestCaller's or CacheRequestCaller's simple class name.
 */
package app.trace;

import org.jetbrains.annotations.NotNull;

public final class CallerLocator {
    @NotNull
    public final StackTraceElement locateAssetsRequest() {
        String name = AssetsRequestCaller.class.getSimpleName();
        return StackTraces.elementOf(new Exception(), name);
    }

    @NotNull
    public final StackTraceElement locateCacheRequest() {
        String name = CacheRequestCaller.class.getSimpleName();
        return StackTraces.elementOf(new Exception(), name);
    }
}
