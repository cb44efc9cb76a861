// Stand-in for the Sourcepoint CMP library (com.sourcepoint.cmplibrary.*), not the real SDK: only the members this app calls.
package com.sourcepoint.cmplibrary.creation

/** Options of a campaign; the stand-in keeps them with the campaign and does nothing else with them. */
enum class ConfigOption {
    TRANSITION_CCPA_AUTH,
}
