/*
 * Turns Brightcove player events into the analytics adapter's lifecycle calls: start, join, pause,
 * resume, seek, buffer, stop and errors. It also caches media details from those events so the
 * getters can answer without querying the player. The constructor registers one listener for every
 * event type and one for errors, and keeps their tokens so unregisterListeners can remove exactly
 * those listeners. A buffering start outside a seek is held in a 150 ms timer;
 * processBufferCancellation later reports it backdated to when it began, or drops it on a seek,
 * stop or unregister. fireStop drops pending buffer state and then resets the cache to base-class
 * defaults, and subclasses supply processPlayheadFromProperties, which runs on every progress
 * event before the playhead is read.
 */
package com.npaw.brightcove

import android.os.SystemClock
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.event.EventType
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.npaw.analytics.utils.Log.analytics
import com.npaw.analytics.video.player.PlayerAdapter
import com.npaw.analytics.video.player.exoplayer.handleExoPlayerError
import com.npaw.core.util.StringUtil
import com.npaw.core.util.thread.TaskUtil
import com.npaw.shared.extensions.Log
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * This is the top brightcove adapter for all the following adapters.
 * It implements all the player getter methods, fireStart
 * @param [playerView] This reference of [BaseVideoView] is needed to access the player instance on demand.
 */
@Suppress("removal")
abstract class CommonBrightcoveAdapter : PlayerAdapter<BaseVideoView> {
  // Listeners
  private var listenerToken = 0
  /**
   * Together with listenerToken, holds the tokens returned by the emitter's on();
   * unregisterListeners passes them back to off().
   */
  private var listenerErrorToken = 0

  // Buffer timer
  private var bufferTimer: Timer? = null
  private var bufferTimerTimestamp: Long? = null

  // Cache data needed for getters
  private var isAdBreak = false
  /**
   * Cached values start from the base-class defaults and are refilled from events; audio and video
   * values are kept apart and then summed or chosen between in the getters.
   */
  private var lastReportedResource: String? = super.getResource()
  private var lastReportedBitrate: Long? = super.getBitrate()
  private var lastReportedAudioBitrate: Long? = super.getBitrate()
  private var lastReportedMediaBytes: Long? = super.getTotalBytes()
  private var lastReportedMediaAudioBytes: Long? = super.getTotalBytes()
  private var lastReportedThroughput: Long? = super.getThroughput()
  private var lastReportedAudioThroughput: Long? = super.getThroughput()
  private var lastReportedTitle: String? = super.getTitle()
  private var lastReportedRendition: String? = super.getRendition()
  private var lastReportedAudioRendition: String? = super.getRendition()
  private var lastReportedDuration: Double? = super.getDuration()
  private var lastReportedVersion: String? = null
  /**
   * getPlayhead refreshes this from the seek bar outside ad breaks, and resetPlayhead sets it to
   * 0.0.
   */
  var lastReportedPlayhead: Double? = super.getPlayhead()
  /**
   * reportError skips an error whose code equals this one, so one code is reported once until a
   * different code arrives; resetValues does not clear it.
   */
  private var lastErrorCode: String = "-1"

  /**
   * Stays null until fireStart, so errors before the first start are never filtered.
   */
  private var ignoredErrors: List<String>? = null

  /**
   * Listeners are registered at construction; with a null player only the base registration runs.
   */
  constructor(playerView: BaseVideoView?) : super(playerView) {
    registerListeners()
  }

  private fun createBufferTimer() = Timer("BufferBeginTask", false)

  /**
   * With isJoinerEnabled set, no buffer yet reported and no delayed stop active, the pending
   * buffer becomes a real buffer begin, and chronos.buffer.startTime is moved back by the time
   * waited. For example, armed at 10,000 ms and processed at 10,150 ms gives a delta of 150, so
   * the buffer counts from 10,000. Otherwise the pending buffer is dropped unreported, and the
   * timer is cancelled in every case.
   */
  internal fun processBufferCancellation(isJoinerEnabled: Boolean = false) {
    bufferTimerTimestamp?.let { bufferStartTime ->
      if (!flagsState.isBuffering && isJoinerEnabled && !isDelayedStopActive) {
        val deltaBufferBegin = SystemClock.elapsedRealtime() - bufferStartTime
        fireBufferBegin()

        // Only shift the start time when fireBufferBegin actually put the adapter into buffering.
        if (flagsState.isBuffering) {
          chronos.buffer.startTime?.let { bufferTime ->
            chronos.buffer.startTime = bufferTime.toLong() - deltaBufferBegin
          }
        }
      }

      bufferTimerTimestamp = null
    }

    bufferTimer?.cancel()
    bufferTimer = null
  }

  override fun fireStart(params: Map<String, String?>?) {
    super.fireStart(params)
    // From the first start on, reportError ignores errors whose code is "204".
    ignoredErrors = arrayListOf("204")
  }

  override fun getAdapterVersion(): String = "7.3.2"

  override fun getPlayerName(): String {
    // The name depends only on the type of the player's video display component.
    return if (player?.videoDisplay is ExoPlayerVideoDisplayComponent) "BrightcoveExoPlayer" else "BrightcoveMediaPlayer"
  }

  override fun getPlayerVersion(): String {
    val name = getPlayerName()
    return if (lastReportedVersion != null) "$name-$lastReportedVersion" else name
  }

  override fun getResource(): String? = lastReportedResource

  /**
   * Returns null whenever getTotalBytes has a value; otherwise it sums the video and audio
   * bitrates, e.g. 2,000,000 + 128,000 = 2,128,000, and a sum of 0 gives null.
   */
  override fun getBitrate(): Long? {
    val bitrate: Long? = if (getTotalBytes() != null) {
      null
    } else {
      var bitrate = 0L
      lastReportedBitrate?.let { b -> bitrate += b}
      lastReportedAudioBitrate?.let { b -> bitrate += b}
      if (bitrate > 0) bitrate else null
    }
    return bitrate
  }

  override fun getRendition(): String? {
    // The video rendition wins; the audio rendition is used only when no video rendition is known.
    return lastReportedRendition ?: lastReportedAudioRendition
  }

  override fun getTitle(): String? = lastReportedTitle

  /**
   * The live flag is read through TaskUtil.runSyncIn on the player's handler, and its result is
   * returned.
   */
  override fun isLive(): Boolean? =
    TaskUtil.runSyncIn(player?.handler) {
      player?.videoDisplay?.isLive
    }

  abstract fun processPlayheadFromProperties(properties: Map<String, Any?>)

  /**
   * Outside an ad break, seek bar progress in milliseconds is divided by 1000 and cached, so
   * 12,500 becomes 12.5 s. During ads, or with no seek bar, the last cached value is returned.
   */
  override fun getPlayhead(): Double? {
    run {
      if (!isAdBreak) {
        val seekBar = player?.brightcoveMediaController?.brightcoveSeekBar

        seekBar?.let {
          lastReportedPlayhead = (seekBar.progress.toDouble()) / 1000
        }
      }
    }
    return lastReportedPlayhead
  }

  override fun getDuration(): Double? = lastReportedDuration

  /**
   * Video and audio throughput are summed; a total of 0 means nothing was reported and gives null.
   */
  override fun getThroughput(): Long? {
    var throughput = 0L
    lastReportedThroughput?.let { tp ->  throughput += tp}
    lastReportedAudioThroughput?.let { tp -> throughput += tp}
    return if(throughput > 0) throughput else null
  }

  /**
   * Video and audio byte counts are summed the same way, with 0 turned into null; getBitrate
   * depends on this result.
   */
  override fun getTotalBytes(): Long? {
    var mediaBytes = 0L
    lastReportedMediaBytes?.let { b -> mediaBytes += b}
    lastReportedMediaAudioBytes?.let { b -> mediaBytes += b}
    return if(mediaBytes > 0) mediaBytes else null
  }

  /**
   * Called from the constructor. ERROR events reach both listeners, but the ANY listener has no
   * ERROR branch, so errors are handled only once.
   */
  final override fun registerListeners() {
    super.registerListeners()

    val eventEmitter = player?.eventEmitter

    val listener = EventListener { event ->
      val eventData = event.properties
      val eventType = event.type
      Log.analytics.verbose("EventListener event: $eventType data: ${eventData.toFormattedString()}")
      when (event.type) {
        EventType.VERSION -> {
          lastReportedVersion = event.properties["buildVersion"] as String?
        }

        // The resource is replaced even when the source is null, while the bitrate changes only
        // for a positive value.
        EventType.DID_SET_SOURCE -> {
          val source = event.properties[Event.SOURCE] as Source?
          lastReportedResource = source?.url
          source?.bitRate?.toLong()?.takeIf { it > 0 }?.let { lastReportedBitrate = it }
        }

        // The current view is stopped first, which resets the cache, and then the next video's
        // title and duration are stored. The duration goes from milliseconds to seconds, e.g.
        // 90,500 becomes 90.5, and a non-positive value gives null.
        EventType.WILL_CHANGE_VIDEO -> {
          fireStop()

          val nextVideo = event.properties["nextVideo"] as Video?

          lastReportedTitle = nextVideo?.getStringProperty(Video.Fields.NAME)

          lastReportedDuration = nextVideo
            ?.getIntegerProperty(Video.Fields.DURATION)
            ?.toInt()
            ?.takeIf { it > 0 }
            ?.let {
              it.toDouble() / 1000 // Brightcove gives duration in millis
            }
        }
        EventType.SEEK_BAR_DRAGGING_START -> {
          fireSeekBegin()
        }
        // A pending delayed buffer is dropped without being reported, so a seek is not also
        // counted as buffering.
        EventType.SEEK_TO -> {
          processBufferCancellation()
          fireSeekBegin()
        }
        // Only values still missing are filled from the play event.
        EventType.DID_PLAY -> {
          val video = event.properties[Event.VIDEO] as Video?
          if (lastReportedTitle == null) {
            lastReportedTitle = video?.getStringProperty(Video.Fields.NAME)
          }
          if (lastReportedDuration == null && video != null) {
            video.getIntegerProperty(Video.Fields.DURATION)
          }

          val source = event.properties[Event.SOURCE] as Source?
          if (lastReportedResource == null) {
            lastReportedResource = source?.url
          }
          if (lastReportedBitrate == null) {
            lastReportedBitrate = source?.bitRate?.toLong()?.takeIf { it > 0 }
          }
        }
        EventType.COMPLETED -> {
          waitForPostRollAndFireStop()
        }

        // During a seek, buffering is reported at once. Otherwise a 150 ms timer is armed, and it
        // fires on its own thread unless a seek or stop cancels it first.
        EventType.BUFFERING_STARTED -> {
          if (!isAdBreak) {
            if (flags.isSeeking.get()) { // Seek precise
              fireBufferBegin()
            } else {
              bufferTimer = createBufferTimer()
              bufferTimerTimestamp = SystemClock.elapsedRealtime()
              bufferTimer?.schedule(150) {
                processBufferCancellation(true)
              }
            }
          }
        }
        // Any pending buffer is settled first, so fireBufferEnd has a begin to close even for
        // buffering shorter than 150 ms.
        EventType.BUFFERING_COMPLETED -> {
          processBufferCancellation(true)
          fireSeekEnd()
          fireBufferEnd()
        }
        EventType.DID_RESUME_CONTENT -> {
          if (!isAdBreak) {
            fireResume()
          }
        }
        EventType.WILL_RESUME_CONTENT -> {
          isAdBreak = false
        }
        // This flag gates PLAY, PAUSE, STOP, DID_RESUME_CONTENT, delayed buffering and the
        // seek-bar playhead.
        EventType.AD_BREAK_STARTED, EventType.AD_BREAK_COMPLETED -> {
          if (event.type == EventType.AD_BREAK_COMPLETED) {
            isAdBreak = false
          } else {
            isAdBreak = true
          }
        }
        // The resource is overwritten on every tick. Duration is taken, as a Long in milliseconds,
        // only while it is missing or zero.
        EventType.PROGRESS -> {
          val source = event.properties[Event.SOURCE] as Source?
          lastReportedResource = source?.url

          if (lastReportedDuration == null || lastReportedDuration == 0.0) {
            (event.properties[Event.DURATION] as? Long)?.takeIf { it > 0 }?.let {
              lastReportedDuration = it / 1000.0
            }
          }

          source?.bitRate?.toLong()?.takeIf { it > 0 }?.let { lastReportedBitrate = it }

          // The subclass updates the playhead from the event before it is read below.
          processPlayheadFromProperties(event.properties)

          // Join is fired once the playhead passes 0.1 s.
          getPlayhead()?.let { playhead ->
            if (playhead > 0.1) {
              fireJoin()
            }
          }
        }

        EventType.PLAY -> {
          if (!isAdBreak) {
            fireResume()
            fireStart()
          }
        }
        EventType.STOP -> {
          if (!isAdBreak) {
            fireStop()
          }
        }
        EventType.PAUSE -> {
          if (!isAdBreak) {
            firePause()
          }
        }

        EventType.ACTIVITY_DESTROYED -> {
          fireStop()
        }
        EventType.SOURCE_NOT_FOUND -> {
          reportError(event)
        }
        EventType.SOURCE_NOT_PLAYABLE -> {
          reportError(event)
        }

        // A MIME type containing "audio" routes the values to the audio fields. A rendition is
        // built when the bitrate is positive or both dimensions are positive.
        EventType.ANALYTICS_VIDEO_ENGAGEMENT -> {
          val properties = event.properties

          val renditionIndicatedBps = (properties["renditionIndicatedBps"] as? Int) ?: 0
          val renditionWidth = (properties["renditionWidth"] as? Int) ?: 0
          val renditionHeight = (properties["renditionHeight"] as? Int) ?: 0
          val mimeType = properties["renditionMimeType"] as? String

          if (renditionIndicatedBps > 0 || (renditionWidth > 0 && renditionHeight > 0)) {
            if (mimeType != null && mimeType.contains("audio")) {
              lastReportedAudioRendition = StringUtil.rendition(renditionWidth, renditionHeight, renditionIndicatedBps)
            } else {
              lastReportedRendition = StringUtil.rendition(renditionWidth, renditionHeight, renditionIndicatedBps)
            }
          }

          if (renditionIndicatedBps > 0) {
            if (mimeType != null && mimeType.contains("audio")) {
              lastReportedAudioBitrate = renditionIndicatedBps.toLong()
            } else {
              lastReportedBitrate = renditionIndicatedBps.toLong()
            }
          }

          // A present key overwrites the cache, and a value that is not a Long stores null.
          if (properties.containsKey("measuredBps")) {
            if (mimeType != null && mimeType.contains("audio")) {
              lastReportedAudioThroughput = properties["measuredBps"] as? Long
            } else {
              lastReportedThroughput = properties["measuredBps"] as? Long
            }
          }

          if (properties.containsKey("mediaBytesTransferred")) {
            if (mimeType != null && mimeType.contains("audio")) {
              lastReportedMediaAudioBytes = properties["mediaBytesTransferred"] as? Long
            } else {
              lastReportedMediaBytes = properties["mediaBytesTransferred"] as? Long
            }
          }
        }
        else -> { }
      }
    }

    // toString on a missing message yields "null", which passes this check, so such errors are
    // still reported.
    val errorListener = EventListener { event ->
      when (event.type) {
        EventType.ERROR -> {
          if (!event.properties["errorMessage"].toString().startsWith("onLoadError")) {
            reportError(event)
          }
        }
        else -> {}
      }
    }

    eventEmitter?.let { listenerToken = it.on(EventType.ANY, listener) }
    eventEmitter?.let { listenerErrorToken = it.on(EventType.ERROR, errorListener) }
  }

  /**
   * The pending buffer is dropped before the listeners are removed, so the timer cannot fire
   * afterwards.
   */
  override fun unregisterListeners() {
    processBufferCancellation()

    player?.eventEmitter?.off(EventType.ANY, listenerToken)
    player?.eventEmitter?.off(EventType.ERROR, listenerErrorToken)

    super.unregisterListeners()
  }

  override fun resetPlayhead() {
    lastReportedPlayhead = 0.0
  }

  /**
   * The code comes from errorCode, then from statusCode, and a missing key stringifies to "null";
   * for example, a missing errorCode with statusCode 404 gives "404". The name falls back to
   * "message" and the message to "url". A blank, "null" or "-1" code is replaced by the name.
   */
  private fun reportError(event: Event){
    val eventData = event.properties
    val sourceUrl = (eventData[Event.SOURCE] as Source?)?.url
    lastReportedResource = sourceUrl

    var errorCode: String = eventData["errorCode"].toString()
    if (errorCode == "null") errorCode = eventData["statusCode"].toString()

    ignoredErrors?.let {
      if (it.contains(errorCode)) {
        Log.analytics.debug("Brightcove: Ignoring error $errorCode")
        return
      }
    }

    val errorName = eventData["errorMessage"].toString()
      .let { if (it == "null") eventData["message"].toString() else it }
    var errorMessage = eventData["errorMessage"].toString()
    if (errorMessage == "null") {
      errorMessage = eventData["url"].toString()
    }
    if (errorCode.isBlank() || errorCode == "null" || errorCode == "-1") {
      errorCode = errorName
    }

    // An event that carries an Exception goes to handleExoPlayerError and nothing else is
    // reported. NoClassDefFoundError is caught when ExoPlayer classes are absent from the app.
    try {
      val error = eventData["error"] as? Exception?
      if (error != null) {

        handleExoPlayerError(this, error)
        return
      }
    } catch (e: NoClassDefFoundError) {
      Log.analytics.debug("Brightcove: Could not handle error as an ExoPlayer error: Not using ExoPlayer.")
    } catch (e: Exception) {
      Log.analytics.debug("Brightcove: Could not handle error as an ExoPlayer error: $e.")
    }

    // Don't report if there is no useful data
    if (errorCode != "null" && errorName != "null" && errorMessage != "null") {
      // Don't report twice the same error
      if (lastErrorCode != errorCode) {
        lastErrorCode = errorCode
        // Distinguish between fatal and non fatal ones
        when (event.type) {
          EventType.SOURCE_NOT_FOUND -> {
            fireFatalError(errorName, errorCode, errorMessage)
          }
          EventType.SOURCE_NOT_PLAYABLE -> {
            fireFatalError(errorName, errorCode, errorMessage)
          }
          else -> {
            fireError(errorName, errorCode, errorMessage)
          }
        }
      }
    }
  }

  /**
   * Restores base-class defaults and clears the ad-break flag, but keeps lastReportedVersion and
   * lastErrorCode.
   */
  private fun resetValues() {
    processBufferCancellation()

    lastReportedResource = super.getResource()
    lastReportedBitrate = super.getBitrate()
    lastReportedAudioBitrate = super.getBitrate()
    lastReportedThroughput = super.getThroughput()
    lastReportedAudioThroughput = super.getThroughput()
    lastReportedTitle = super.getTitle()
    lastReportedRendition = super.getRendition()
    lastReportedAudioRendition = super.getRendition()
    lastReportedDuration = super.getDuration()
    lastReportedPlayhead = super.getPlayhead()
    lastReportedMediaBytes = super.getTotalBytes()
    lastReportedMediaAudioBytes = super.getTotalBytes()
    isAdBreak = false
  }

  /**
   * Formats event properties for the verbose log as "{ key: value key: value }".
   */
  private fun Map<String, Any?>.toFormattedString(): String =
    this.entries.joinToString(" ", prefix = "{ ", postfix = " }") { "${it.key}: ${it.value}" }

  /**
   * The pending buffer is dropped before the stop, and the cache is reset only after it, so the
   * stop still sees the current values.
   */
  override fun fireStop(params: Map<String, String?>?) {
    processBufferCancellation()
    super.fireStop(params)
    resetValues()
  }

  /**
   * Only pending buffer state is cleared here; the cache is reset when the eventual fireStop runs.
   */
  override fun waitForPostRollAndFireStop(params: Map<String, String?>?) {
    processBufferCancellation()
    super.waitForPostRollAndFireStop(params)
  }

  companion object {
    private const val NULL_STRING = "null"
  }
}
