package app.simplestream.di;

@dagger.Module()
@dagger.hilt.InstallIn(value = {dagger.hilt.components.SingletonComponent.class})
public abstract interface SimpleStreamModule {

    // Callers asking for the repository interface receive the injected Impl; the binding needs no
    // body.
    @dagger.Binds()
    @annotations3.NotNull()
    public abstract com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamRepository bindSimpleStreamRepository(@annotations3.NotNull()
    com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamRepositoryImpl simpleStreamRepositoryImpl);
}
