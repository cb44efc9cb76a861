// Stand-in for the Sourcepoint CMP library (com.sourcepoint.cmplibrary.*), not the real SDK: only the members this app calls.
package com.sourcepoint.cmplibrary.exception

/** The legislation a consent campaign follows. */
enum class CampaignType {
    GDPR,
    USNAT,
}
