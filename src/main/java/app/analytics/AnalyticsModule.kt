/*
 * Provides two process-wide singletons for Hilt's application component: the default Firebase
 * In-App Messaging instance and a Welredor client built from the application context and two fixed
 * identifiers.
 */
package app.analytics

import android.content.Context
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.welredor.android.Welredor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.UUID
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    @Provides
    @Singleton
    fun provideFirebaseInAppMessaging(): FirebaseInAppMessaging {
        return FirebaseInAppMessaging.getInstance()
    }

    /**
     * One Welredor instance per process, built with the application context so it never holds an
     * Activity.
     */
    @Provides
    @Singleton
    fun provideWelredor(
        @ApplicationContext context: Context,
    ): Welredor {
        // UUID.fromString throws IllegalArgumentException on a malformed literal, so a bad
        // identifier here makes the first injection of Welredor fail instead of failing later.
        val workspaceId = UUID.fromString("00000000-0000-0000-0000-000000000000")
        val orgId = UUID.fromString("00000000-0000-0000-0000-000000000000")
        return Welredor(context, workspaceId, orgId)
    }
}
