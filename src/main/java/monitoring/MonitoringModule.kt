/*
 * Hilt module in the singleton component: every injection of AppLogger receives
 * NewRelicMonitoringService, which must itself be injectable.
 */
package monitoring

import app.services.AppLogger
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import monitoring.newrelic.NewRelicMonitoringService

/**
 * Binds the app's monitoring and logging service to New Relic.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class MonitoringModule {
    @Binds
    abstract fun bindMonitoringService(service: NewRelicMonitoringService): AppLogger
}
