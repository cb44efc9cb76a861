/*
 * Binds AuthRepository to CredentialsRepositoryImpl in the application-wide component, so requests
 * for the interface receive that implementation, which the graph must be able to build.
 */
package app.di2;

import org.jetbrains.annotations.NotNull;

import com.velvatix.mobile.auth.AuthRepository;
import com.velvatix.mobile.auth.CredentialsRepositoryImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface CredentialsModule {
    @Binds
    @NotNull
    AuthRepository bindCredentialsRepository(@NotNull CredentialsRepositoryImpl impl);
}
