/*
 * Defines bracketed placeholder tokens, each holding its literal token text, and resolves a
 * runtime value for a token from a MacroContext. contextGeneratedValue prefers the value the
 * context supplies, then falls back to SDK-wide state from AdSdkManager or CoreManager, to helpers
 * on the shared MacroFactory Companion, or to fixed defaults. Constants with no case in its
 * switch, and several cases when the context or its value is missing, resolve to null. Ad tracking
 * counts as limited whenever the context does not state otherwise, which masks the IFA and sets
 * the tracking flag to "1".
 */
package com.obleno.core.format;

import android.content.Context;

import com.ad.core.adFetcher.model.Ad;
import com.ad.core.macro.BreakPosition;
import com.ad.core.macro.MacroContext;
import com.ad.core.macro.ServerSide;
import com.ad.core.macro.VASTVersion;
import com.obleno.common.AdPlayer;
import com.obleno.common.macro.PlayerCapabilities;
import com.obleno.common.macro.PlayerState;

import resources.SystemUtils;

import macro.MacroFactory;

import ad.sdk.AdSdkManager;
import ad.sdk.AdSessionState;

import core.manager.CoreManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;
import java.util.List;

/**
 * Each constant's rawValue is its literal token text, for example "[TIMESTAMP]"; only the
 * constants handled in the switch of contextGeneratedValue ever resolve to a non-null value.
 */
public enum MacroPlaceholder {
    TIMESTAMP("[TIMESTAMP]"),
    CACHE_BUSTING("[CACHEBUSTING]"),
    CONTENT_PLAYHEAD("[CONTENTPLAYHEAD]"),
    MEDIA_PLAYHEAD("[MEDIAPLAYHEAD]"),
    BREAK_POSITION("[BREAKPOSITION]"),
    BLOCKED_AD_CATEGORIES("[BLOCKEDADCATEGORIES]"),
    AD_CATEGORIES("[ADCATEGORIES]"),
    AD_COUNT("[ADCOUNT]"),
    TRANSACTION_ID("[TRANSACTIONID]"),
    PLACEMENT_TYPE("[PLACEMENTTYPE]"),
    AD_TYPE("[ADTYPE]"),
    UNIVERSAL_AD_ID("[UNIVERSALADID]"),
    BREAKMAXDURATION("[BREAKMAXDURATION]"),
    BREAKMINDURATION("[BREAKMINDURATION]"),
    BREAKMAXADS("[BREAKMAXADS]"),
    BREAKMINADLENGTH("[BREAKMINADLENGTH]"),
    BREAKMAXADLENGTH("[BREAKMAXADLENGTH]"),
    IFA("[IFA]"),
    IFA_TYPE("[IFATYPE]"),
    CLIENT_UA("[CLIENTUA]"),
    SERVER_UA("[SERVERUA]"),
    DEVICE_UA("[DEVICEUA]"),
    SERVER_SIDE("[SERVERSIDE]"),
    DEVICE_IP("[DEVICEIP]"),
    LAT_LONG("[LATLONG]"),
    DOMAIN("[DOMAIN]"),
    PAGE_URL("[PAGEURL]"),
    APP_BUNDLE("[APPBUNDLE]"),
    STORE_ID("[STOREID]"),
    VAST_VERSIONS("[VASTVERSIONS]"),
    API_FRAMEWORKS("[APIFRAMEWORKS]"),
    EXTENSIONS("[EXTENSIONS]"),
    VERIFICATION_VENDORS("[VERIFICATIONVENDORS]"),
    OMID_PARTNER("[OMIDPARTNER]"),
    MEDIA_MIME("[MEDIAMIME]"),
    PLAYER_CAPABILITIES("[PLAYERCAPABILITIES]"),
    CLICK_TYPE("[CLICKTYPE]"),
    PLAYER_STATE("[PLAYERSTATE]"),
    INVENTORY_STATE("[INVENTORYSTATE]"),
    PLAYER_SIZE("[PLAYERSIZE]"),
    AD_PLAYHEAD("[ADPLAYHEAD]"),
    ASSET_URI("[ASSETURI]"),
    CONTENT_ID("[CONTENTID]"),
    CONTENT_URI("[CONTENTURI]"),
    POD_SEQUENCE("[PODSEQUENCE]"),
    AD_SERVING_ID("[ADSERVINGID]"),
    CLICK_POS("[CLICKPOS]"),
    ERROR_CODE("[ERRORCODE]"),
    REASON("[REASON]"),
    LIMIT_AD_TRACKING("[LIMITADTRACKING]"),
    REGULATIONS("[REGULATIONS]"),
    GDPR_CONSENT("[GDPRCONSENT]");
    

    /**
     * Shared MacroFactory that supplies the client and device user agents when the context has
     * none.
     */
    @NotNull
    public static final MacroFactory Companion = new MacroFactory(null);
    public final String rawValue;

    private MacroPlaceholder(String rawValue) {
        this.rawValue = rawValue;
    }

    @Nullable
    public final Object contextGeneratedValue(@Nullable MacroContext macroContext) {
        Boolean limitAdTracking;
        boolean limitAdTrackingEnabled;
        // Ad tracking counts as limited unless the context says otherwise
        if (macroContext != null && (limitAdTracking = macroContext.getLimitAdTracking()) != null) {
            limitAdTrackingEnabled = limitAdTracking.booleanValue();
        } else {
            limitAdTrackingEnabled = true;
        }
        // These stay null unless the CLIENT_UA or AD_TYPE branches fill them from the current
        // media session.
        AdPlayer adPlayer = null;
        Object value = null;
        switch (this) {
            case TIMESTAMP:
                if (macroContext != null) {
                    Date timestamp = macroContext.getTimestamp();
                    if (timestamp != null) {
                        return timestamp;
                    }
                }
                // With no context or no timestamp, the current time is used, so TIMESTAMP never
                // resolves to null.
                return new Date();
            case CACHE_BUSTING:
                {
                    Integer cacheBusting;
                    int cacheBustingValue;
                    // The context value wins; otherwise SystemUtils generates a random id, so two
                    // calls without a context can give different numbers.
                    if (macroContext != null && (cacheBusting = macroContext.getCacheBusting()) != null) {
                        cacheBustingValue = cacheBusting.intValue();
                    } else {
                        cacheBustingValue = SystemUtils.INSTANCE.generateRandomId();
                    }
                    return Integer.valueOf(cacheBustingValue);
                }
            // The playhead getters return whatever the context holds, possibly null; a null
            // context breaks out of the switch and yields null.
            case CONTENT_PLAYHEAD:
                if (macroContext != null) {
                    return macroContext.getContentPlayHead_FghU774();
                }
                break;
            case MEDIA_PLAYHEAD:
                if (macroContext != null) {
                    return macroContext.getMediaPlayHead_FghU774();
                }
                break;
            case BREAK_POSITION:
                {
                    // The context's break position comes first, then the break position of the
                    // current media session; with neither, the case breaks and yields null.
                    if (macroContext != null) {
                        BreakPosition breakPosition = macroContext.getBreakPosition();
                        if (breakPosition != null) {
                            return breakPosition;
                        }
                    }
                    AdSessionState mediaState = AdSdkManager.INSTANCE.getMediaState();
                    if (mediaState != null) {
                        return mediaState.getBreakPosition();
                    }
                    break;
                }
            case BLOCKED_AD_CATEGORIES:
                if (macroContext != null) {
                    List<String> blockedAdCategories = macroContext.getBlockedAdCategories();
                    if (blockedAdCategories != null) {
                        return blockedAdCategories;
                    }
                }
                // An absent list resolves to an empty string rather than to null.
                return "";
            case AD_COUNT:
                // The ad count and transaction id come only from the context; nothing else is
                // consulted.
                if (macroContext != null) {
                    return macroContext.getAdCount();
                }
                break;
            case TRANSACTION_ID:
                if (macroContext != null) {
                    return macroContext.getTransactionId();
                }
                break;
            case AD_TYPE:
                {
                    // Order of lookup: the context's ad type, then the media session's ad type,
                    // then AUDIO. value starts null, so a missing session or a session with no ad
                    // type also gives AUDIO.
                    if (macroContext != null) {
                        Ad.AdType adType = macroContext.getAdType();
                        if (adType != null) {
                            return adType;
                        }
                    }
                    AdSessionState mediaState = AdSdkManager.INSTANCE.getMediaState();
                    if (mediaState != null) {
                        value = mediaState.getAdType();
                    }
                    if (value == null) {
                        return Ad.AdType.AUDIO;
                    }
                    return value;
                }
            case IFA:
                // Limited tracking overrides any IFA in the context. With the flag true or unknown
                // the result is "-2"; otherwise it is the context IFA, or "-1" when none is set.
                // Example: a context with limitAdTracking false and ifa null gives "-1", while a
                // null context gives "-2".
                if (limitAdTrackingEnabled) {
                    return "-2";
                }
                if (macroContext != null) {
                    String ifa = macroContext.getIfa();
                    if (ifa != null) {
                        return ifa;
                    }
                }
                return "-1";
            case IFA_TYPE:
                if (macroContext != null) {
                    String ifaType = macroContext.getIfaType();
                    if (ifaType != null) {
                        return ifaType;
                    }
                }
                // Unlike IFA, the IFA type ignores the tracking flag and defaults to "aaid".
                return "aaid";
            case CLIENT_UA:
                {
                    if (macroContext != null) {
                        String clientUA = macroContext.getClientUA();
                        if (clientUA != null) {
                            return clientUA;
                        }
                    }
                    // Without a client user agent in the context, the player of the current media
                    // session, or null when there is no session, is passed to the factory to build
                    // one.
                    MacroFactory factory = Companion;
                    AdSessionState mediaState = AdSdkManager.INSTANCE.getMediaState();
                    if (mediaState != null) {
                        adPlayer = mediaState.getPlayer();
                        value = adPlayer;
                    }
                    return factory.getClientUserAgent(adPlayer);
                }
            case DEVICE_UA:
                if (macroContext != null) {
                    String deviceUA = macroContext.getDeviceUA();
                    if (deviceUA != null) {
                        return deviceUA;
                    }
                }
                // Falls back to the factory's device user agent whenever the context has none.
                return Companion.getDeviceUserAgent();
            case SERVER_SIDE:
                if (macroContext != null) {
                    ServerSide serverSide = macroContext.getServerSide();
                    if (serverSide != null) {
                        return serverSide;
                    }
                }
                // With no server-side value in the context, CLIENT_WITHOUT_SERVER_INTERMEDIARY is
                // returned, so this case never yields null.
                return ServerSide.CLIENT_WITHOUT_SERVER_INTERMEDIARY;
            case APP_BUNDLE:
                {
                    if (macroContext != null) {
                        String appBundle = macroContext.getAppBundle();
                        if (appBundle != null) {
                            return appBundle;
                        }
                    }
                    // Without a bundle in the context, the package name from the SDK's app context
                    // is used; with no app context the case yields null.
                    Context context = AdSdkManager.INSTANCE.getAppContext();
                    if (context != null) {
                        return context.getPackageName();
                    }
                    break;
                }
            case STORE_ID:
                {
                    if (macroContext != null) {
                        String storeId = macroContext.getStoreId();
                        if (storeId != null) {
                            return storeId;
                        }
                    }
                    // The store id falls back to the same package name that APP_BUNDLE uses.
                    Context context = AdSdkManager.INSTANCE.getAppContext();
                    if (context != null) {
                        return context.getPackageName();
                    }
                    break;
                }
            case VAST_VERSIONS:
                if (macroContext != null) {
                    List<VASTVersion> vastVersions = macroContext.getVastVersions();
                    if (vastVersions != null) {
                        return vastVersions;
                    }
                }
                // Default VAST versions apply only when the context gives no list.
                return VASTVersion.Companion.defaultVersions();
            case API_FRAMEWORKS:
                // This case and OMID_PARTNER ignore the context entirely and read from
                // CoreManager.
                return CoreManager.INSTANCE.getStatus();
            case OMID_PARTNER:
                return CoreManager.INSTANCE.getUserAgent();
            case PLAYER_CAPABILITIES:
                if (macroContext != null) {
                    List<PlayerCapabilities> playerCapabilities = macroContext.getPlayerCapabilities();
                    if (playerCapabilities != null) {
                        return playerCapabilities;
                    }
                }
                // As with the blocked categories, missing player capabilities or player state
                // resolve to an empty string.
                return "";
            case PLAYER_STATE:
                if (macroContext != null) {
                    List<PlayerState> playerState = macroContext.getPlayerState();
                    if (playerState != null) {
                        return playerState;
                    }
                }
                return "";
            case AD_PLAYHEAD:
                if (macroContext != null) {
                    // These four getters return the context's value even when it is null; only a
                    // null context reaches the final return null.
                    return macroContext.getAdPlayHead_FghU774();
                }
                break;
            case ASSET_URI:
                if (macroContext != null) {
                    return macroContext.getAssetUri();
                }
                break;
            case AD_SERVING_ID:
                if (macroContext != null) {
                    return macroContext.getAdServingId();
                }
                break;
            case ERROR_CODE:
                if (macroContext != null) {
                    return macroContext.getErrorCode();
                }
                break;
            case LIMIT_AD_TRACKING:
                // Encodes the flag as "1" or "0"; a null context or an unset flag gives "1".
                if (limitAdTrackingEnabled) {
                    return "1";
                }
                return "0";
            // Constants with no case here, such as AD_CATEGORIES, PLACEMENT_TYPE or GDPR_CONSENT,
            // resolve to null.
            default:
                break;
        }
        // Reached from the default branch and from each case whose context and fallbacks both
        // found nothing.
        return null;
    }

    @NotNull
    public final String getRawValue() {
        // Returns the literal token, for example "[ADCOUNT]" for AD_COUNT.
        return this.rawValue;
    }
}
