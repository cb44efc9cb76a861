// Stand-in for the Sourcepoint CMP library (com.sourcepoint.cmplibrary.*), not the real SDK: only the members this app calls.
package com.sourcepoint.cmplibrary.core.nativemessage

/** A message for the app to render itself; the stand-in never sends one. */
class MessageStructure
