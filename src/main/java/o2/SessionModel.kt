/*
 * Room entity for the sessions table, pairing a podcast URL with a session id and two timestamps;
 * toString lists all four fields.
 */
package o2

import androidx.room.Entity

@Entity(tableName = "sessions")
data class SessionModel(
    val podcastUrl: String,
    var sessionId: String,
    var timestamp: Long,
    var lastread: Long
) {
    override fun toString(): String {
        return ("SessionModel(podcastUrl=" + podcastUrl + ", sessionId=" + sessionId + ", timestamp=" + timestamp + ", lastread=" + lastread + ")")
    }
}
