/*
 * Passes a settings object to each PublishSettingsUpdateListener. Constructing the event with null
 * settings throws IllegalArgumentException, so notifyListener never forwards null.
 */
package app.tealium;

import com.tealium.internal.data.PublishSettings;
import com.tealium.internal.listeners.PublishSettingsUpdateListener;

public class PublishSettingsUpdateEvent extends TealiumEvent<PublishSettingsUpdateListener> {

    public final PublishSettings settings;

    public PublishSettingsUpdateEvent(PublishSettings settings)
    {
        super(PublishSettingsUpdateListener.class);
        this.settings = settings;
        if (this.settings == null) throw new IllegalArgumentException();
    }

    @Override
    public void notifyListener(PublishSettingsUpdateListener listener) {
        listener.onPublishSettingsUpdate(this.settings);
    }
}
