/*
 * Declares operations for registering Tealium event listeners, adding and removing plain
 * listeners, and posting runnables to the main thread, to a background thread or after a delay.
 * Implementations decide the threads, the delay units and how cancellation behaves.
 */
package network;

import app.tealium.TealiumEvent;

import com.tealium.internal.listeners.BackgroundListener;
import com.tealium.internal.listeners.MainListener;

import java.util.EventListener;

public interface TaskScheduler {

    <T extends MainListener> void registerMainListener(TealiumEvent<T> listener);

    <T extends BackgroundListener> void registerBackgroundListener(TealiumEvent<T> listener);

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    void runOnMainThread(Runnable runnable);

    void runOnBackgroundThread(Runnable runnable);

    void runDelayed(Runnable runnable, long delay);

    void cancelPending(Runnable runnable);
}
