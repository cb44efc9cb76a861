/*
 * Base for events that pair a listener type with a callback. Subclasses implement notifyListener
 * by calling one method on that type. A null listener class throws IllegalArgumentException before
 * any subclass check runs.
 */
package app.tealium;

import java.util.EventListener;

public abstract class TealiumEvent<T extends EventListener>
{
    public final Class<T> listenerClass;

    public TealiumEvent(Class<T> listenerClass)
    {
        this.listenerClass = listenerClass;
        if (this.listenerClass == null) throw new IllegalArgumentException();
    }

    public final Class<T> getListenerClass() {
        return this.listenerClass;
    }

    public abstract void notifyListener(T listener);
}
