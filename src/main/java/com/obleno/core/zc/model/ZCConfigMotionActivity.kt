package com.obleno.core.zc.model

/** Motion-activity collection from the zero config: at most [samples] transitions go into one upload. */
data class ZCConfigMotionActivity(val samples: Int = 0)
