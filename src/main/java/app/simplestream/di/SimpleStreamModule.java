/*
 * Hilt singleton-level binding that serves requests for SimpleStreamRepository with
 * SimpleStreamRepositoryImpl, which Dagger must itself be able to construct.
 */
package app.simplestream.di;

@dagger.Module()
@dagger.hilt.InstallIn(value = {dagger.hilt.components.SingletonComponent.class})
public abstract interface SimpleStreamModule {

    @dagger.Binds()
    @org.jetbrains.annotations.NotNull()
    public abstract com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamRepository bindSimpleStreamRepository(@org.jetbrains.annotations.NotNull()
    com.velvatix.mobile.core.brightcove.simplestream.SimpleStreamRepositoryImpl simpleStreamRepositoryImpl);
}
