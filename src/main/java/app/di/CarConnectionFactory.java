/*
 * Supplies an androidx CarConnection built from the application Context via
 * TealiumModule.INSTANCE. The factory is unscoped, so each get() asks the module for a connection
 * object again.
 */
package app.di;

import android.content.Context;

import androidx.car.app.connection.CarConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CarConnectionFactory implements Factory<CarConnection> {
    /**
     * Carries the application Context, per the qualifier metadata above.
     */
    public final Provider<Context> contextProvider;

    public CarConnectionFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CarConnection get() {
        return provideCarConnection(contextProvider.get());
    }

    public static CarConnectionFactory create(Provider<Context> contextProvider) {
        return new CarConnectionFactory(contextProvider);
    }

    public static CarConnection provideCarConnection(Context context) {
        // The module is reached through its static INSTANCE, so no module object is passed in; a
        // null result raises an exception.
        return Preconditions.checkNotNullFromProvides(TealiumModule.INSTANCE.provideCarConnection(context));
    }
}
