/*
 * Callback contract for interactive ads. One method receives each interactivity event together
 * with its ad player and ad record. The other returns whether a given URL is overridden for that
 * player.
 */
package app.interactive;

import android.net.Uri;

import com.obleno.interactivead.InteractivityEvent;

import org.jetbrains.annotations.NotNull;

import app.ads.AdPlayer2;
import app.ads.AdRecord;

public interface InteractivityListener {

    void onInteractivityEvent(
        @NotNull AdPlayer2 adManager,
        @NotNull AdRecord ad,
        @NotNull InteractivityEvent event
    );

    boolean shouldOverrideUrl(
        @NotNull AdPlayer2 adManager,
        @NotNull Uri url
    );
}
