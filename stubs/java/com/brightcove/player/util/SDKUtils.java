// Stand-in for the Brightcove player SDK's util.SDKUtils (not the real SDK).
package com.brightcove.player.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public final class SDKUtils {
    private SDKUtils() {
    }

    /** True on a TV (leanback) device. */
    public static boolean checkTvMode(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
