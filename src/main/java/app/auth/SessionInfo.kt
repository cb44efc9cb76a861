/*
 * Session values: a required cpn string, plus a nullable cookie and email.
 */
package app.auth

data class SessionInfo(val cpn: String, val cookie: String?, val email: String?)
