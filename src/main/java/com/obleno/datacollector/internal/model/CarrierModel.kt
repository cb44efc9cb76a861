package com.obleno.datacollector.internal.model

/** The mobile network operator: its name, the SIM country and the operator code. */
data class CarrierModel(
    val name: String,
    val countryCode: String,
    val networkCode: String?
)
