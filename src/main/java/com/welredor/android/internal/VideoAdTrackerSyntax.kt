/*
 * Builds video ad trackers on top of shared storage, page tracking and event tracking
 * dependencies. createVideoAdTracker stamps a local_time property, makes a fresh view id, pushes
 * it and the page properties into pageTracker, then returns an anonymous AdTracker that delegates
 * to an AdTrackerImpl. Every public call on that tracker runs inside scopedTracker().trackApiCall
 * with its own ApiFunction and runWithDependencies. Each one logs a debug line, calls flushEvents,
 * then forwards to the AdTrackerImpl. Completion also calls removeTracker and releaseAdTracking.
 */
package com.welredor.android.internal

import com.welredor.android.AdTracker
import com.welredor.android.AdTrackerImpl
import com.welredor.android.EventProperties
import com.welredor.android.Welredor.PageProperties
import com.welredor.android.config.ConfigProvider
import com.welredor.android.createViewId
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction
import hg.EventStorage
import hg.PageTracker
import java.io.Closeable
import java.util.UUID
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import app.analytics4.toAdEventProperties

/**
 * Implementers supply the five dependencies below, and the default createVideoAdTracker reads them
 * each time it builds a tracker.
 */
internal interface VideoAdTrackerSyntax :
    PlaybackSource,
    ApiCallTracker,
    Attachable,
    AdVerification<AdTracker>,
    Lifecycle,
    Closeable {
    val eventStorage: EventStorage
    val pageTracker: PageTracker
    val eventTracker: EventTrackerSyntax
    val logger: Logger
    val config: ConfigProvider

    fun createVideoAdTracker(
        durationMs: Long,
        adProperties: AdTracker.AdProperties?,
        pageProperties: PageProperties?,
        customEventProperties: EventProperties? = null
    ): AdTracker =
        trackApiCall(ApiFunction.TRACK_AD_VIEW_MEDIA_TRACKER) {
            // Starts from the caller's custom properties when given, else an empty builder. The
            // built result, with local_time added, is passed as pageTrackerViewed.
            val adEventProperties = customEventProperties?.toBuilder() ?: EventProperties.Builder()
            // The time is taken once, when the tracker is created, in the device's default zone,
            // and is not refreshed per event.
            val localTimeProperty = adEventProperties.with(
                "local_time",
                ZonedDateTime.now(ZoneId.systemDefault()).format(EventProperties.localTimeFormatter)
            ).build()
            // A new random UUID on each call gives two trackers created back to back distinct view
            // ids, and the id is set on pageTracker before title, url and referrer.
            val viewId = createViewId(UUID.randomUUID().toString())
            pageTracker.setViewId(viewId)

            // A null pageProperties passes null for all three values.
            pageTracker.setTitle(pageProperties?.title)
            pageTracker.setUrl(pageProperties?.url)
            pageTracker.setReferrer(pageProperties?.referrer)

            object : AdTracker {
                private val adViewId: String = viewId

                // "VideoAdView" and "VideoAdClicked" are also written literally in the init log
                // and clicked, so renaming one here means renaming it there too.
                private val adTracker = AdTrackerImpl(
                    durationMs = durationMs,
                    viewId = viewId,
                    eventStorage = eventStorage,
                    adProperties = adProperties,
                    sourceSupplier = eventTracker.sourceSupplier(),
                    pageTrackerViewed = localTimeProperty,
                    videoAdView = "VideoAdView",
                    videoAdClicked = "VideoAdClicked",
                    videoAdEngagement = "VideoAdEngagement",
                    videoAdComplete = "VideoAdCompletion",
                    config = config,
                    engagementSampling = 500L,
                    timestampProvider = System::currentTimeMillis
                )

                // Runs when the object is constructed, after the adTracker initializer above,
                // since Kotlin initializes in declaration order. The VideoAdView log and flush
                // therefore happen before createVideoAdTracker returns, logging ad properties
                // merged with the custom ones.
                init {
                    logVideoAdEventAndTrackActivity(
                        viewId,
                        "VideoAdView",
                        EventProperties.merge(adProperties?.toAdEventProperties(), customEventProperties)
                    )
                }

                // A null positionMs leaves the position out of the log, e.g. "Video ad played (id:
                // X)", while 1500 gives "Video ad played (id: X, position: 1500)".
                override fun play(positionMs: Long?) {
                    scopedTracker()
                        .trackApiCall(ApiFunction.PLAY_AD_TRACKER) {
                            runWithDependencies {
                                logger.debug {
                                    "Video ad played (id: $viewId${positionMs?.let { ", position: $it" } ?: ""})"
                                }
                                // Pending events are flushed before the play is forwarded, keeping
                                // them ahead of it.
                                flushEvents()
                                adTracker.play(positionMs)
                            }
                        }
                }

                override fun completion() {
                    scopedTracker()
                        .trackApiCall(ApiFunction.COMPLETION_AD_TRACKER) {
                            runWithDependencies {
                                logger.debug { "Video ad completion (id: $viewId)" }
                                flushEvents()
                                adTracker.completion()
                                // Completion is the only method that calls removeTracker and
                                // releaseAdTracking, and it does so only after the completion is
                                // forwarded.
                                removeTracker(this)
                                releaseAdTracking()
                            }
                        }
                }

                override fun pause() {
                    scopedTracker()
                        .trackApiCall(ApiFunction.PAUSE_AD_TRACKER) {
                            runWithDependencies {
                                logger.debug { "Video ad paused (id: $viewId)" }
                                flushEvents()
                                adTracker.pause()
                            }
                        }
                }

                // Both track overloads share TRACK_EVENT_AD_TRACKER. This one logs the given
                // properties, and the one-argument form logs null.
                override fun track(eventName: String, properties: EventProperties?) {
                    scopedTracker()
                        .trackApiCall(ApiFunction.TRACK_EVENT_AD_TRACKER) {
                            runWithDependencies {
                                logVideoAdEventAndTrackActivity(viewId, eventName, properties)
                                adTracker.track(eventName, properties)
                            }
                        }
                }

                override fun track(eventName: String) {
                    scopedTracker()
                        .trackApiCall(ApiFunction.TRACK_EVENT_AD_TRACKER) {
                            runWithDependencies {
                                logVideoAdEventAndTrackActivity(viewId, eventName, properties = null)
                                adTracker.track(eventName)
                            }
                        }
                }

                override fun clicked() {
                    scopedTracker()
                        .trackApiCall(ApiFunction.CLICKED_AD_TRACKER) {
                            runWithDependencies {
                                // Only the log gets the merged ad and custom properties;
                                // adTracker.clicked receives no arguments.
                                val properties = EventProperties.merge(adProperties?.toAdEventProperties(), customEventProperties)
                                logVideoAdEventAndTrackActivity(viewId, "VideoAdClicked", properties)
                                adTracker.clicked()
                            }
                        }
                }

                // Logs only the ad properties, or null when adProperties is null.
                override fun trackWithAdProperties(eventName: String) {
                    scopedTracker()
                        .trackApiCall(ApiFunction.TRACK_EVENT_AD_PROPERTIES_AD_TRACKER) {
                            runWithDependencies {
                                logVideoAdEventAndTrackActivity(viewId, eventName, adProperties?.toAdEventProperties())
                                adTracker.trackWithAdProperties(eventName)
                            }
                        }
                }

                // The log shows ad properties merged with customProperties, while adTracker gets
                // customProperties alone.
                override fun trackWithAdProperties(eventName: String, customProperties: EventProperties) {
                    scopedTracker()
                        .trackApiCall(ApiFunction.TRACK_EVENT_AD_PROPERTIES_AD_TRACKER) {
                            runWithDependencies {
                                logVideoAdEventAndTrackActivity(
                                    viewId,
                                    eventName,
                                    EventProperties.merge(adProperties?.toAdEventProperties(), customProperties)
                                )
                                adTracker.trackWithAdProperties(eventName, customProperties)
                            }
                        }
                }

                // trimMargin drops each line's indent up to the '|'. With null properties the
                // third line reads "null", since the let yields null inside the template. The also
                // block calls flushEvents after every such log, so every caller of this helper
                // flushes.
                private fun logVideoAdEventAndTrackActivity(viewId: String, name: String, properties: EventProperties?) = logger.debug {
                    """Video ad event tracked (id: $viewId)
                           |name: $name
                           |${properties?.let { "properties: $it" }}
                        """
                        .trimMargin()
                }.also {
                    flushEvents()
                }
            }
        }
}
