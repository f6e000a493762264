package sessions

/** An event of an app session: what happened, and in which session. */
class SessionEvent(@JvmField val eventType: String, @JvmField val sessionId: String)
