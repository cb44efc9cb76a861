/*
 * Five display modes of an ad video, from NORMAL to FULLSCREEN.
 */
package com.obleno.common.video

/** How an ad video is shown. */
enum class AdVideoState {
    NORMAL, MINIMIZED, COLLAPSED, EXPANDED, FULLSCREEN
}
