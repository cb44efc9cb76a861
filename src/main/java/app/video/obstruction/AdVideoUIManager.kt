/*
 * Holds a process-wide registry of ad video views keyed by videoViewId and a list of UI listeners,
 * both held through weak references so neither is kept alive here. registerVideoView and
 * unregisterVideoView update the map and announce onVideoViewChanged. The notify methods pass each
 * other event to every listener still reachable.
 */
package app.video.obstruction

import android.view.View
import androidx.annotation.VisibleForTesting
import com.ad.core.video.AdVideoView
import com.obleno.common.video.AdVideoState
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object AdVideoUIManager {


 interface AdVideoUIListener {
  fun onVideoViewDetached(videoViewId: Int)
  fun onStateChanged(videoViewId: Int, newState: AdVideoState)
  fun onObstructionAdded(videoViewId: Int, friendlyObstruction: AdVideoFriendlyObstruction)
  fun onVideoViewChanged(videoViewId: Int, adVideoView: AdVideoView?)
  fun onObstructionRemoved(videoViewId: Int, friendlyObstruction: AdVideoFriendlyObstruction)
  fun onVideoViewRemoved(videoViewId: Int)
  fun onVideoViewAttached(view: View, adVideoView: AdVideoView)
 }

 /**
  * Copy-on-write: forEach walks a snapshot, so adding or removing listeners during a callback
  * leaves the current dispatch unchanged. Collected entries are skipped by it.get()?.
  */
 private val listeners = CopyOnWriteArrayList<WeakReference<AdVideoUIListener>>()
 @VisibleForTesting
 fun getListeners(): CopyOnWriteArrayList<WeakReference<AdVideoUIListener>> {
  return listeners;
 }

 // Map of videoViewId to AdVideoView
 private val adVideoViews: MutableMap<Int, WeakReference<AdVideoView>> = mutableMapOf()

 fun getVideoView(videoViewId: Int): AdVideoView? {
  return adVideoViews[videoViewId]?.get()
 }

 @VisibleForTesting
 fun getVideoViews() : MutableMap<Int, WeakReference<AdVideoView>> {
  return adVideoViews;
 }

 fun registerVideoView(adVideoView: AdVideoView) {
  val id = adVideoView.videoViewId
  // The views are compared with equals. Registering view A again under id 5 sends nothing, while
  // registering B under 5, or any view after A was collected, notifies listeners with the new
  // view.
  val previousView = adVideoViews[id]?.get()
  adVideoViews[id] = WeakReference(adVideoView)
  if (previousView != adVideoView) {
   listeners.forEach { it.get()?.onVideoViewChanged(id, adVideoView) }
  }
 }

 fun unregisterVideoView(videoView: AdVideoView) {
  val id = videoView.videoViewId
  // Removes by id alone, so if another view has since taken this id, that entry is the one
  // removed. Listeners hear null whenever a reference was stored, even if its view was already
  // collected.
  val removed = adVideoViews.remove(id)
  if (removed != null) {
   listeners.forEach { it.get()?.onVideoViewChanged(id, null) }
  }
 }

 fun addListener(listener: AdVideoUIListener) {
  // Prunes collected entries first, then skips a listener that is already present by equals, so
  // each listener is stored once.
  listeners.removeAll { it.get() == null }
  if (listeners.none { it.get() == listener }) {
   listeners.add(WeakReference(listener))
  }
 }

 fun removeListener(listener: AdVideoUIListener) {
  listeners.removeAll { it.get() == null }
  listeners.removeAll { it.get() == listener }
 }

 fun notifyVideoViewRemoved(videoViewId: Int) {
  listeners.forEach { it.get()?.onVideoViewRemoved(videoViewId) }
 }

 fun notifyVideoViewDetached(videoViewId: Int) {
  listeners.forEach { it.get()?.onVideoViewDetached(videoViewId) }
 }

 fun notifyVideoViewAttached(view: View, adVideoView: AdVideoView) {
  listeners.forEach { it.get()?.onVideoViewAttached(view, adVideoView) }
 }

 fun notifyObstructionAdded(videoViewId: Int, obstruction: AdVideoFriendlyObstruction) {
  listeners.forEach { it.get()?.onObstructionAdded(videoViewId, obstruction) }
 }

 fun notifyObstructionRemoved(videoViewId: Int, obstruction: AdVideoFriendlyObstruction) {
  listeners.forEach { it.get()?.onObstructionRemoved(videoViewId, obstruction) }
 }

 fun notifyStateChanged(videoViewId: Int, state: AdVideoState) {
  listeners.forEach { it.get()?.onStateChanged(videoViewId, state) }
 }

 fun clearForTesting() {
  adVideoViews.clear()
  listeners.clear()
 }
}
