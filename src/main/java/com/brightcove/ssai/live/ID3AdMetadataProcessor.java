/*
 * Listens to ID3 text frames and, when a frame holds a VMAP document, parses it and passes the
 * results to three listeners. First comes a timed ad pod mapped at the frame's playhead position,
 * then an overlay config and a tracking config taken from the VMAP's player client options. Frames
 * without a VMAP are ignored, and failures are logged instead of thrown.
 */
package com.brightcove.ssai.live;

import androidx.annotation.NonNull;

import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.ssai.ClientOptions;
import com.brightcove.iabparser.ssai.Player;
import com.brightcove.iabparser.vmap.VMAP;
import com.brightcove.player.metadata.TextInformationFrame;
import com.brightcove.player.metadata.TextInformationFrameListener;
import com.brightcove.player.util.Objects;
import com.brightcove.ssai.ad.AdPod;
import com.brightcove.ssai.tracking.TrackingConfig;
import com.brightcove.ssai.tracking.TrackingConfigListener;
import com.brightcove.ssai.ui.AdOverlayConfig;
import com.brightcove.ssai.ui.AdOverlayConfigListener;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParserException;

@Instrumented
class ID3AdMetadataProcessor implements TextInformationFrameListener {

    private static final String TAG = ID3AdMetadataProcessor.class.getSimpleName();
    /**
     * DOTALL lets the body span line breaks, and the check uses find(), so the VMAP may sit
     * anywhere inside a longer frame value.
     */
    private static final Pattern PATTERN_VMAP = Pattern.compile("<vmap:VMAP.*>(.*)</vmap:VMAP>", Pattern.DOTALL);

    @NonNull
    private final TimedAdPodMapper mTimedAdPodMapper;
    @NonNull
    private final TimedAdPodListener mTimedAdPodListener;
    @NonNull
    private final AdOverlayConfigListener mAdOverlayConfigListener;
    @NonNull
    private final TrackingConfigListener mTrackingConfigListener;
    @NonNull
    private final AdOverlayConfigMapper mAdOverlayConfigMapper;

    public ID3AdMetadataProcessor(@NonNull TimedAdPodMapper timedAdPodMapper,
                           @NonNull TimedAdPodListener timedAdPodListener,
                           @NonNull AdOverlayConfigListener adOverlayConfigListener,
                           @NonNull TrackingConfigListener trackingConfigListener) {
        mTimedAdPodMapper = Objects.requireNonNull(timedAdPodMapper, "TimedAdPodMapper must not be null");
        mTimedAdPodListener = Objects.requireNonNull(timedAdPodListener, "TimedAdPodListener must not be null");
        mAdOverlayConfigListener = Objects.requireNonNull(adOverlayConfigListener, "AdOverlayConfigListener must not be null");
        mTrackingConfigListener = Objects.requireNonNull(trackingConfigListener, "TrackingConfigListener must not be null");
        // The overlay mapper is stateless, so it is built here rather than passed in.
        mAdOverlayConfigMapper = new AdOverlayConfigMapper();
    }

    @Override
    public void onTextInformationFrame(@NonNull TextInformationFrame textInformationFrame, long playheadPositionMs) {
        if (PATTERN_VMAP.matcher(textInformationFrame.value).find()) {
            LogInstrumentation.i(TAG, "SSAI Ad Metadata found: " + textInformationFrame.value);
            try {
                VMAP vmap = new VMAP(textInformationFrame.value);
                vmap.parse();

                // The playhead position that came with the frame goes to the pod mapper, which
                // works out where the pod starts.
                AdPod adPod = mTimedAdPodMapper.apply(vmap, playheadPositionMs);
                // Empty pods are dropped, so the listener hears only about pods that hold ad
                // breaks.
                if (!adPod.isEmpty()) {
                    mTimedAdPodListener.onTimedAdPodFound(adPod);
                }

                Extensions extensions = vmap.getExtensions();
                // Any level of this chain may be missing; a missing extension, player or client
                // options skips both config updates, but a pod already sent stays sent.
                Player player = extensions == null ? null : extensions.getPlayer();
                ClientOptions clientOptions = player == null ? null : player.getClientOptions();
                if (clientOptions != null) {
                    AdOverlayConfig adOverlayConfig = mAdOverlayConfigMapper.apply(clientOptions);
                    mAdOverlayConfigListener.onAdOverlayConfigChanged(adOverlayConfig);
                    // The clientOnlyTracking option becomes the timed tracking events flag.
                    TrackingConfig trackingConfig = new TrackingConfig.Builder()
                            .setTimedTrackingEventsEnabled(clientOptions.getClientOnlyTracking())
                            .build();
                    mTrackingConfigListener.onTrackingConfigChanged(trackingConfig);
                }

            } catch (XmlPullParserException xmlPullParserException) {
                // Malformed XML lands here; this handler must stay before the generic Exception
                // handler for the code to compile.
                LogInstrumentation.w(TAG, "Could not parse ID3 VMAP", xmlPullParserException);
            } catch (Exception exception) {
                // Any other failure, including one thrown by the mapper or a listener, is logged
                // and swallowed, so one bad frame does not stop later frames from being handled.
                LogInstrumentation.w(TAG, "Error mapping the VMAP", exception);
            }
        }
    }

}
