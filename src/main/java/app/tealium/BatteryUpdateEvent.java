/*
 * Carries the charging flag to BatteryUpdateListener instances. As a primitive the flag needs no
 * null check, and it is forwarded unchanged.
 */
package app.tealium;

import com.tealium.internal.listeners.BatteryUpdateListener;

public final class BatteryUpdateEvent extends TealiumEvent<BatteryUpdateListener> {

    public final boolean isCharging;

    public BatteryUpdateEvent(boolean isCharging)
    {
        super(BatteryUpdateListener.class);
        this.isCharging = isCharging;
    }

    @Override
    public void notifyListener(BatteryUpdateListener listener) {
        listener.onBatteryUpdate(this.isCharging);
    }
}
