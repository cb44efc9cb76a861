// Stand-in for the NPAW SDK's analytics logger accessor, function form (not the real SDK).
package com.npaw.analytics.utils

fun com.npaw.shared.extensions.Log.getAnalytics(): com.npaw.shared.extensions.Log.Logger = analyticsLogger
