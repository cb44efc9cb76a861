package app.analytics2;

import java.util.LinkedHashMap;
import java.util.Map;

import resources.UserAgent;

public final class AnalyticsState {

    /**
     * Returns a new map on each call; appState is "fg" when UserAgent.INSTANCE.isEnabled() is
     * true, else "bg".
     */
    public static final Map<String, Object> appStateParams() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("appState", UserAgent.INSTANCE.isEnabled() ? "fg" : "bg");
        return params;
    }
}
