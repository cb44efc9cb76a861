/*
 * Tracks outgoing URL fetches so they can be cancelled as a group. fetch builds a task through
 * UrlTaskFactory, records it in requests under lock, then starts it with a DeviceInfoCallback that
 * receives this queue and the task; removeRequest drops one task, and cancelAll cancels and
 * empties the list.
 */
package app.request2

import app.core.URLDataTask
import app.core.UrlTaskFactory
import com.ad.core.macro.MacroContext
import com.ad.core.macro.UrlEventDispatcher
import com.ad.core.utils.phone.DataResult
import com.obleno.common.SDKError
import com.obleno.core.request.BooleanStringCallbackAdapter
import com.obleno.core.request.DeviceInfoCallback
import com.obleno.core.request.UrlRequestConfigurer
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.time.Duration
import resources.ApiResponse

internal class RequestQueueImpl: RequestQueue {
  private val requests: MutableList<URLDataTask> = mutableListOf()

  private val lock = ReentrantLock()

  override fun fetch(
    urlString: String,
    streamingRequest: Duration?,
    completionHandler: (DataResult<ApiResponse, SDKError>) -> Unit
  ) {
    UrlTaskFactory.schedule(UrlRequestConfigurer(urlString, streamingRequest)::invoke).also { task ->
      lock.withLock {
        // The task is recorded before fetchAsync runs, so cancelAll can reach it for its whole
        // run.
        requests.add(task)
      }
    }.also {
      it.fetchAsync(DeviceInfoCallback(this, it, completionHandler))
    }
  }

  override fun fetchWithMacros(
    urlString: String,
    context: MacroContext?,
    callback: ((Boolean, String) -> Unit)?
  ) {
    // This request is not added to requests, so cancelAll has no effect on it.
    UrlEventDispatcher.dispatch(urlString, context, BooleanStringCallbackAdapter(callback))
  }

  override fun cancelAll() {
    lock.withLock {
      // Cancel and clear share one lock hold, so no fetch can slip a task in between them.
      requests.forEach { it.cancel() }
      requests.clear()
    }
  }

  companion object {

    @JvmStatic
    fun removeRequest(instance: RequestQueueImpl, requestTask: URLDataTask) {
      instance.lock.withLock {
        instance.requests.remove(requestTask)
      }
    }
  }
}
