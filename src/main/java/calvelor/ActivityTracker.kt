/*
 * Keeps a weak reference to whichever activity most recently resumed in AdSdkManager.activityRef,
 * so other code can reach the foreground activity; every other lifecycle callback does nothing.
 */
package calvelor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ad.sdk.AdSdkManager
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // do nothing 
    }

    override fun onActivityStarted(activity: Activity) {
        // do nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // The WeakReference lets a destroyed activity still be garbage-collected. The reference is
        // replaced on each resume and is not cleared on pause or destroy.
        AdSdkManager.activityRef = WeakReference(activity)

    }

    override fun onActivityPaused(activity: Activity) {
        // do nothing 
    }

    override fun onActivityStopped(activity: Activity) {
        // do nothing 
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing 
    }

    override fun onActivityDestroyed(activity: Activity) {
        // do nothing 
    }
}
