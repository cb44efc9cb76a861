/*
 * Holds the three navigation arguments for the Brightcove player and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "video", "stationId" and "title". Writers and
 * readers must use these same keys. Each reader throws if a key is absent, but it accepts a stored
 * null. The storage form of the video is chosen at runtime by checking whether the BrightCoveVideo
 * class is Parcelable or Serializable. If it is neither, an UnsupportedOperationException is
 * thrown.
 */
package com.zensario.tsliveen.ui.brightcove

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.wd.mobile.core.domain.video_section.BrightCoveVideo

import java.io.Serializable

data class PlayerBrightcoveActivityArgs(
  val video: BrightCoveVideo?,
  val stationId: String?,
  val title: String?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both is stored as Parcelable. The
    // test looks at the class, not the value, so a null video still takes this branch.
    if (Parcelable::class.java.isAssignableFrom(BrightCoveVideo::class.java)) {
      result.putParcelable("video", this.video as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BrightCoveVideo::class.java)) {
      result.putSerializable("video", this.video as Serializable?)
    } else {
      throw UnsupportedOperationException(BrightCoveVideo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Null strings are still written, so the key exists and fromBundle accepts it as a null value.
    result.putString("stationId", this.stationId)
    result.putString("title", this.title)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    // This uses the same key layout as toBundle, so fromSavedStateHandle reads back exactly what
    // is written here.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(BrightCoveVideo::class.java)) {
      result.set("video", this.video as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BrightCoveVideo::class.java)) {
      result.set("video", this.video as Serializable?)
    } else {
      throw UnsupportedOperationException(BrightCoveVideo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("stationId", this.stationId)
    result.set("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): PlayerBrightcoveActivityArgs {
      // Setting the class loader lets the Parcelable video be rebuilt with this app's classes
      // rather than the framework's default loader.
      bundle.setClassLoader(PlayerBrightcoveActivityArgs::class.java.classLoader)
      val __video : BrightCoveVideo?
      if (bundle.containsKey("video")) {
        if (Parcelable::class.java.isAssignableFrom(BrightCoveVideo::class.java) ||
            Serializable::class.java.isAssignableFrom(BrightCoveVideo::class.java)) {
          // The untyped Bundle.get is deprecated, which is why the warning is suppressed. A stored
          // value of another type fails this cast with a ClassCastException.
          __video = bundle.get("video") as BrightCoveVideo?
        } else {
          throw UnsupportedOperationException(BrightCoveVideo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is an error, while a stored null passes, so a key that is absent and a key
        // that holds null are treated differently.
        throw IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue")
      }
      val __stationId : String?
      if (bundle.containsKey("stationId")) {
        __stationId = bundle.getString("stationId")
      } else {
        throw IllegalArgumentException("Required argument \"stationId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return PlayerBrightcoveActivityArgs(__video, __stationId, __title)
    }

    @JvmStatic
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PlayerBrightcoveActivityArgs {
      val __video : BrightCoveVideo?
      if (savedStateHandle.contains("video")) {
        if (Parcelable::class.java.isAssignableFrom(BrightCoveVideo::class.java) ||
            Serializable::class.java.isAssignableFrom(BrightCoveVideo::class.java)) {
          // The type argument is erased at runtime, so a value of the wrong type is not caught
          // here but only where the field is later used.
          __video = savedStateHandle.get<BrightCoveVideo?>("video")
        } else {
          throw UnsupportedOperationException(BrightCoveVideo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue")
      }
      val __stationId : String?
      if (savedStateHandle.contains("stationId")) {
        // The indexed read takes its String? type from the declared local variable.
        __stationId = savedStateHandle["stationId"]
      } else {
        throw IllegalArgumentException("Required argument \"stationId\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return PlayerBrightcoveActivityArgs(__video, __stationId, __title)
    }
  }
}
