/*
 * Hilt binding in the singleton component: requests for PodcastsPagingProvider receive
 * PodcastsPagingSourceImpl, which Dagger must obtain from its own binding because @Binds adds no
 * construction code.
 */
package di.podcasts;

import com.velvatix.mobile.podcasts.PodcastsPagingProvider;
import com.velvatix.mobile.podcasts.PodcastsPagingSourceImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class PodcastsPagingModule {

    @Binds
    @NotNull
    public abstract PodcastsPagingProvider bindPodcastsPagingSource(
            @NotNull PodcastsPagingSourceImpl podcastsPagingSource
    );
}
