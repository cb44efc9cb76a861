/*
 * Holds a process-wide on/off switch for rad event handling behind synchronized accessors.
 * Enabling reads the current ZcManager rad settings, clamps them, then sets up RadEventStore,
 * PodcastInfoCache, RadUploader and RadScheduler in that order; disabling removes the scheduled
 * task, cancels uploads and resets locked events. Both directions need AdSdkManager's app context
 * and log a critical message without it, yet the flag is updated either way.
 */
package app.rad;

import android.content.Context;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import zc.manager.ZcManager;
import app.logging.Logger2;
import app.rad2.PodcastInfoCache;
import app.rad2.RadEventStore;
import radevents.RadScheduler;
import app.rad2.RadUploader;
import ad.sdk.AdSdkManager;

public final class RadController {
    @NotNull
    public static final RadController instance;
    /**
     * Starts true, so a first setRadEnabled(true) returns early and none of the enable-time setup
     * runs until the flag has been set false once.
     */
    public static boolean radEnabled;

    static {
        RadController.radEnabled = true;
        instance = new RadController();
    }

    public final synchronized boolean getRadEnabled() {
        return RadController.radEnabled;
    }

    public final synchronized void setRadEnabled(boolean enabled) {
        if (enabled == RadController.radEnabled) {
            return;
        }
        // Stays null while the needed context is missing; the null checks below use it to decide
        // whether to log.
        Unit unit = null;
        if (enabled) {
            Context appContext = AdSdkManager.INSTANCE.getAppContext();
            if (appContext != null) {
                ZcManager zcManager = ZcManager.INSTANCE;
                // Example: a configured eventLimit of 5 becomes 10, and 2000 becomes 900.
                int eventLimit = RangesKt.coerceIn(zcManager.getCurrentConfig().getRadConfig().settings.eventLimit, 10, 900);
                long retention = TimeUnit.DAYS.toSeconds(zcManager.getCurrentConfig().getRadConfig().settings.retentionDays);
                TimeUnit timeUnit = TimeUnit.DAYS;
                // Retention is converted from days to seconds, then bounded to 86,400..2,592,000;
                // 45 days (3,888,000 s) becomes 2,592,000.
                long retentionSeconds = RangesKt.coerceIn(retention, timeUnit.toSeconds(1L), timeUnit.toSeconds(30L));
                // Sync interval is bounded to 100..86,400 seconds, so a configured 50 becomes 100.
                long syncIntervalSeconds = RangesKt.coerceIn(zcManager.getCurrentConfig().getRadConfig().settings.syncIntervalSeconds, 100L, timeUnit.toSeconds(1L));
                RadEventStore.INSTANCE.initialize(appContext, retentionSeconds);
                long cacheTtlSeconds = timeUnit.toSeconds(1L);
                PodcastInfoCache.INSTANCE.setCacheTtl(cacheTtlSeconds);
                RadUploader.INSTANCE.setHttpHeaders(zcManager.getCurrentConfig().getRadConfig().settings.headers);
                RadScheduler.INSTANCE.schedule(syncIntervalSeconds, eventLimit);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                Logger2.INSTANCE.logCritical("OblenoSDK context was not set and you try to set rad enabled property rad not initialized when setting rad value");
            }
            // Set after the log so the shared check below does not report the same missing context
            // a second time.
            unit = Unit.INSTANCE;
        } else {
            RadScheduler.handler.removeCallbacks(RadScheduler.scheduledTask);
            RadUploader.INSTANCE.cancelAll();
            Context appContext = AdSdkManager.INSTANCE.getAppContext();
            if (appContext != null) {
                RadEventStore.INSTANCE.resetLockedEvents(appContext);
                unit = Unit.INSTANCE;
            }
        }
        if (unit == null) {
            Logger2.INSTANCE.logCritical("OblenoSDK context was not set and you try to set rad enabled property rad not initialized when setting rad value");
        }
        RadController.radEnabled = enabled;
    }
}
