/*
 * Relays player callbacks to the listener returned by podcast.h(), when there is one, and then
 * makes the podcast-side calls through m. In each callback the listener is told first and m.c or
 * m.d runs next. Only then is an object handed to m.a(podcast).b, and that last step is skipped
 * when podcast.l() is null.
 */
package app.podcast

import ad.sdk.PlayerListener
import app.core.AppUtils2
import mediaplayer.ErrorSource
import com.ad.core.podcast.m
import com.obleno.common.AdPlayer

class PodcastPlaybackListener(private val podcast: m) : PlayerListener {
    override fun onPlayerError(code: String?, playerError: ErrorSource.ErrorMessageSource) {
        val listener = podcast.h()
        if (null != listener) {
            // A missing throwable or message is passed as an empty string.
            AppUtils2.runBlocking(com.obleno.core.o.d_2(listener, playerError.throwable?.message ?: "", null))
        }
        m.d(podcast)

        val eventHandler = m.a(podcast)
        eventHandler.b(com.ad.core.podcast.h(podcast, playerError))
    }

    override fun a() {
        podcast.h()?.run { AppUtils2.runBlocking(com.obleno.core.o.i(this, true, null)) }
        m.c(podcast)
    }

    override fun b() {
        podcast.h()?.b()
    }

    override fun d() {
        podcast.h()?.d()
    }

    override fun g(integer: Int?) {
        podcast.h()?.g(integer)
    }

    override fun h(metadataList: List<AdPlayer.b_2>) {
        podcast.h()?.h(metadataList)

        // Only the first metadata entry whose e() equals "RAD" is used; if podcast.l() is null,
        // toString() passes the text "null".
        metadataList.firstOrNull { it.e() == "RAD" }?.let {
            podcast.v(podcast.l().toString(), it.f())
        }
    }

    override fun i(i1: Int) {
        podcast.h()?.i(i1)
    }

    override fun j(integer: Int?) {
        podcast.h()?.j(integer)
        m.a(podcast).b(com.ad.core.podcast.i(podcast))
    }

    override fun onEnded() {
        podcast.h()?.onEnded()
        podcast.J()
        m.d(podcast)
        podcast.u()

        // The listener, J, m.d and u calls above have already run when this returns early.
        val uri = podcast.l() ?: return
        m.a(podcast).b(com.ad.core.podcast.g(podcast, uri))
    }

    override fun onPause() {
        podcast.h()?.onPause()
        m.d(podcast)

        val uri = podcast.l() ?: return
        m.a(podcast).b(com.ad.core.podcast.j(podcast, uri))
    }

    override fun onResume() {
        podcast.h()?.run { AppUtils2.runBlocking(com.obleno.core.o.i(this, false, null)) }
        m.c(podcast)

        val uri = podcast.l() ?: return
        m.a(podcast).b(com.ad.core.podcast.k_2(podcast, uri))
    }
}
