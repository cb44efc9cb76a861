/*
 * Adapts ad player callbacks for the podcast object. onEnded and onError pass the object built by
 * n.a_2 or n.b_2 to AppUtils2.runBlocking. onPause and onResume hand a b_2 or c_2 object to
 * m.a(podcast).b. The other callbacks do nothing.
 */
package app.podcast

import app.core.AppUtils2
import com.ad.core.podcast.m
import com.obleno.common.AdPlayer

class AdPlaybackListener(private val podcast: m) : AdPlayer.a_2 {
    override fun a() {
        // no op
    }

    override fun b() {
        // no op
    }

    override fun d() {
        // no op
    }

    override fun g(integer: Int?) {
        // no op
    }

    override fun i(i: Int) {
        // no op
    }

    override fun j(integer: Int?) {
        // no op
    }

    override fun onEnded() {
        AppUtils2.runBlocking(com.obleno.core.n.a_2(podcast, null))
    }

    override fun onError(error: String) {
        AppUtils2.runBlocking(com.obleno.core.n.b_2(podcast, error, null))
    }

    override fun onPause() {
        // No call is made while podcast.l() is null.
        val uri = podcast.l() ?: return
        m.a(podcast).b(com.ad.core.podcast.b_2(podcast, uri))
    }

    override fun onResume() {
        val uri = podcast.l() ?: return
        m.a(podcast).b(com.ad.core.podcast.c_2(podcast, uri))
    }
}
