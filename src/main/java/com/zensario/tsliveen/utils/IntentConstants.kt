/*
 * Shared string keys, where each constant's name differs from its literal value.
 */
package com.zensario.tsliveen.utils

const val FORCE_LOGOUT = "forceLogout"
const val RESUME_REGISTRATION = "shouldResumeRegistration"
const val NEARLY_THERE_RETURN = "isFromMessageOverlay"
