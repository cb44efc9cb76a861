/*
 * Turns app-level user actions (log-ins, profiles, navigation, search, sections, attribution,
 * engagement, playback) into named analytics events with string dimensions and numeric metrics.
 * Nothing is tracked until initialize has set the settings and started a session. Most public
 * methods validate their arguments and the state through checkState, then hand a base dimension
 * map to fireEventInternal or handlePlayerEvent. Both paths go through buildDimensions, which
 * splits the values into custom and top-level ones. Non-playback events go to the session, while
 * playback events go to a registered video adapter and are queued until that adapter reports it
 * has started.
 */
package com.npaw.analytics.product

import com.npaw.analytics.app.AppUtils
import com.npaw.analytics.session.Session
import com.npaw.analytics.utils.Log.analytics
import com.npaw.analytics.video.VideoAdapter
import com.npaw.analytics.video.VideoAdapterLifecycleListener
import com.npaw.analytics.video.WillSendRequestListener
import com.npaw.core.options.AnalyticsOptions
import com.npaw.shared.extensions.Log
import java.util.Timer
import java.util.TimerTask

/**
 * The two constructor functions register and unregister the adapter lifecycle listener; the class
 * calls the first in init and the second in destroy.
 */
open class ProductAnalytics (
  private val session: Session,
  private val analyticsOptions: AnalyticsOptions,
  private val addVideoAdapterLifecycleListener: (listener: VideoAdapterLifecycleListener) -> Unit,
  private val removeVideoAdapterLifecycleListener: (listener: VideoAdapterLifecycleListener) -> Unit
) {
  /**
   * Identifier used by the playback methods when the caller names no adapter, so it must equal the
   * identifier of the adapter meant to receive those events.
   */
  private val VIDEOADAPTER_DEFAULT_IDENTIFIER: String = "default"

  /**
   * Adapters keyed by their identifier; an entry is added only if the adapter is created while
   * initialized is true, and a later adapter with the same identifier replaces the earlier one.
   */
  private val adapters: HashMap<String, VideoAdapter> = HashMap()

  /**
   * Set to true only by initialize and never set back, not even by destroy.
   */
  private var initialized: Boolean = false

  /**
   * Replaced by the instance passed to initialize; its highlightContentAfter is the delay before a
   * focused item is reported as highlighted.
   */
  private var productAnalyticsSettings: ProductAnalyticsSettings = ProductAnalyticsSettings()

  /**
   * Set by destroy after its teardown steps run, so a repeated destroy returns at once.
   */
  @Volatile
  var isDestroyed: Boolean = false
    private set
  /**
   * Set at the start of destroy so a call that comes in while teardown is running also returns at
   * once.
   */
  @Volatile
  var isDestroying: Boolean = false
    private set

  /**
   * The one scheduled highlight, if any; contentFocusIn and contentFocusOut cancel it and clear it
   * before anything else is scheduled.
   */
  private var contentHighlightTimeout: TimerTask? = null
  /**
   * Playback events per adapter identifier that arrived before that adapter started; each list
   * keeps call order so the queue is replayed in that order.
   */
  private val pendingVideoEvents: MutableMap<String, MutableList<PendingVideoEvent>> = linkedMapOf()
  /**
   * Sent as the "page" dimension of every event; set by initialize and by trackNavByName.
   */
  private var screenName: String = ""
  /**
   * Last query passed to trackSearchQuery; search click and result events use it when they get no
   * query of their own, and it stays empty until a query is tracked.
   */
  private var searchQuery: String = ""

  /**
   * Connects adapter creation and teardown to the adapters map, so callers don't have to register
   * adapters by hand.
   */
  private val videoAdapterLifecycleListener = object: VideoAdapterLifecycleListener() {
    override fun onVideoAdapterCreated(videoAdapter: VideoAdapter) {
      // Adapters created before initialize are ignored here and never added later.
      adapterAfterSet(videoAdapter)
    }

    override fun onVideoAdapterPreDestroyed(videoAdapter: VideoAdapter) {
      // Runs before the adapter is torn down, so its request listener is removed while the adapter
      // still exists.
      adapterBeforeRemove(videoAdapter.identifier)
    }
  }

  /**
   * Watches each registered adapter's outgoing requests and reacts to one service name only.
   */
  private val videoRequestListener = object: WillSendRequestListener {
    override fun willSendRequest(
      serviceName: String,
      videoAdapter: VideoAdapter,
      params: Map<String, String>,
    ) {
      // A "start" request becomes a player interaction named "start", so the event sent is
      // "Content Play start".
      if (serviceName == "start") {
        adapterTrackStart(videoAdapter.identifier)
      }
    }
  }

  init {
    // Registered when the object is built, before initialize, which is why adapterAfterSet has to
    // check initialized.
    addVideoAdapterLifecycleListener(videoAdapterLifecycleListener)
  }

  /**
   * Schedules a "Section Content Highlight" for the given grid position, to be sent only if the
   * focus is not moved or cleared before the delay runs out; the arguments are checked the same
   * way as in trackContentClick.
   */
  @JvmOverloads
  fun contentFocusIn(section: String, sectionOrder: Int, column: Int, row: Int, contentID: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    // Runs before any check, so a call with bad arguments or in a bad state still cancels the
    // previous pending highlight.
    contentFocusOut()
    if (!checkState("track content highlight")) return
    if (section == "") {
      Log.analytics.warn("Cannot track content highlight since no section has been supplied.")
      return
    }
    if (sectionOrder < 1) {
      Log.analytics.warn("Cannot track content highlight since sectionOrder is invalid.")
      return
    }
    if (column < 1) {
      Log.analytics.warn("Cannot track content highlight since column is invalid.")
      return
    }
    if (row < 1) {
      Log.analytics.warn("Cannot track content highlight since row is invalid.")
      return
    }
    if (contentID == "") {
      Log.analytics.warn("Cannot track content highlight since no contentID has been supplied.")
      return
    }
    // The highlight is only reported if focus stays on the content for the configured delay
    contentHighlightTimeout = object: TimerTask() {
      override fun run() {
        trackContentHighlight(section, sectionOrder, column, row, contentID, dimensions, metrics)
      }
    }
    // Each call makes a new Timer, so the task runs on that timer's thread. checkState is not run
    // again when it fires. With highlightContentAfter at 1000, the event goes out one second later
    // unless contentFocusOut or another contentFocusIn comes first.
    Timer().schedule(contentHighlightTimeout, productAnalyticsSettings.highlightContentAfter)
  }

  /**
   * Checks only initialized and not whether a session is running, then stops the session and calls
   * the success callback on the same thread.
   */
  @JvmOverloads
  fun endSession(onSuccessCallback: () -> Unit = {}, onFailCallback: () -> Unit = {}) {
    if (!this.initialized) {
      Log.analytics.warn("Cannot end session since Product Analytics is uninitialized.")
      onFailCallback()
      return
    }
    session.stop()
    onSuccessCallback()
  }

  /**
   * Sends the login event and then the profile-selected event while the current ids are still set,
   * then stores the new user and profile ids and starts a new session.
   */
  @JvmOverloads
  fun loginSuccessful(userId: String, profileId: String, profileType: String? = null, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("log in successfully")) return
    if (userId.isBlank()) {
      Log.analytics.warn("Cannot log in successfully since userId is unset.")
      return
    }
    if (profileId.isBlank()) {
      Log.analytics.warn("Cannot log in successfully since profileId is unset.")
      return
    }

    // Both events go out before the ids in analyticsOptions change and before the session
    // restarts, so they belong to the session that was running.
    loginSuccessfulEvent(userId, dimensions, metrics)
    userProfileSelectedEvent(profileId, profileType, dimensions, metrics)
    analyticsOptions.userId = userId
    analyticsOptions.profileId = profileId
    newSession()
  }
  /**
   * Same as the overload above, but with no profile event; profileId in analyticsOptions is left
   * as it was.
   */
  @JvmOverloads
  fun loginSuccessful(userId: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("log in successfully")) return
    if (userId.isBlank()) {
      Log.analytics.warn("Cannot log in successfully since userId is unset.")
      return
    }

    loginSuccessfulEvent(userId, dimensions, metrics)
    analyticsOptions.userId = userId
    newSession()
  }

  /**
   * Sends only the caller's dimensions and metrics; no user id is needed or stored.
   */
  @JvmOverloads
  fun loginUnsuccessful(dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("track log in error")) return

    fireEventInternal("User Login Unsuccessful", EventTypes.user, mutableMapOf(), dimensions, metrics)
  }

  /**
   * The logout event is sent first, then both ids are cleared and a new session is started.
   */
  @JvmOverloads
  fun logout(dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("log out")) return

    fireEventInternal("User Logout", EventTypes.user, mutableMapOf(), dimensions, metrics)
    analyticsOptions.userId = null
    analyticsOptions.profileId = null
    newSession()
  }

  /**
   * Stops the current session through endSession and starts the next one from inside its success
   * callback, so stop always comes before start; the new session gets an empty parameter map.
   */
  @JvmOverloads
  fun newSession(
    onSuccessCallback: () -> Unit = {},
    onFailCallback: () -> Unit = {},
  ) {
    if (!initialized) {
      Log.analytics.warn("Cannot start a new session since Product Analytics is uninitialized.")
      onFailCallback()
      return
    }
    endSession(
      onSuccessCallback = {
        session.start(mutableMapOf())
        onSuccessCallback()
      },
      onFailCallback = {
        Log.analytics.warn("Cannot start a new session since there has been a problem stopping the previous one.")
        onFailCallback()
      }
    )
  }

  /**
   * Each UTM value goes in only if it is non-empty. With utmSource "" and utmMedium "email", the
   * event has only utmMedium. If all five are empty, nothing is sent, but checkState still runs
   * first and may log a warning.
   */
  @JvmOverloads
  fun trackAttribution(utmSource: String, utmMedium: String? = null, utmCampaign: String? = null, utmTerm: String? = null, utmContent: String? = null, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    val map: MutableMap<String, String> = mutableMapOf()
    if (utmSource != "") map["utmSource"] = utmSource
    if (utmMedium != null && utmMedium != "") map["utmMedium"] = utmMedium
    if (utmCampaign != null && utmCampaign != "") map["utmCampaign"] = utmCampaign
    if (utmTerm != null && utmTerm != "") map["utmTerm"] = utmTerm
    if (utmContent != null && utmContent != "") map["utmContent"] = utmContent
    if (checkState("track attribution") && map.isNotEmpty()) {
      // "url" is always sent as an empty string. The UTM keys are copied to the top-level map by
      // buildDimensions but also stay among the custom dimensions.
      val baseDimensions: MutableMap<String, String> = mutableMapOf("url" to "")
      baseDimensions.putAll(map)
      fireEventInternal("Attribution", EventTypes.attribution, baseDimensions, dimensions, metrics)
    }
  }

  /**
   * Sends a click right away. It rejects an empty section or contentID, and any sectionOrder,
   * column or row below 1, so positions count from 1.
   */
  @JvmOverloads
  fun trackContentClick(section: String, sectionOrder: Int, column: Int, row: Int, contentID: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("track content click")) return
    if (section == "") {
      Log.analytics.warn("Cannot track content click since no section has been supplied.")
      return
    }
    if (sectionOrder < 1) {
      Log.analytics.warn("Cannot track content click since sectionOrder is invalid.")
      return
    }
    if (column < 1) {
      Log.analytics.warn("Cannot track content click since column is invalid.")
      return
    }
    if (row < 1) {
      Log.analytics.warn("Cannot track content click since row is invalid.")
      return
    }
    if (contentID == "") {
      Log.analytics.warn("Cannot track content click since no contentID has been supplied.")
      return
    }

    // The positions are turned into strings because every dimension map holds strings only.
    val baseDimensions: Map<String, String> = mapOf(
      "section" to section,
      "sectionOrder" to sectionOrder.toString(),
      "column" to column.toString(),
      "row" to row.toString(),
      "contentId" to contentID,
    )
    fireEventInternal("Section Content Click", EventTypes.section, baseDimensions, dimensions, metrics)
  }

  /**
   * The event name becomes "Engagement " plus eventName; contentID is sent as a top-level value by
   * buildDimensions.
   */
  @JvmOverloads
  fun trackEngagementEvent(eventName: String, contentID: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("track engagement event")) return
    if (eventName == "") {
      Log.analytics.warn("Cannot track engagement event since no eventName has been supplied.")
      return
    }
    if (contentID == "") {
      Log.analytics.warn("Cannot track engagement event since no contentID has been supplied.")
      return
    }

    // "contentId" is one of the keys buildDimensions moves out of the custom dimensions into the
    // top-level map.
    fireEventInternal("Engagement $eventName", EventTypes.engagement, mapOf("contentId" to contentID), dimensions, metrics)
  }

  /**
   * The event name becomes "Custom " plus eventName, and it has no base dimensions.
   */
  @JvmOverloads
  fun trackEvent(eventName: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("track custom event")) return
    if (eventName == "") {
      Log.analytics.warn("Cannot track custom event since no eventName has been supplied.")
      return
    }

    fireEventInternal("Custom $eventName", EventTypes.custom, hashMapOf(), dimensions, metrics)
  }

  /**
   * The event name is fixed; appName goes into the custom dimensions.
   */
  @JvmOverloads
  fun trackExternalAppExit(appName: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("track external application exit")) return
    if (appName == "") {
      Log.analytics.warn("Cannot track external application exit since no appName has been supplied.")
      return
    }

    fireEventInternal("External Application Exit", EventTypes.externalApplication, mapOf("appName" to appName), dimensions, metrics)
  }

  /**
   * Same checks and dimensions as trackExternalAppExit; only the event name differs.
   */
  @JvmOverloads
  fun trackExternalAppLaunch(appName: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("track external application launch")) return
    if (appName == "") {
      Log.analytics.warn("Cannot track external application launch since no appName has been supplied.")
      return
    }

    fireEventInternal("External Application Launch", EventTypes.externalApplication, mapOf("appName" to appName), dimensions, metrics)
  }

  /**
   * Rejects blank names, including whitespace-only ones, unlike most other checks here, which
   * reject only "".
   */
  @JvmOverloads
  fun trackNavByName(screenName: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("track navigation")) return
    if (screenName.isBlank()) {
      Log.analytics.warn("Cannot track navigation since page has not been supplied.")
      return
    }
    // Stored before the event is built, so this event and every later one carry the new screen as
    // "page".
    this.screenName = screenName
    fireEventInternal(
      eventName = "Navigation $screenName",
      types = EventTypes.navigation,
      specificDimensions = mutableMapOf("route" to "", "routeDomain" to "", "fullRoute" to ""),
      userDimensions = dimensions,
      metrics = metrics
    )
  }

  /**
   * Sends "Content Play" for contentID through the named adapter. It fails with a warning if that
   * adapter is not registered, and it is queued if the adapter has not started.
   */
  @JvmOverloads
  fun trackPlay(contentID: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf(), videoAdapterIdentifier: String = VIDEOADAPTER_DEFAULT_IDENTIFIER) {
    if (!checkState("track play")) return
    if (contentID == "") {
      Log.analytics.warn("Cannot track play since no contentID has been supplied.")
      return
    }

    handlePlayerEvent("Content Play", contentID, dimensions, metrics, videoAdapterIdentifier)
  }

  /**
   * Sends "Content Play " plus eventName, with no contentId dimension, through the named adapter
   * and the same queue as trackPlay.
   */
  @JvmOverloads
  fun trackPlayerInteraction(eventName: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf(), videoAdapterIdentifier: String = VIDEOADAPTER_DEFAULT_IDENTIFIER) {
    val event = "Content Play $eventName"
    if (!checkState("track player interaction")) return
    if (eventName == "") {
      Log.analytics.warn("Cannot track player interaction since no interaction name has been supplied.")
      return
    }

    handlePlayerEvent(event, null, dimensions, metrics, videoAdapterIdentifier)
  }

  /**
   * Only column, row and contentID are rejected. An empty section becomes "Search" and a
   * sectionOrder below 1 becomes 1, so sectionOrder 0 is sent as "1".
   */
  @JvmOverloads
  fun trackSearchClick(section: String, sectionOrder: Int, column: Int, row: Int, contentID: String, query: String? = null, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("track search click")) return
    if (column < 1) {
      Log.analytics.warn("Cannot track search click since column is invalid.")
      return
    }
    if (row < 1) {
      Log.analytics.warn("Cannot track search click since row is invalid.")
      return
    }
    if (contentID == "") {
      Log.analytics.warn("Cannot track search click since no contentID has been supplied.")
      return
    }

    val baseDimensions = mutableMapOf(
      "query" to (if (query == null || query == "") searchQuery else query),
      "section" to (if (section == "") "Search" else section),
      "sectionOrder" to (if (sectionOrder < 1) 1 else sectionOrder).toString(),
      "column" to column.toString(),
      "row" to row.toString(),
      "contentId" to contentID,
    )
    fireEventInternal("Search Result Click", EventTypes.search, baseDimensions, dimensions, metrics)
  }

  /**
   * Stores the query for later search clicks and results, then sends it as a dimension.
   */
  @JvmOverloads
  fun trackSearchQuery(searchQuery: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("track search query")) return
    if (searchQuery == "") {
      Log.analytics.warn("Cannot track search query since no searchQuery has been supplied.")
      return
    }
    this.searchQuery = searchQuery
    fireEventInternal("Search Query", EventTypes.search, mapOf("query" to searchQuery), dimensions, metrics)
  }

  /**
   * A resultCount of 0 is accepted; only negative counts are rejected.
   */
  @JvmOverloads
  fun trackSearchResult(resultCount: Int, query: String? = null, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("track search result")) return
    if (resultCount < 0) {
      Log.analytics.warn("Cannot track search result since resultCount is invalid.")
      return
    }
    val baseDimensions = mutableMapOf(
      "query" to (if (query == null || query == "") searchQuery else query),
      "resultCount" to resultCount.toString()
    )
    fireEventInternal("Search Results", EventTypes.search, baseDimensions, dimensions, metrics)
  }

  /**
   * Same checks as trackSectionVisible; sectionOrder is sent as a string.
   */
  @JvmOverloads
  fun trackSectionHidden(section: String, sectionOrder: Int, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("track section hidden")) return
    if (section == "") {
      Log.analytics.warn("Cannot track section hidden since no section has been supplied.")
      return
    }
    if (sectionOrder < 1) {
      Log.analytics.warn("Cannot track section hidden since sectionOrder is invalid.")
      return
    }

    fireEventInternal("Section Hidden", EventTypes.section, mutableMapOf("section" to section, "sectionOrder" to sectionOrder.toString()), dimensions, metrics)
  }

  /**
   * Rejects an empty section or a sectionOrder below 1.
   */
  @JvmOverloads
  fun trackSectionVisible(section: String, sectionOrder: Int, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    if (!checkState("track section visible")) return
    if (section == "") {
      Log.analytics.warn("Cannot track section visible since no section has been supplied.")
      return
    }
    if (sectionOrder < 1) {
      Log.analytics.warn("Cannot track section visible since sectionOrder is invalid.")
      return
    }

    fireEventInternal("Section Visible", EventTypes.section, mutableMapOf("section" to section, "sectionOrder" to sectionOrder.toString()), dimensions, metrics)
  }

  /**
   * Only sends an event; analyticsOptions and the session are not changed.
   */
  @JvmOverloads
  fun userProfileCreated(profileId: String, profileType: String? = null, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = hashMapOf()) {
    if (!checkState("create user profile")) return
    if (profileId.isBlank()) {
      Log.analytics.warn("Cannot create user profile since profileId is unset.")
      return
    }
    val userProfileDimensions: Map<String, String> = getUserProfileDimensions(profileId, profileType)
    fireEventInternal("User Profile Created", EventTypes.userProfile, userProfileDimensions, dimensions, metrics)
  }

  /**
   * Sends the profile id with no profile type.
   */
  @JvmOverloads
  fun userProfileDeleted(profileId: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = hashMapOf()) {
    if (!checkState("delete user profile")) return
    if (profileId.isBlank()) {
      Log.analytics.warn("Cannot delete user profile since profileId is unset.")
      return
    }
    val userProfileDimensions: Map<String, String> = getUserProfileDimensions(profileId, null)
    fireEventInternal("User Profile Deleted", EventTypes.userProfile, userProfileDimensions, dimensions, metrics)
  }

  /**
   * Unlike userProfileCreated, this also stores the profile id and starts a new session after the
   * event is sent.
   */
  @JvmOverloads
  fun userProfileSelected(profileId: String, profileType: String? = null, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = hashMapOf()) {
    if (!checkState("select user profile")) return
    if (profileId.isBlank()) {
      Log.analytics.warn("Cannot select user profile since profileId is unset.")
      return
    }

    userProfileSelectedEvent(profileId, profileType, dimensions, metrics)
    analyticsOptions.profileId = profileId
    newSession()
  }

  /**
   * Also called by the lifecycle listener. While uninitialized it does nothing, so that adapter
   * never gets the start listener and never receives playback events.
   */
  fun adapterAfterSet(adapter: VideoAdapter) {
    if (initialized) {
      adapters[adapter.identifier] = adapter
      adapter.addOnWillSendRequestListener(videoRequestListener)
    }
  }

  /**
   * Queued playback events for this identifier are dropped without being sent. An unknown
   * identifier only removes entries that do not exist.
   */
  fun adapterBeforeRemove(videoAdapterIdentifier: String) {
    adapters[videoAdapterIdentifier]?.let { videoAdapter ->
      videoAdapter.removeOnWillSendRequestListener(videoRequestListener)
    }
    adapters.remove(videoAdapterIdentifier)
    pendingVideoEvents.remove(videoAdapterIdentifier)
  }

  /**
   * Triggered by an adapter's "start" request. Whether the event goes out now or waits in the
   * queue depends on the adapter's isStarted flag at that moment.
   */
  fun adapterTrackStart(videoAdapterIdentifier: String) {
    if (initialized) {
      trackPlayerInteraction("start", mutableMapOf(), mutableMapOf(), videoAdapterIdentifier)
    }
  }

  /**
   * Cancelling stops a highlight that has not run yet; a task that is already running finishes.
   */
  fun contentFocusOut() {
    contentHighlightTimeout?.cancel()
    contentHighlightTimeout = null
  }

  /**
   * Ends the session, unhooks every registered adapter and the lifecycle listener, then marks the
   * instance destroyed. initialized is not reset.
   */
  fun destroy() {
    if (isDestroying || isDestroyed) return

    isDestroying = true

    Log.analytics.warn("ProductAnalytics instance destroyed through destroy()")
    // Called with default callbacks, so if the instance was never initialized this only logs a
    // warning.
    endSession()
    // Copy the keys, adapterBeforeRemove removes entries from adapters
    adapters.keys.toList().forEach {
      adapterBeforeRemove(it)
    }
    // After this, adapters created later are no longer reported to this instance.
    removeVideoAdapterLifecycleListener(videoAdapterLifecycleListener)

    isDestroyed = true
  }

  /**
   * Must run before any tracking call. A second call replaces the settings and screen name and
   * starts another new session.
   */
  fun initialize(screenName: String, productAnalyticsSettings: ProductAnalyticsSettings) {
    this.screenName = screenName
    this.productAnalyticsSettings = productAnalyticsSettings
    // validate runs on the stored settings, after the assignment.
    this.productAnalyticsSettings.validate()
    // Must be set before newSession, which refuses to run while uninitialized.
    initialized = true
    newSession()
  }

  /**
   * The value of each type is sent as the "eventType" dimension.
   */
  internal enum class EventTypes(val value: String) {
    userProfile("User Profile"),
    user("User"),
    navigation("Navigation"),
    attribution("Attribution"),
    section("Section"),
    contentPlayback("Content Playback"),
    search("Search"),
    externalApplication("External Application"),
    engagement("Engagement"),
    custom("Custom Event")
  }

  // Splits the dimensions into custom ones and those also sent as top-level params
  private fun buildDimensions(types: EventTypes, specificDimensions: Map<String, String>?, userDimensions: Map<String, String>?): Map<String,Map<String, String>> {
    // Order decides who wins when keys collide: "page" first, then the base dimensions, then the
    // caller's, and last "eventSource" and "eventType". With caller dimensions
    // {"page":"X","eventType":"Y"}, page becomes X but eventType stays the type's value.
    val custom: MutableMap<String, String> = mutableMapOf("page" to screenName)
    specificDimensions?.let { custom.putAll(it) }
    userDimensions?.let { custom.putAll(it) }
    custom.putAll(mutableMapOf("eventSource" to "Product Analytics", "eventType" to types.value))
    // The keys in this list are copied to the top-level map. Of these, only the content, profile
    // and user ids are then removed from the custom map, while the UTM keys stay in both.
    val topIds = arrayOf(
      "contentid",
      "contentId",
      "contentID",
      "utmSource",
      "utmMedium",
      "utmCampaign",
      "utmTerm",
      "utmContent",
      "profileId",
      "profile_id",
      "username"
    )
    val removedIds = arrayOf("contentid", "contentId", "contentID", "profileId", "profile_id", "username")
    val top: MutableMap<String, String> = mutableMapOf()
    for (key in topIds) {
      if (custom.containsKey(key)) {
        // The containsKey check just above means the key has a value here.
        top[key] = custom[key]!!
      }
    }
    for (key in removedIds) {
      custom.remove(key)
    }
    // Both keys are always present, so the callers' containsKey checks always find them.
    return mutableMapOf("custom" to custom, "top" to top)
  }

  /**
   * Passes when initialized and the session is either started or expired. For example, a session
   * that was stopped and has not expired blocks the call with a "session is closed" warning.
   */
  private fun checkState(event: String): Boolean {
    if (!this.initialized) {
      Log.analytics.warn("Cannot $event since Product Analytics is uninitialized.")
      return false
    }
    if (!session.isStarted() && !session.isExpired()) {
      Log.analytics.warn("Cannot $event since session is closed ")
      return false
    }
    return true
  }

  /**
   * Sends a playback event through the adapter's player adapter. Custom dimensions, metrics and
   * top-level values go as separate arguments rather than being merged as in fireEventInternal.
   */
  private fun fireEventAdapter(eventName: String, specificDimensions: Map<String, String>? = null, userDimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf(), videoAdapterIdentifier: String = VIDEOADAPTER_DEFAULT_IDENTIFIER) {
    val dimensions = buildDimensions(EventTypes.contentPlayback, specificDimensions, userDimensions)
    val adapter = adapters[videoAdapterIdentifier]
    // The dimensions are built before the adapter lookup, so this work is done even when the
    // adapter is missing.
    val customDimensions = if (dimensions.containsKey("custom")) dimensions["custom"]!! else mutableMapOf()
    val topDimensions = if (dimensions.containsKey("top")) dimensions["top"]!! else mutableMapOf()

    if (adapter == null) {
      Log.analytics.warn("Adapter event cannot be fired since adapter is unavailable.")
      return
    }

    adapter.playerAdapter.fireEvent(eventName, customDimensions, metrics, topDimensions)
  }

  /**
   * Logs the event name, builds the dimensions, then merges the custom dimensions and the metrics
   * into one copy of the top-level map through AppUtils and sends that single map with the session
   * event.
   */
  private fun fireEventInternal(eventName: String, types: EventTypes, specificDimensions: Map<String, String>? = null, userDimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    val dimensions = buildDimensions(types, specificDimensions, userDimensions)
    var customDimensions: Map<String, String> = mutableMapOf()
    var topDimensions: Map<String, String> = mutableMapOf()

    Log.analytics.info(eventName)
    if (dimensions.containsKey("custom")) {
      customDimensions = dimensions["custom"]!!
    }
    if (dimensions.containsKey("top")) {
      topDimensions = dimensions["top"]!!
    }

    // A mutable copy is needed because AppUtils writes into the map it is given, and
    // buildDimensions returns read-only types.
    val mutableTopDimensions = topDimensions.toMutableMap()
    AppUtils.populateDimensionsParams(customDimensions, mutableTopDimensions)
    AppUtils.populateMetricsParams(metrics, mutableTopDimensions)
    session.event(eventName, mutableTopDimensions)
  }

  /**
   * profileType is left out entirely when null, rather than sent as an empty value.
   */
  private fun getUserProfileDimensions(profileId: String, profileType: String? = null): Map<String, String> {
    val map: MutableMap<String, String> = mutableMapOf("profileId" to profileId)
    profileType?.let { map["profileType"] = it }
    return map
  }

  // Events for an adapter that has not started yet are queued and sent once it has
  private fun handlePlayerEvent(eventName: String, contentId: String?, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf(), videoAdapterIdentifier: String = VIDEOADAPTER_DEFAULT_IDENTIFIER) {
    // An unknown adapter drops the event with a warning; nothing is queued for it.
    val adapter: VideoAdapter? = adapters[videoAdapterIdentifier]
    if (adapter == null) {
      Log.analytics.warn("Cannot track player event since video adapter is not available")
      return
    }

    // For example, trackPlay before the adapter starts is queued. When the "start" interaction
    // arrives after isStarted is true, "Content Play" goes out and then "Content Play start".
    // Queued events are not passed through checkState again.
    if (!adapter.flagsState.isStarted) {
      if (pendingVideoEvents[videoAdapterIdentifier] == null) {
        pendingVideoEvents[videoAdapterIdentifier] = mutableListOf()
      }
      pendingVideoEvents[videoAdapterIdentifier]!!.add(PendingVideoEvent(eventName, contentId, dimensions, metrics))
    } else {
      pendingVideoEvents[videoAdapterIdentifier]?.forEach { pendingEvent: PendingVideoEvent ->
        trackPlayerEvent(pendingEvent.eventName, pendingEvent.contentId, pendingEvent.dimensions, pendingEvent.metrics, videoAdapterIdentifier)
      }
      // Removed after replay so the same events are not sent again with the next player event.
      pendingVideoEvents.remove(videoAdapterIdentifier)
      trackPlayerEvent(eventName, contentId, dimensions, metrics, videoAdapterIdentifier)
    }
  }

  /**
   * "username" is moved by buildDimensions to the top-level values and removed from the custom
   * dimensions.
   */
  private fun loginSuccessfulEvent(userId: String, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf()) {
    val baseDimensions: Map<String, String> = mutableMapOf("username" to userId)
    fireEventInternal("User Login Successful", EventTypes.user, baseDimensions, dimensions, metrics)
  }

  /**
   * Runs on the timer thread created in contentFocusIn, with the arguments captured when the focus
   * began.
   */
  private fun trackContentHighlight(section: String, sectionOrder: Int, column: Int, row: Int, contentID: String, dimensions: Map<String, String>?, metrics: Map<String, Double>) {
    val baseDimensions: Map<String, String> = mutableMapOf(
      "section" to section,
      "sectionOrder" to sectionOrder.toString(),
      "column" to column.toString(),
      "row" to row.toString(),
      "contentId" to contentID,
    )
    fireEventInternal("Section Content Highlight", EventTypes.section, baseDimensions, dimensions, metrics)
  }

  private fun trackPlayerEvent(eventName: String, contentId: String?, userDimensions: Map<String, String>? = null, metrics: Map<String, Double> = mutableMapOf(), videoAdapterIdentifier: String = VIDEOADAPTER_DEFAULT_IDENTIFIER) {
    val dimensions: MutableMap<String, String> = hashMapOf()
    // contentId is null for player interactions, so their events have no contentId dimension.
    if (contentId != null) {
      dimensions["contentId"] = contentId
    }
    fireEventAdapter(eventName, dimensions, userDimensions, metrics, videoAdapterIdentifier)
  }

  private fun userProfileSelectedEvent(profileId: String, profileType: String? = null, dimensions: Map<String, String>? = null, metrics: Map<String, Double> = hashMapOf()) {
    val userProfileDimensions = getUserProfileDimensions(profileId, profileType)
    fireEventInternal("User Profile Selected", EventTypes.userProfile, userProfileDimensions, dimensions, metrics)
  }

  /**
   * Holds the original arguments of a queued playback event until its adapter starts or is
   * removed.
   */
  class PendingVideoEvent(val eventName: String, val contentId: String?, val dimensions: Map<String, String>?, val metrics: Map<String, Double>)
}
