package app.video.obstruction

import android.view.View
import com.ad.core.video.AdVideoFriendlyObstructionPurpose

/**
 * Represent an obstruction on video ads.
 */
data class AdVideoFriendlyObstruction(
 /**
  * Returns the view of the obstruction.
  * @return The view representing the obstruction.
  */
 val view: View,
 /**
  * Returns the video friendly obstruction purpose of the obstruction.
  * @return The purpose of the obstruction.
  */
 val purpose: AdVideoFriendlyObstructionPurpose,
 /**
  * Returns the reason of the obstruction
  * @return The detailed reason of the obstruction.
  */
 val detailedReason: String? = null
)
