/*
 * Runs `bootstrap` on every `BootstrapService` on the caller's thread, while `scheduleStart` calls
 * `start` on every `StartableService` from one new background thread.
 */
package app.bootstrap

import app.di3.ServiceContainer
import kotlin.concurrent.thread

class ServiceBootstrapper(
    private val services: ServiceContainer
) {
    fun bootstrap() {
        services.getAllServices(BootstrapService::class.java)
            .forEach(BootstrapService::bootstrap)
    }

    fun scheduleStart() {
        thread {
            services.getAllServices(StartableService::class.java)
                .forEach(StartableService::start)
        }
    }
}
