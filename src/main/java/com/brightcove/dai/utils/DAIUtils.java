/*
 * Converts ad and cue-point objects from the Google IMA SDK into this player's own Ad and CuePoint
 * types. The cue-point conversion also decides where each break sits, using its start and end
 * times and the current playback position. The list method applies that same per-item conversion
 * to every entry.
 */
package com.brightcove.dai.utils;

import androidx.annotation.RestrictTo;

import com.brightcove.dai.ad.Ad;
import com.brightcove.dai.ad.AdPod;
import com.brightcove.dai.cuepoint.DAICuePoint;
import com.brightcove.player.model.CuePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DAIUtils {

    public static Ad convertGoogleAdIntoBrightcoveAd(com.google.ads.interactivemedia.v3.api.Ad googleAd, long adPosition) {
        // A new Ad is always returned. When googleAd is null it is left with no fields set rather
        // than producing null.
        Ad brightcoveAd = new Ad();
        if (googleAd != null) {
            brightcoveAd.setAdID(googleAd.getAdId());
            brightcoveAd.setAdTitle(googleAd.getTitle());
            brightcoveAd.setAdSystem(googleAd.getAdSystem());
            // The double duration is multiplied by 1000 and truncated by the cast, so 15.5 becomes
            // 15500.
            brightcoveAd.setDuration((long) (googleAd.getDuration() * 1000));
            brightcoveAd.setIsLinear(googleAd.isLinear());
            brightcoveAd.setSkippable(googleAd.isSkippable());
            brightcoveAd.setCompanions(googleAd.getCompanionAds());
            brightcoveAd.setAdPosition(adPosition);
            // Pod data is copied only when pod info is present; otherwise the ad keeps no AdPod.
            if (googleAd.getAdPodInfo() != null) {
                brightcoveAd.setAdPod(
                        new AdPod(googleAd.getAdPodInfo().getTotalAds(),
                                googleAd.getAdPodInfo().getAdPosition(),
                                googleAd.getAdPodInfo().isBumper(),
                                googleAd.getAdPodInfo().getMaxDuration(),
                                googleAd.getAdPodInfo().getPodIndex(),
                                googleAd.getAdPodInfo().getTimeOffset()
                        )
                );
            }
        }
        return brightcoveAd;
    }

    public static CuePoint convertGoogleCuePointIntoBrigthcoveCuePoint(com.google.ads.interactivemedia.v3.api.CuePoint googleCuePoint, long currentPos) {

        // Every converted cue point gets a new empty data map and the AD type.
        HashMap<String, Object> _data = new HashMap<>();
        CuePoint.CuePointType _type = CuePoint.CuePointType.AD;
        //calculate duration
        double duration = googleCuePoint.getEndTimeMs() - googleCuePoint.getStartTimeMs();

        // A break starting at 0 ms becomes BEFORE, whatever the current position.
        if(googleCuePoint.getStartTimeMs() == 0){
            return new DAICuePoint(CuePoint.PositionType.BEFORE, _type, _data, duration, googleCuePoint.getStartTimeMs(),googleCuePoint.getEndTimeMs(), googleCuePoint.isPlayed());

        }else if (Math.floor(googleCuePoint.getEndTimeMs() / 1000.0F) >= Math.floor(currentPos / 1000.0F)) {
            return new DAICuePoint(CuePoint.PositionType.AFTER, _type, _data, duration, googleCuePoint.getStartTimeMs(), googleCuePoint.getEndTimeMs(), googleCuePoint.isPlayed());
        }else{
            return new DAICuePoint(googleCuePoint.getStartTimeMs(), _type, _data, duration, googleCuePoint.getStartTimeMs(), googleCuePoint.getEndTimeMs(), googleCuePoint.isPlayed());
        }
    }

    public static ArrayList<CuePoint> convertGoogleCuePointsIntoBrightcoveCuePoints(List<com.google.ads.interactivemedia.v3.api.CuePoint> googleCuePoints, long currentPos) {
        ArrayList<CuePoint> brightcoveCuePoints = new ArrayList<>();

        // Output order matches input order, and an empty input gives an empty list.
        for (com.google.ads.interactivemedia.v3.api.CuePoint googleCuePoint: googleCuePoints) {
                brightcoveCuePoints.add(convertGoogleCuePointIntoBrigthcoveCuePoint(googleCuePoint, currentPos));
        }
        return brightcoveCuePoints;
    }
}
