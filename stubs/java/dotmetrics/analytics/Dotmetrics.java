// Stand-in for the Ipsos Dotmetrics SDK (dotmetrics.analytics), not the real SDK: only the members this app calls.
// init starts measurement once per process; nothing is sent anywhere.
package dotmetrics.analytics;

import android.app.Application;

public final class Dotmetrics {
    private static Application application;

    private Dotmetrics() {
    }

    public static synchronized void init(Application app) {
        if (app == null) {
            throw new IllegalArgumentException("application");
        }
        if (application == null) {
            application = app;
        }
    }
}
