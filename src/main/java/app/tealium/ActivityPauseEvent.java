/*
 * Carries an Activity to ActivityPauseListener instances. The constructor throws
 * IllegalArgumentException for a null activity, so notifyListener always passes a non-null one.
 */
package app.tealium;

import android.app.Activity;

import com.tealium.internal.listeners.ActivityPauseListener;

public class ActivityPauseEvent extends TealiumEvent<ActivityPauseListener>
{
    public final Activity activity;

    public ActivityPauseEvent(Activity activity)
    {
        super(ActivityPauseListener.class);
        this.activity = activity;
        if (this.activity == null) throw new IllegalArgumentException();
    }

    @Override
    public void notifyListener(ActivityPauseListener listener) {
        listener.onActivityPause(this.activity);
    }
}
