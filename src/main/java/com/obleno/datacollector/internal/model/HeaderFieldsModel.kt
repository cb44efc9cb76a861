package com.obleno.datacollector.internal.model

/** Who and when a collector payload is about: listener, players, schema and client versions, consents. */
data class HeaderFieldsModel(
    val listenerId: String,
    val limitAdTracking: Boolean,
    val playerId: String,
    val installationId: String,
    val schemaVersion: Int,
    val clientVersion: String,
    val timestamp: Long,
    val privacyRegulations: PrivacyRegulationsModel
)
