package events

/** A source of events, handed to its handlers through a dispatcher. */
class EventSource {
    interface Handler {
        fun handle(source: EventSource)
    }

    interface Dispatcher {
        fun applyUserUpdate(userMetadata: Handler, userDB: EventSource)
    }
}
