/*
 * Extends the analytics collector contract with a call to track one event and a call to flush.
 */
package app.analytics2;

import com.obleno.common.analytics.AnalyticsCollector;
import com.obleno.common.analytics.AnalyticsEvent;

public interface AnalyticsSink extends AnalyticsCollector {
    void track(AnalyticsEvent ev);
    void flush();
}
