// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.listeners;


public interface BatteryUpdateListener extends MainListener {
    void onBatteryUpdate(boolean isCharging);
}
