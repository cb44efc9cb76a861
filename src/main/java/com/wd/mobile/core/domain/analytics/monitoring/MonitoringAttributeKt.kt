/*
 * Shared attribute keys and the schema version for monitoring events, exposed to Java as static
 * fields of MonitoringAttributeKt.
 */
@file:JvmName("MonitoringAttributeKt")

package com.wd.mobile.core.domain.analytics.monitoring

const val MONITORING_SCHEMA_VERSION = "v3"

const val MONITORING_ATTRIBUTE_BRAND = "brand"

const val MONITORING_ATTRIBUTE_STATION_ID = "stationId"

const val MONITORING_ATTRIBUTE_CPN = "cpn"

const val MONITORING_ATTRIBUTE_VERSION = "eventVersion"
