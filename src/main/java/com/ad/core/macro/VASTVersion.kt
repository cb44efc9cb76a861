/*
 * Maps each VAST or DAAST version to the integer the macro reports, and offers a default list of
 * versions.
 */
package com.ad.core.macro

/** VAST versions the player understands ([VASTVERSIONS] macro, VAST 4.1 numbering). */
enum class VASTVersion(val rawValue: Int) {
    VAST_1(1), VAST_2(2), VAST_3(3), VAST_2_WRAPPER(5), VAST_3_WRAPPER(6), VAST_4(7), VAST_4_WRAPPER(8),
    DAAST_1(9), DAAST_1_WRAPPER(10), VAST_4_1(11), VAST_4_1_WRAPPER(12), VAST_4_2(13), VAST_4_2_WRAPPER(14);

    /**
     * The defaults leave out VAST_1 and both DAAST entries.
     */
    companion object {
        /** The versions the SDK's parser reads. */
        @JvmStatic
        fun defaultVersions(): List<VASTVersion> =
            listOf(VAST_2, VAST_3, VAST_2_WRAPPER, VAST_3_WRAPPER, VAST_4, VAST_4_WRAPPER, VAST_4_1, VAST_4_1_WRAPPER, VAST_4_2, VAST_4_2_WRAPPER)
    }
}
