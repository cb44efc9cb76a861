/*
 * Contract for modules that attach their listeners to a ServiceRegistry given by the caller.
 */
package modules;

import org.jetbrains.annotations.NotNull;

import app.di3.ServiceRegistry;

public interface ListenerRegistrar {
    public void register(@NotNull ServiceRegistry iServiceRegistry);
}
