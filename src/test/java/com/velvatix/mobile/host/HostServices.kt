/*
 * Creates the program's MediaService through Robolectric and registers its binder with the shadow
 * Application for both media session bind actions. A later bindService on either action then
 * connects to this one service instance.
 */
package com.velvatix.mobile.host

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSessionService
import com.velvatix.mobile.core.audio.session.MediaService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * What the device does when a component binds to the program's playback service, which Robolectric leaves to its
 * host: the manifest's MediaService is created (injected by the program's own component) and its binder is handed to
 * whoever binds for one of its session interfaces (the player controller does at start). Destroying the returned
 * controller releases the service's session (sessions are registered process-wide).
 */
object HostServices {
    fun bindMediaService(app: Application): ServiceController<MediaService> {
        // create() runs onCreate, which has to come before onBind is called below.
        val controller = Robolectric.buildService(MediaService::class.java).create()
        val service = controller.get()
        val component = ComponentName(app, MediaService::class.java)
        // Both actions resolve to the same component and the same service instance.
        listOf(MediaSessionService.SERVICE_INTERFACE, MediaLibraryService.SERVICE_INTERFACE).forEach { action ->
            val intent = Intent(action).setClassName(app.packageName, MediaService::class.java.name)
            // onBind is called here, once per action, at registration time rather than when a
            // component binds.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent))
        }
        // The caller owns the controller; destroying it after the test releases the service's
        // session.
        return controller
    }
}
