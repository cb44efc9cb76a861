/*
 * Builds Open Measurement verification scripts from parsed VAST ads, loads the bundled OM
 * JavaScript from a raw resource, and registers a video view with an ad session. The class has
 * only static methods. createVerificationScripts(Ad) first finds the ad's AdVerifications, then
 * turns every JavaScriptResource of every Verification into a script, skipping any resource that
 * cannot be turned into one. The session-building code calls these helpers while creating a
 * session context, and appends its own configured scripts to the list returned here.
 */
package com.brightcove.ssai.omid;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.RawRes;
import androidx.annotation.RestrictTo;

import omsession.AdSession;
import omsession.VerificationScript;

import com.brightcove.iabparser.common.Extension;
import com.brightcove.iabparser.common.Extensions;
import com.brightcove.iabparser.vast.Ad;
import com.brightcove.iabparser.vast.AdVerifications;
import com.brightcove.iabparser.vast.InLine;
import com.brightcove.iabparser.vast.JavaScriptResource;
import com.brightcove.iabparser.vast.Verification;
import com.brightcove.iabparser.vast.VerificationParameters;
import com.brightcove.player.view.BaseVideoView;
import com.brightcove.ssai.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to help with OM integration.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
final class OmidUtils {

    /**
     * Raw resource id of the OM JavaScript that getOmidJs reads; the identifier is used as it
     * stands.
     */
    @RawRes
    private static final int OMID_JS_RESOURCE = R.raw.cylalix_v1;

    /**
     * Creates Verification Scripts from an ad.
     *
     * @param ad the ad.
     * @return a list of Verification Scripts.
     */
    public static List<VerificationScript> createVerificationScripts(Ad ad) {
        // A new mutable list is returned even when the ad has no verifications, so callers can
        // append to it; for an ad without InLine data it stays empty.
        List<VerificationScript> results = new ArrayList<>();
        AdVerifications adVerifications = getAdVerifications(ad);

        if (adVerifications != null) {
            for (Verification verification: adVerifications.getVerifications()) {
                results.addAll(createVerificationScripts(verification));
            }
        }
        return results;
    }

    /**
     * All resources of one Verification share its vendor key and parameters. A resource whose text
     * is not a valid URL, or that VerificationScript.create rejects with IllegalArgumentException,
     * is printed and skipped, so the other resources still yield scripts.
     */
    private static List<VerificationScript> createVerificationScripts(Verification verification) {
        VerificationParameters verificationParameters = verification.getVerificationParameters();
        List<VerificationScript> results = new ArrayList<>();

        for (JavaScriptResource javaScriptResource: verification.getJavaScriptResources()) {
            try {
                URL url = new URL(javaScriptResource.getText());
                String vendorKey = verification.getVendor();
                String parameters = verificationParameters != null ? verificationParameters.getText() : null;

                // The vendor-keyed form is used only when both values exist; for example, a
                // verification with a vendor but no VerificationParameters produces a URL-only
                // script.
                if (parameters != null && vendorKey != null) {
                    results.add(VerificationScript.create(vendorKey, url, parameters));
                } else {
                    results.add(VerificationScript.create(url));
                }
            } catch (IllegalArgumentException | MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    // Prevent instantiation
    private OmidUtils() {
        throw new IllegalStateException("no instances");
    }

    /**
     * Lookup order: the InLine's own AdVerifications win; otherwise the first extension in list
     * order that has non-null verifications is used. An ad with no InLine, no extensions or no
     * matching extension gives null.
     */
    private static AdVerifications getAdVerifications(Ad ad) {
        InLine inline = ad.getInLine();

        if (inline == null) {
            return null;
        }
        if (inline.getAdVerifications() != null) {
            return inline.getAdVerifications();
        }
        Extensions extensions = inline.getExtensions();
        if (extensions == null) {
            return null;
        }
        List<Extension> extensionList = extensions.getExtensionList();
        if (extensionList != null) {
            for (Extension extension: extensionList) {
                AdVerifications adVerifications = extension.getAdVerifications();

                if (adVerifications != null) {
                    return adVerifications;
                }
            }
        }
        return null;
    }

    /**
     * Get the text from the Open Measurement JavaScript raw resource.
     *
     * @param context the application context.
     * @return the Open Measurement JavaScript file as string.
     */
    public static String getOmidJs(Context context) {
        return readRawResource(context, OMID_JS_RESOURCE);
    }

    /**
     * Allocates a buffer sized by available(), fills it with one read and decodes the bytes read
     * as UTF-8. An IOException is rethrown as IllegalArgumentException that carries the resource
     * name.
     */
    private static String readRawResource(Context context, @RawRes int resId) {
        Resources resources = context.getResources();

        try (InputStream is = resources.openRawResource(resId)) {
            byte[] data = new byte[is.available()];
            int bytesRead = is.read(data);
            return new String(data, 0, bytesRead, StandardCharsets.UTF_8);
        } catch (IOException e) {
            String resourceName = resources.getResourceName(resId);
            throw new IllegalArgumentException(resourceName + " not found", e);
        }
    }

    /**
     * Registers the video view as the ad view of the ad session.
     *
     * @param videoView      the video view.
     * @param adSession      the current ad session.
     */
    public static void registerAdView(BaseVideoView videoView, AdSession adSession) {
        adSession.registerView(videoView);
    }
}
