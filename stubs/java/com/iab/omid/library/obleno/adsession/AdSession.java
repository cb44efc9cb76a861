// Stand-in for the IAB Open Measurement SDK (not the real SDK): one measured ad. Instead of handing events to
// verification scripts in a WebView, the session keeps them in order in events(), which is what a verifier would see.
package com.iab.omid.library.obleno.adsession;

import android.view.View;
import com.iab.omid.library.obleno.Omid;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class AdSession {
    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final String adSessionId = UUID.randomUUID().toString();
    private final List<String> events = new ArrayList<>();
    private final List<WeakReference<View>> obstructions = new ArrayList<>();
    private WeakReference<View> adView;
    private boolean started;
    private boolean finished;
    boolean hasAdEvents;
    boolean hasMediaEvents;
    boolean impressionSent;
    boolean loadedSent;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (!Omid.isActive()) throw new IllegalStateException("Method called before OM SDK activation");
        if (configuration == null) throw new IllegalArgumentException("AdSessionConfiguration is null");
        if (context == null) throw new IllegalArgumentException("AdSessionContext is null");
        return new AdSession(configuration, context);
    }

    public void start() {
        if (started || finished) return;
        started = true;
        record("sessionStart " + context.getVerificationScriptResources().size() + " verification scripts");
    }

    public void finish() {
        if (finished) return;
        finished = true;
        adView = null;
        obstructions.clear();
        record("sessionFinish");
    }

    public void registerAdView(View view) {
        if (finished) return;
        // This stub only keeps a weak reference, while the real SDK measures the registered view's
        // geometry and visibility for verification.
        adView = view == null ? null : new WeakReference<>(view);
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        if (finished) return;
        if (view == null) throw new IllegalArgumentException("FriendlyObstruction is null");
        if (detailedReason != null && !detailedReason.matches("[A-Za-z0-9 ]{1,50}")) {
            throw new IllegalArgumentException("FriendlyObstruction has detailed reason that contains characters not in [a-z][A-Z][0-9] or space");
        }
        for (WeakReference<View> reference : obstructions) {
            if (reference.get() == view) return;
        }
        // Here purpose is ignored and detailedReason is only checked, never stored, while the real
        // SDK reports both with the obstruction to verification scripts.
        obstructions.add(new WeakReference<>(view));
    }

    public void removeFriendlyObstruction(View view) {
        if (finished) return;
        if (view == null) throw new IllegalArgumentException("FriendlyObstruction is null");
        obstructions.removeIf(reference -> reference.get() == view || reference.get() == null);
    }

    public void removeAllFriendlyObstructions() {
        if (finished) return;
        obstructions.clear();
    }

    public void error(ErrorType errorType, String message) {
        if (finished) return;
        if (errorType == null) throw new IllegalArgumentException("Error type is null");
        if (message == null || message.trim().isEmpty()) throw new IllegalArgumentException("Message is null");
        record("error " + errorType.name().toLowerCase() + " " + message);
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public View getAdView() {
        return adView == null ? null : adView.get();
    }

    public int getFriendlyObstructionCount() {
        return obstructions.size();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    /** The events measurement received so far, in order. */
    public List<String> events() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    AdSessionConfiguration configuration() {
        return configuration;
    }

    void checkStartedAndNotFinished() {
        if (!started) throw new IllegalStateException("AdSession is not started");
        if (finished) throw new IllegalStateException("AdSession is finished");
    }

    void record(String event) {
        events.add(event);
    }
}
