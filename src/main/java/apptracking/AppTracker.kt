/*
 * Starting the Dotmetrics SDK waits until initialize is called; constructing the tracker only
 * keeps the Application.
 */
package apptracking

import android.app.Application
import app.analytics.api.Initializable
import dotmetrics.analytics.Dotmetrics

/**
 * Ipsos audience measurement (Dotmetrics). It needs the Application object, not a plain Context;
 * the use case calls initialize only while the Ipsos flag is on.
 */
class AppTracker(private val application: Application) : Initializable {
    override fun initialize() {
        Dotmetrics.init(application)
    }
}
