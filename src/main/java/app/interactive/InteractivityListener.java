package app.interactive;

import android.net.Uri;

import com.obleno.interactivead.InteractivityEvent;

import org.jetbrains.annotations.NotNull;

import ads.AdManager;
import app.ads.AdRecord;

/**
 * Callbacks for interactive ads; every parameter is declared non-null.
 */
public interface InteractivityListener {

    void onInteractivityEvent(
        @NotNull AdManager adManager,
        @NotNull AdRecord ad,
        @NotNull InteractivityEvent event
    );

    boolean shouldOverrideUrl(
        @NotNull AdManager adManager,
        @NotNull Uri url
    );
}
