// Stand-in for the Sourcepoint CMP library (com.sourcepoint.cmplibrary.*), not the real SDK: only the members this app calls.
package com.sourcepoint.cmplibrary

/** Controls a message the app renders itself; the stand-in never sends one. */
interface NativeMessageController
