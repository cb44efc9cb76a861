package app.di4;

import com.velvatix.mobile.core.auth.ProfileRepositoryImpl;
import com.velvatix.mobile.core.auth.SecureSessionStorage;
import com.velvatix.mobile.core.auth.UserProfileRepositoryImpl;

import annotations3.k_2;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import auth.AccountRepository;
import auth.SessionStorage;
import auth.UserProfileRepository;

/**
 * Installed in the singleton component, so each interface below has exactly one binding app-wide.
 * A second binding for the same qualified interface fails graph validation.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class AuthBindingsModule {

    @Binds
    @k_2
    public abstract SessionStorage bindSecureSessionStorage(
            @k_2 SecureSessionStorage implementation);

    @Binds
    @k_2
    public abstract UserProfileRepository bindSessionStore(
            @k_2 UserProfileRepositoryImpl implementation);

    @Binds
    @k_2
    public abstract AccountRepository bindProfileRepository(@k_2 ProfileRepositoryImpl implementation);

}
