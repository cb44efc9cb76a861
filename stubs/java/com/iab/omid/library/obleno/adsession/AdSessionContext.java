// Stand-in for the IAB Open Measurement SDK (not the real SDK): the partner, the OM script and the verification
// scripts of a native ad session.
package com.iab.omid.library.obleno.adsession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdSessionContext {
    private final Partner partner;
    private final String omidJsScriptContent;
    private final List<VerificationScriptResource> verificationScriptResources;
    private final String contentUrl;
    private final String customReferenceData;

    private AdSessionContext(Partner partner, String omidJsScriptContent, List<VerificationScriptResource> resources,
                             String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.omidJsScriptContent = omidJsScriptContent;
        this.verificationScriptResources = Collections.unmodifiableList(new ArrayList<>(resources));
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
            List<VerificationScriptResource> verificationScriptResources, String contentUrl,
            String customReferenceData) {
        if (partner == null) throw new IllegalArgumentException("Partner is null");
        if (omidJsScriptContent == null) throw new IllegalArgumentException("OM SDK JS script content is null");
        if (verificationScriptResources == null) throw new IllegalArgumentException("VerificationScriptResources is null");
        if (customReferenceData != null && customReferenceData.length() > 256) {
            throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
        }
        return new AdSessionContext(partner, omidJsScriptContent, verificationScriptResources, contentUrl,
                customReferenceData);
    }

    public Partner getPartner() {
        return partner;
    }

    public String getOmidJsScriptContent() {
        return omidJsScriptContent;
    }

    public List<VerificationScriptResource> getVerificationScriptResources() {
        return verificationScriptResources;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCustomReferenceData() {
        return customReferenceData;
    }
}
