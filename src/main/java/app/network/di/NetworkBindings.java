/*
 * Hilt binding module for the singleton component that maps two interfaces onto concrete
 * implementations, so injection sites ask only for the interface.
 */
package app.network.di;

import com.velvatix.mobile.core.network.AndroidNetworkObserver;
import com.velvatix.mobile.core.network.VelvaTixService;
import com.velvatix.mobile.core.network.retrofit.RetrofitVelvaTixNetwork;

import app.services.EventFlowSource;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface NetworkBindings {

    /**
     * Requests for VelvaTixService receive RetrofitVelvaTixNetwork.
     */
    @Binds
    @NotNull
    VelvaTixService bindNetworkService(@NotNull RetrofitVelvaTixNetwork service);

    @Binds
    @NotNull
    EventFlowSource bindNetworkObserver(@NotNull AndroidNetworkObserver observer);
}
