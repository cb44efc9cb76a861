/*
 * Binds two interfaces to implementations in the application-wide component:
 * ReviewPromptRepository to ReviewPromptRepositoryImpl and DeviceVolumeController to
 * SystemVolumeListenerImpl. Each method has no body; its parameter and return types alone declare
 * the binding.
 */
package app.di2;

import org.jetbrains.annotations.NotNull;

import com.velvatix.mobile.review.ReviewPromptRepositoryImpl;
import com.velvatix.mobile.ui.reelsviewer.DeviceVolumeController;
import com.velvatix.mobile.ui.reelsviewer.SystemVolumeListenerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import session.ReviewPromptRepository;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface ReviewAndReelsModule {
    @Binds
    @NotNull ReviewPromptRepository bindReviewPromptRepository(@NotNull ReviewPromptRepositoryImpl impl);

    @Binds
    @NotNull DeviceVolumeController bindReelsViewerRepository(@NotNull SystemVolumeListenerImpl impl);
}
