package com.obleno.common.analytics

import java.util.UUID

/** The lifecycle of one ad request and what it plays: its id ties their analytics events together. */
class AnalyticsLifecycle(val customData: AnalyticsCustomData?, val id: String = UUID.randomUUID().toString())
