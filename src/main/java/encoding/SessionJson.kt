/*
 * Builds a JSON data encoder with one registered object encoder, for SessionEvent, which writes
 * each event's type and session id as fields.
 */
package encoding

import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import sessions.SessionEvent

/** Writes session events as JSON. */
object SessionJson {
    @JvmField
    val ENCODER: DataEncoder = JsonDataEncoderBuilder()
        .registerEncoder(SessionEvent::class.java, ObjectEncoder<SessionEvent> { event, out ->
            out.add("event_type", event.eventType)
            out.add("session_id", event.sessionId)
        })
        .build()
}
