/*
 * Binds three interfaces to concrete implementations in the singleton component, so injecting
 * SessionStorage, UserProfileRepository or AccountRepository yields the matching class. Each
 * implementation must itself be injectable for these bindings to resolve.
 */
package app.di4;

import com.velvatix.mobile.core.auth.ProfileRepositoryImpl;
import com.velvatix.mobile.core.auth.SecureSessionStorage;
import com.velvatix.mobile.core.auth.UserProfileRepositoryImpl;

import org.jetbrains.annotations.NotNull;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import repository.AccountRepository;
import storage.SessionStorage;
import storage.UserProfileRepository;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class AuthBindingsModule {

    @Binds
    @NotNull
    public abstract SessionStorage bindSecureSessionStorage(
            @NotNull SecureSessionStorage implementation);

    @Binds
    @NotNull
    public abstract UserProfileRepository bindSessionStore(
            @NotNull UserProfileRepositoryImpl implementation);

    /**
     * Supplies AccountRepository, backed by ProfileRepositoryImpl.
     */
    @Binds
    @NotNull
    public abstract AccountRepository bindProfileRepository(@NotNull ProfileRepositoryImpl implementation);

}
