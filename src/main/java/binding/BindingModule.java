/*
 * Binds ConfigRepository to PlaceholderManagerImpl in the singleton component, so code asking for
 * the interface receives that implementation.
 */
package binding;

import app.config.ConfigRepository;
import app.config.PlaceholderManagerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract class BindingModule {

    @Binds
    @NotNull
    public abstract ConfigRepository bindCache(@NotNull PlaceholderManagerImpl cacheImpl);
}
