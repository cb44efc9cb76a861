/*
 * Carries an Activity to ActivityResumeListener instances. The constructor takes the activity as
 * given, null included, and notifyListener forwards it unchanged.
 */
package app.tealium;

import android.app.Activity;

import com.tealium.internal.listeners.ActivityResumeListener;

public class ActivityResumeEvent extends TealiumEvent<ActivityResumeListener> {
    public final Activity activity;

    public ActivityResumeEvent(Activity activity)
    {
        super(ActivityResumeListener.class);
        this.activity = activity;
    }

    @Override
    public void notifyListener(ActivityResumeListener listener) {
        listener.onActivityResume(this.activity);
    }
}
