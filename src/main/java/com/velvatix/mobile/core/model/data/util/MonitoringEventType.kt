/*
 * Names two custom event kinds, and each title must match the type the monitoring service records.
 */
package com.velvatix.mobile.core.model.data.util

/**
 * Custom monitoring events; [title] is the event type the monitoring service records.
 */
enum class MonitoringEventType(val title: String) {
    CPN_EVENT_TYPE("CpnEvent"),
    ADVERTISING_EVENT_TYPE("AdvertisingEvent"),
}
