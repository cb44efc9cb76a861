package com.obleno.sdk

/** What the app gives the ad SDK at start: its player id and the installation id its server settings are fetched for. */
data class OblenoSDKConfig(val playerId: String, val installationId: String)
