// Stand-in for the Sourcepoint CMP library (com.sourcepoint.cmplibrary.*), not the real SDK: only the members this app calls.
package com.sourcepoint.cmplibrary.model

/** The tab the privacy manager opens on. */
enum class PMTab {
    PURPOSES,
}
